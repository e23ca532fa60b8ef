/*
 * Handles the tap on a system notification: this popup activity receives the title, summary and
 * extras and packs them into a Bundle. It either delivers the Bundle to the registered receive
 * callbacks or caches it in HybridCore memory config. It then brings the app forward, opening the
 * page named by the url extra if there is one, and finishes itself without animation.
 */
package com.wellebex.alipush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.wellebex.alipush.JSAPI.LightJSAPI;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class MiPushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero transition animations here and in finish keep this pass-through activity from
        // showing a visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extras) {
        try {
            // Stays empty unless the extras carry a key named url.
            String applink = "";
            LogUtils.d("MiPushRegister", "onSysNoticeOpened!s=" + title + ",s1=" + summary);
            Bundle bundle = new Bundle();
            bundle.putString(AliPUSHContent.TITLE, title);
            bundle.putString(AliPUSHContent.SUMMARY, summary);
            JSONObject jsonObject = new JSONObject();
            // Every extra is copied into the JSON object; only the entry whose key is exactly url
            // sets applink.
            if (extras != null && extras.size() != 0) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    LogUtils.d("MiPushRegister", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    jsonObject.put(entry.getKey(), entry.getValue());
                    if (!TextUtils.isEmpty(entry.getKey()) && "url".equals(entry.getKey())) {
                        applink = entry.getValue();
                    }
                }
            }
            bundle.putString(AliPUSHContent.EXTRA, jsonObject.toString());
            // Index 0 of the callback list is skipped, so delivery needs at least two entries;
            // with one entry or none the message is cached instead.
            if (AliPushReceiver.mCallBackList != null && AliPushReceiver.mCallBackList.size() > 1) {
                for (int i = 1; i < AliPushReceiver.mCallBackList.size(); i++) {
                    AliPushReceiver.mCallBackList.get(i).onAction(AliPUSHContent.ACTION_NOTIFICATION_OPENED, bundle);
                }
                //页面已注册推送回调，清掉缓存的消息
                HybridCore.getInstance().writeMemoryConfig("gmu_push_message", "");
                HybridCore.getInstance().writeMemoryConfig("gmu_push_action", "");
            } else {
                LogUtils.d("MiPushRegister result:", LightJSAPI.bundleToJSON("open", bundle).toString());
                // The message is cached as JSON under the "open" label, with its action stored
                // beside it, so both can be read back from HybridCore later.
                HybridCore.getInstance().writeMemoryConfig("gmu_push_message", LightJSAPI.bundleToJSON("open", bundle).toString());
                HybridCore.getInstance().writeMemoryConfig("gmu_push_action", AliPUSHContent.ACTION_NOTIFICATION_OPENED);
            }
            // Runs on both paths. If anything above throws, the app is not launched, but finally
            // still closes this activity.
            startMainActivity(this, applink);
        } catch (Exception e) {
            LogUtils.d("MiPushRegister exception:", e.getMessage());
        } finally {
            finish();
        }
    }

    private void startMainActivity(Context context, String jumpto) {
        FragmentActivity activity = HybridCore.getInstance().getPageManager().getCurrentActivity();
        // With no current page, the app is restarted from its launch intent in a cleared task, and
        // a non-empty link is saved in the gmu preferences under jumpto.
        if (activity == null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!TextUtils.isEmpty(jumpto)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gmu", MODE_PRIVATE).edit();
                editor.putString("jumpto", jumpto);
                editor.apply();
            }
            context.startActivity(intent);

        } else {
            // When a page is live, the link is opened from it, even when jumpto is empty.
            GmuManager.getInstance().openGmu(activity, jumpto);
        }
    }
}
