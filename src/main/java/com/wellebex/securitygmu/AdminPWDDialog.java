/*
 * Shows a modal password prompt that hands the typed text to a listener supplied by the caller.
 * The kind passed to the constructor picks one of two layouts in onCreate: CHECK has one password
 * field, and UPDATE adds a second field for confirmation. Back presses and outside touches don't
 * close it, and only Cancel dismisses it. OK only reports the password, so the listener decides
 * when to close the dialog. Text setters only reach views that onCreate has already looked up,
 * except the title, which is stored and applied again there.
 */
package com.wellebex.securitygmu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.cryptogmu.R;

public class AdminPWDDialog extends Dialog implements View.OnClickListener{

	public static final int CHECK = 0;
	public static final int UPDATE = 1;
	
	public interface OnEnterPWDListener {
		public void finishEnter(String pwd);
		public void onCancel();
	}
	
	
	public OnEnterPWDListener mListener;
	private TextView mTitleText;
	private TextView mContentText;
	private TextView mOkText;
	private TextView mCancelText;
	private EditText mPwdEdit;
	private EditText mSecondPwdEdit;
	
	private int mKind = CHECK;
	private String mTitleContent = null;
	
	private Context mContext;
	
	
	public AdminPWDDialog(Context context, int kind) {
		super(context);
		mContext = context;
		
		// Only UPDATE passes this range test, so any other value, including unknown ones, leaves
		// the default CHECK.
		if((kind > CHECK) && (kind <= UPDATE)){
			mKind = kind;
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// The back key does nothing here.
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		
		if(mKind == UPDATE){
			this.setContentView(R.layout.adminpwdupdate);
			mTitleText = (TextView) findViewById(R.id.title);
			mContentText = (TextView) findViewById(R.id.content);
			mPwdEdit = (EditText) findViewById(R.id.pwdedit);
			mSecondPwdEdit = (EditText) findViewById(R.id.pwdedit1);
			
			mOkText = (TextView) findViewById(R.id.ok);
			mCancelText = (TextView) findViewById(R.id.cancel);
		}else{
			this.setContentView(R.layout.adminpwd);
			mTitleText = (TextView) findViewById(R.id.title);
			mContentText = (TextView) findViewById(R.id.content);
			mPwdEdit = (EditText) findViewById(R.id.pwdedit);
			
			mOkText = (TextView) findViewById(R.id.ok);
			mCancelText = (TextView) findViewById(R.id.cancel);
		}
		
		mOkText.setOnClickListener(this);
		mCancelText.setOnClickListener(this);
		
		// A title set before show() was stored in mTitleContent while mTitleText was still null,
		// so it is applied here once the view exists.
		if(!TextUtils.isEmpty(mTitleContent)){
			setTitle(mTitleContent);
		}
	}

	public void setTitle(String str) {
		mTitleContent = str;
		if(mTitleText != null){
			mTitleText.setText(str);
		}
	}

	/**
	 * Unlike setTitle, nothing is stored here, so a call made before the dialog is created is
	 * lost.
	 */
	public void setContent(String str) {
		if(mContentText != null){
			mContentText.setText(str);
		}
	}

	public void setOkText(String str) {
		if(mOkText != null){
			mOkText.setText(str);
		}
	}

	public void setCancelText(String str) {
		if(mCancelText != null){
			mCancelText.setText(str);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ok) {
			if(mKind == UPDATE){
				String pwd = mPwdEdit.getText().toString();
				String secondPwd = mSecondPwdEdit.getText().toString();
				// In UPDATE mode both fields must match exactly; on a mismatch a short toast asks
				// the user to retype, and the listener is not called.
				if(pwd.equals(secondPwd)){
					mListener.finishEnter(pwd);
				}else{
					Toast.makeText(mContext, "两次输入的密码不一致,请重新输入!", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(mListener != null){
					String pwd = mPwdEdit.getText().toString();
					mListener.finishEnter(pwd);
				}
			}
		} else if (id == R.id.cancel) {
			if(mListener != null){
				mListener.onCancel();
			}
			// Cancel always dismisses, even when no listener is set.
			dismiss();
		}
	}
	
	public void setOnEnterPWDListener(OnEnterPWDListener l){
		mListener = l;
	}
	
}
