/*
 * Bridges a push SDK manager to JavaScript callers. Each instance method reads its JSON argument,
 * calls HLAliPUSHManager, and reports the outcome as a success or as a failure with a code:
 * "10001" for a missing parameter, "10002" for a bad format, "10004" for an internal or SDK error.
 * Most reports go through the static IPluginCallback set by setPluginCallback and are dropped
 * while it is null, so it must be set before these methods are used. bundleToJSON turns push
 * Bundles into JSON payloads for the receive callback that addEventListener registers;
 * addEventListener also replays one stashed event.
 */
package com.wellebex.alipush.JSAPI;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.alipush.AliPUSHContent;
import com.wellebex.alipush.HLAliPUSHManager;
import com.wellebex.gmubase.Interface.HLPushReceiveCallBack;
import com.wellebex.gmubase.Interface.ITagAliasResultListener;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.utils.LogUtils;
import com.wellebex.gmubase.widget.IHybridPage;
import com.wellebex.plugin.HSJSCallbackManager;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LightJSAPI {

	/**
	 * Static and shared by all instances. The asynchronous listeners read it only when their
	 * result arrives, so a later setPluginCallback call redirects results of requests that are
	 * still pending.
	 */
	private static IPluginCallback mPluginCallback;
	
	/**
	 * Created once by the first addEventListener call and reused by every later call.
	 */
	private static HLPushReceiveCallBack mPushCallBack;
	
	public static void setPluginCallback(IPluginCallback pluginCallback){
	    mPluginCallback = pluginCallback;
	}
	
	/**
	 * Returns null for a null bundle or an empty type; otherwise returns "type" plus the
	 * recognised keys, and ignores any other key. Example: type "message" with TITLE "Hi" and ID 5
	 * gives {"type":"message","title":"Hi","id":5}.
	 */
	public static JSONObject bundleToJSON(final String type,final Bundle bundle)
	{
		if(bundle==null||TextUtils.isEmpty(type))
		{
		   return null;
		}
		JSONObject jo=new JSONObject();
		try
		{
			jo.put("type", type);
			Set<String> keys=bundle.keySet();
			for (String key : keys) 
			{
				LogUtils.d("alipush", "ALIPUSH MESSAGE:["+key+"]");
				if(AliPUSHContent.TITLE.equals(key))
				{
					jo.put("title", bundle.getString(key));
				} 
				else if(AliPUSHContent.ID.equals(key))
				{
					jo.put("id", bundle.getInt(key));
				}
				else if(AliPUSHContent.SUMMARY.equals(key))
				{
					jo.put("body", bundle.getString(key));
				}
				else if(AliPUSHContent.EXTRA.equals(key))
				{
					// An empty extras string is skipped. Text that is not JSON throws; the catch
					// below then ends the loop, so keys not yet visited are lost, and Bundle key
					// order is not fixed.
					String jsonStr = bundle.getString(key);
					if(!TextUtils.isEmpty(jsonStr)){
						JSONObject extrasObject = new JSONObject(jsonStr);
						jo.put("extras", extrasObject);
					}
				}
				else if(AliPUSHContent.OPEN.equals(key))
				{
					jo.put("open", bundle.getString(key));
				}
			}
		}
		catch (Exception e) 
		{
			// The exception is only printed, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return jo;
	}
	
	
	/**
	 * 设置别名.
	 */
	public void setAlias(JSONObject json){
		try {
			// getString throws when "alias" is absent, and that is answered with 10001 in the
			// outer catch.
			String alias = json.getString("alias");
			// An empty alias means delete, done through deleteAlias with an empty string.
			if(TextUtils.isEmpty(alias)){
				HLAliPUSHManager.getInstance().deleteAlias("", new ITagAliasResultListener() {
					
					@Override
					public void result(int error, String message, Set<String> tags) {
						if (error == 0) {
							try {
								if (mPluginCallback != null) {
									mPluginCallback.sendSuccessInfoJavascript(null);
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (mPluginCallback != null) {
									mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:" +e.getMessage());
								}
							}
						} else {
							if (mPluginCallback != null) {
								mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:错误码:" + error + ",错误信息:" + message);
							}
						}
					}
				});
				// Stops here so that a delete does not fall through to setAlias.
				return;
			}
			
			// Only a single space is rejected; other whitespace-only aliases go on to the SDK.
			if(" ".equals(alias)){
				if (mPluginCallback != null) {
					mPluginCallback.sendFailInfoJavascript(null, "10002","参数格式不正确:[alias]不能为空格，Android极光推送SDK不支持!");
				}
				return;
			}
			
			// The result arrives later through the listener, where error 0 means success and any
			// other code becomes 10004 with the SDK message.
			HLAliPUSHManager.getInstance().setAlias(alias, new ITagAliasResultListener() {
				
				@Override
				public void result(int error, String message, Set<String> tags) {
					if (error == 0) {
						try {
							if (mPluginCallback != null) {
								mPluginCallback.sendSuccessInfoJavascript(null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (mPluginCallback != null) {
								mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:" +e.getMessage());
							}
						}
					} else {
						if (mPluginCallback != null) {
							mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:error code=" + error + ",error message=" + message);
						}
					}
				}
			});
		} catch (JSONException e) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10001","缺少必要的参数:[alias]");
			}
			e.printStackTrace();
		}
	}
	/**
	 * 获取设备的registrationID.
	 */
	public void getRegistrationID(JSONObject json){
		try {
			String registrationID = HLAliPUSHManager.getInstance().getRegistrationID();
			JSONObject jo = new JSONObject();
			// Android's JSONObject.put removes the key when the value is null, so a null ID gives
			// a success payload without "registrationID".
			jo.put("registrationID", registrationID);
			if (mPluginCallback != null) {
				mPluginCallback.sendSuccessInfoJavascript(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:" +e.getMessage());
			}
		}
	}
	/**
	 * 获取标签.
	 */
	public void getTags(JSONObject json){
		// The json argument is not read; all tags come back as {"tags":[...]}.
		HLAliPUSHManager.getInstance().getAllTags(new ITagAliasResultListener() {

			@Override
			public void result(int error, String message, Set<String> tags) {
				if (error == 0) {
					// On success a reply is sent only when the set is non-null.
					if (tags != null) {
						JSONObject jo = new JSONObject();
						JSONArray ja = new JSONArray();
						for (String tag : tags) {
							ja.put(tag);
						}
						try {
							jo.put("tags", ja);
							if (mPluginCallback != null) {
								mPluginCallback.sendSuccessInfoJavascript(jo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (mPluginCallback != null) {
								mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:" +e.getMessage());
							}
						}
					}
				} else {
					if (mPluginCallback != null) {
						mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:error code=" + error + ",error message=" + message);
					}
				}
			}
		});
	}
	/**
	 * 增加标签.
	 */
	public void addTags(JSONObject json){
		if(json==null||!json.has("tags"))
		{
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10001","缺少必要的参数:[tags]");
			}
			return;
		}
		try 
		{
			// Throws when "tags" is not an array; that is answered as a bad parameter.
			JSONArray ja=json.getJSONArray("tags");
			Set<String> tagSet=new HashSet<String>();
			int len=ja.length();
			// An empty array is answered with 10002 before the SDK is called.
			if(len<=0)
			{
				if (mPluginCallback != null) {
					mPluginCallback.sendFailInfoJavascript(null, "10002","参数格式不正确:[tags]参数不能为空");
				}
				return;
			}
			// Empty entries are dropped and duplicates collapse in the set, so ["a","","a"]
			// becomes {"a"}. An array made only of empty strings still reaches addTags, with an
			// empty set.
			for (int i = 0; i < len; i++) 
			{
				String item=ja.optString(i);
				if(!TextUtils.isEmpty(item))
				{
					tagSet.add(item);
				}
			}
			HLAliPUSHManager.getInstance().addTags(tagSet, new ITagAliasResultListener() {
				
				@Override
				public void result(int error, String message, Set<String> tags) {
					// The try wraps the callback calls, so a throwing callback is answered with
					// 10004.
					try {
						if (error == 0) {
							if (mPluginCallback != null) {
								mPluginCallback.sendSuccessInfoJavascript(null);
							}
						} else {
							if (mPluginCallback != null) {
								mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:error code=" + error + ",error message=" + message);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (mPluginCallback != null) {
							mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:" +e.getMessage());
						}
					}
				}
			});
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10002","参数格式不正确:[tags]必须为数组");
			}
		}
	}
	/**
	 * 删除标签；未给出有效标签时清空全部标签.
	 */
	public void deleteTags(JSONObject json){
		if (json == null || !json.has("tags")) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10001", "缺少必要的参数:[tag]");
			}
			return;
		}
		Set<String> tagSet = null; 
		// optJSONArray returns null when "tags" is not an array, so {"tags":"x"} takes the
		// clear-all branch below and does not fail.
		JSONArray ja = json.optJSONArray("tags");
		if(ja != null){
			tagSet = new HashSet<String>();
			int len = ja.length();
			for (int i = 0; i < len; i++) {
				String item = ja.optString(i);
				if (!TextUtils.isEmpty(item)) {
					tagSet.add(item);
				}
			}
		}
		// A null set, or one emptied by dropped entries, clears every tag through cleanTags and
		// does not delete a subset.
		if (tagSet == null || tagSet.size() == 0) {
			HLAliPUSHManager.getInstance().cleanTags(new ITagAliasResultListener() {
				
				@Override
				public void result(int error, String message, Set<String> tags) {
					try {
						if (error == 0) {
							if (mPluginCallback != null) {
								mPluginCallback.sendSuccessInfoJavascript(null);
							}
						} else {
							if (mPluginCallback != null) {
								mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:error code=" + error + ",error message=" + message);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (mPluginCallback != null) {
							mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:" +e.getMessage());
						}
					}
				}
			});
		}else{
			HLAliPUSHManager.getInstance().deleteTags(tagSet, new ITagAliasResultListener() {

				@Override
				public void result(int error, String message, Set<String> tags) {
					try {
						if (error == 0) {
							if (mPluginCallback != null) {
								mPluginCallback.sendSuccessInfoJavascript(null);
							}
						} else {
							if (mPluginCallback != null) {
								mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:error code=" + error + ",error message=" + message);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (mPluginCallback != null) {
							mPluginCallback.sendFailInfoJavascript(null, "10004","API内部错误:" +e.getMessage());
						}
					}
				}
			});
		}
	}

	//增加事件监听.
	public void addEventListener(JSONObject json) {
		// Reusing the single instance means repeated calls register the same object again and do
		// not add new receivers.
		if (mPushCallBack == null) {
			mPushCallBack = new HLPushReceiveCallBack() {
				
				@Override
				public void onResult(String action, Bundle bundle) {
					// Message payloads go to the JS callback stored for the current page under
					// "addEventListener". Notification payloads go to mPluginCallback. currentPage
					// is used without a check here.
					IHybridPage currentPage = (IHybridPage) HybridCore.getInstance()
							.getPageManager().getCurrentPage();
					IPluginCallback pluginCallBack = HSJSCallbackManager
							.getInstance().getJSCallback(currentPage.getPageId(),
									"addEventListener");
					if (AliPUSHContent.ACTION_MESSAGE_RECEIVED.equals(action)) {
						if (pluginCallBack != null) {
						    pluginCallBack.sendSuccessInfoJavascript(bundleToJSON("message", bundle), true);
						}
					} else if(AliPUSHContent.ACTION_NOTIFICATION_RECEIVED.equals(action)){
						if (mPluginCallback != null) {
							JSONObject jObject = bundleToJSON("notification", bundle);
							mPluginCallback.sendSuccessInfoJavascript(jObject, true);
						}
					}
				}
				@Override
				public void onAction(String action, Bundle bundle) {
					if (mPluginCallback != null) {
						JSONObject jObject = bundleToJSON("open", bundle);
						mPluginCallback.sendSuccessInfoJavascript(jObject, true);
					}
				}
			};
		}
		// Registered on every call, before the stored event is replayed.
		HLAliPUSHManager.getInstance().setReceivePushCallBack(mPushCallBack);
		
		// 判断是否存储了消息或动作
		String strMessage = HybridCore.getInstance().readMemoryConfig(
				"gmu_push_message");
		String action = HybridCore.getInstance().readMemoryConfig(
				"gmu_push_action");
		if (!TextUtils.isEmpty(strMessage) && !TextUtils.isEmpty(action)) {
			try {
				// The stored message is already JSON, so it is sent as parsed and does not pass
				// through bundleToJSON.
				JSONObject jObject = new JSONObject(strMessage);
				if (AliPUSHContent.ACTION_NOTIFICATION_OPENED
						.equals(action)) {
					if (mPluginCallback != null) {
						mPluginCallback.sendSuccessInfoJavascript(jObject, true);
					}
				} else if (AliPUSHContent.ACTION_MESSAGE_RECEIVED.equals(action)) {
					// As in onResult, a replayed received message goes to the page's own
					// "addEventListener" callback.
					IHybridPage currentPage = (IHybridPage) HybridCore
							.getInstance().getPageManager().getCurrentPage();
					IPluginCallback pluginCallBack = HSJSCallbackManager
							.getInstance().getJSCallback(
									currentPage.getPageId(), "addEventListener");
					if (pluginCallBack != null) {
						pluginCallBack.sendSuccessInfoJavascript(jObject, true);
					}
				} else if (AliPUSHContent.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
					if (mPluginCallback != null) {
						mPluginCallback.sendSuccessInfoJavascript(jObject, true);
					}
				}else {
					if (mPluginCallback != null) {
						mPluginCallback.sendSuccessInfoJavascript(null, true);
					}
				}
			} catch (Exception e) {
				if (mPluginCallback != null) {
					// Parse or lookup failures use the two-argument fail call with code 10004.
					mPluginCallback.sendFailInfoJavascript("10004",
							"API内部错误:" + e.getMessage());
				}
			} finally {
				// The finally block clears both keys even after a failure, so a stored event is
				// replayed at most once.
				HybridCore.getInstance().writeMemoryConfig("gmu_push_message",
						"");
				HybridCore.getInstance()
						.writeMemoryConfig("gmu_push_action", "");
			}
		} else {
			// With nothing stored, the caller still gets a null success reply.
			if (mPluginCallback != null) {
				mPluginCallback.sendSuccessInfoJavascript(null, true);
			}
		}
	}
}
