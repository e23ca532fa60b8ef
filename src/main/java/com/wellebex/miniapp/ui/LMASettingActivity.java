/*
 * Shows a mini-app's settings page: a gray custom nav bar with a back button, and a single switch
 * for the mini-app's "scope.userInfo" permission. onSetContentView builds the header, reads the
 * app key from the intent extra "lma_key" and inflates the layout. onInitPage then uses that key
 * to look up the user id, the display name and the stored scope map, and sets the texts,
 * visibility and switch state. Later switch changes are saved through the auth manager under the
 * same app key and user id.
 */
package com.wellebex.miniapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.widget.IHybridPage;
import com.wellebex.gmubase.widget.PageBaseActivity;
import com.wellebex.miniapp.LMAAuthManager;
import com.wellebex.miniapp.LMAJSCoreManager;
import com.wellebex.miniapp.LMANavBarLayout;
import com.wellebex.miniapp.R;
import com.wellebex.miniapp.util.MonitorHelper;

import java.util.Map;

import org.json.JSONObject;

public class LMASettingActivity extends PageBaseActivity implements CompoundButton.OnCheckedChangeListener {
    private LMANavBarLayout mHeader;
    private ImageView mBackButton;
    private TextView mTvNoneSetting;
    private LinearLayout mLlyLabel;
    private TextView mTvLabel;
    private LinearLayout mLlyUserInfo;
    private Switch mSwitchUserInfo;

    String mAppKey; //标识当前处于哪个MA容器中，也表明当前设置页面对应哪个MA
    /**
     * Taken from the "uid" field of the mini-app user info; stays null when that info is missing,
     * and is passed unchanged to both the scope read and the scope save.
     */
    private String mUserId;

    protected void onSetContentView(Context context, ViewGroup root) {
        mHeader = new LMANavBarLayout(context);
        mBackButton = mHeader.getBackButton();
        getBaseLayout().getHeader().setVisibility(View.GONE);
        getBaseLayout().getfillEmptyPostionView().setVisibility(View.VISIBLE);
        getBaseLayout().setCustomHeader(mHeader);
        setStatusBarHidden(false);

        mHeader.setTextStyle("black");
        mHeader.setBackgroundColor(Color.parseColor("#EDEDED"));
        mHeader.setTitle("设置");
        mHeader.getBackButton().setVisibility(View.VISIBLE);

        setStausBarColor(Color.parseColor("#EDEDED"));
        setStausBarTextColor(Color.parseColor("#000000"));
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the button for 300 ms keeps a quick double tap from sending two back
                // events to the current page.
                v.setEnabled(false);
                // Back handling is delegated to whatever page the page manager reports as current,
                // and the tap is ignored if that page is not an IHybridPage.
                Object pageBase = HybridCore.getInstance().getPageManager().getCurrentPage();
                if (pageBase instanceof IHybridPage) {
                    ((IHybridPage)pageBase).onBackButtonClicked(v);
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 300);
            }
        });

        // With no extras, mAppKey stays null, and that null flows into every lookup in onInitPage.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            mAppKey = bundle.getString("lma_key");
        }


        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The findViewById calls below only find their views after this inflated layout has been
        // added to the content area.
        getmLayout().getContent().addView(View.inflate(context, R.layout.hlma_activity_setting_layout, null), p);
        mTvNoneSetting = findViewById(R.id.tv_none_setting);
        mLlyLabel = findViewById(R.id.lly_label);
        mTvLabel = findViewById(R.id.tv_label);
        mLlyUserInfo = findViewById(R.id.lly_user_info);
        mSwitchUserInfo = findViewById(R.id.switch_user_info);

    }

    @Override
    protected void onInitPage() {
        // Default label, replaced below only when a non-empty show name is found.
        mTvLabel.setText("允许\"小程序\"使用");
        JSONObject userInfo = LMAJSCoreManager.getInstance().getMiniAppUserInfo(mAppKey);
        if(userInfo != null) {
            mUserId = userInfo.optString("uid");
        }
        JSONObject pkgInfo = LMAJSCoreManager.getInstance().getLMAPackageInfo(mAppKey);
        String name = "";
        if(pkgInfo != null) {
            name = pkgInfo.optString("showName");
        }
        // A missing package info or "showName" leaves the default label and the layout's own
        // none-setting text.
        if(!TextUtils.isEmpty(name)) {
            String noneSettingText = name + "未使用你的任何信息";
            String labelText = "允许\"" + name + "\"使用";
            mTvNoneSetting.setText(noneSettingText);
            mTvLabel.setText(labelText);
        }
        Map<String, String> map = LMAAuthManager.getInstance().getAllScopeAuth(mAppKey, mUserId);
        // With a null map, the layout's default visibility stands and the switch never gets a
        // listener, so toggling it saves nothing.
        if (map != null) {
            String userInfoScope = map.get("scope.userInfo");
            // "granted" and "rejected" both show the row and differ only in the switch state; any
            // other value, including an absent key, hides just the label.
            if ("granted".equals(userInfoScope)) {
                mTvNoneSetting.setVisibility(View.GONE);
                mLlyLabel.setVisibility(View.VISIBLE);
                mLlyUserInfo.setVisibility(View.VISIBLE);
                mSwitchUserInfo.setChecked(true);
            } else if ("rejected".equals(userInfoScope)) {
                mTvNoneSetting.setVisibility(View.GONE);
                mLlyLabel.setVisibility(View.VISIBLE);
                mLlyUserInfo.setVisibility(View.VISIBLE);
                mSwitchUserInfo.setChecked(false);
            } else {
                mLlyLabel.setVisibility(View.GONE);
            }
            // The listener is attached after setChecked, so the initial state is not saved back as
            // if the user had changed it.
            mSwitchUserInfo.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void applyGmuConfigForTitleBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        showPerMonitor();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (R.id.switch_user_info == buttonView.getId()) {
            // Stores the new state for this app and user: checked saves "granted", unchecked saves
            // "rejected".
            LMAAuthManager.getInstance().saveScopeAuth(mAppKey, mUserId, "scope.userInfo", isChecked ? "granted" : "rejected");
        }
    }

    private void showPerMonitor() {
        MonitorHelper.showMonitor(this);
    }

}
