package com.wellebex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.sharegmu.widget.FriendsCircleShareWidget;
import com.wellebex.sharegmu.widget.WeiXinShareWidget;

import org.json.JSONObject;

/**
 * Where WeChat answers the app (it starts {@code <app package>.wxapi.WXEntryActivity}). A share's
 * answer goes to the chat and the Moments widget: WeChat's response names no scene, and each widget
 * does nothing when no share of its own is waiting.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject share = GmuManager.getInstance().loadGmuConfig("share");
        JSONObject config = share == null ? null : share.optJSONObject("config");
        api = WXAPIFactory.createWXAPI(this, config == null ? null : config.optString("wechat_appKey"));
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            WeiXinShareWidget.callBackFromWXEntry(resp.errCode);
            FriendsCircleShareWidget.callBackFromCircle(resp.errCode);
        }
        finish();
    }
}
