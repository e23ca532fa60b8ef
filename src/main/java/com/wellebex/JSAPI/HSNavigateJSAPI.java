package com.wellebex.JSAPI;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.manager.HybridCore;

import org.json.JSONObject;

/** The framework's navigate plugin: navigate.push opens the GMU page that params.url names. */
public class HSNavigateJSAPI {

	private static IPluginCallback mPluginCallback;

	public static void setPluginCallback(IPluginCallback pluginCallback) {
		HSNavigateJSAPI.mPluginCallback = pluginCallback;
	}

	public void push(JSONObject params) {
		final IPluginCallback callback = mPluginCallback;
		final String url = params.optString("url");
		// Pages open on the main thread; JS calls come on the JS thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					if (!GmuManager.getInstance().openGmu(HybridCore.getInstance().getCurrentActivity(), url)) {
						throw new IllegalArgumentException("no GMU page for " + url);
					}
					callback.sendSuccessInfoJavascript(null);
				} catch (Exception e) {
					callback.sendFailInfoJavascript(null, "10004", "API内部错误:" + e.getMessage());
				}
			}
		});
	}
}
