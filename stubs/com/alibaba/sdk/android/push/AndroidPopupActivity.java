/*
 * Stand-in for the Alibaba Cloud push SDK's popup activity base (the SDK is not served by any
 * registry): the activity a tapped notification opens (see MessageReceiver). It hands the
 * notification's title, summary and extras to onSysNoticeOpened.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSysNoticeOpened(getIntent().getStringExtra(MessageReceiver.EXTRA_TITLE),
                getIntent().getStringExtra(MessageReceiver.EXTRA_CONTENT), MessageReceiver.extras(getIntent()));
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extras);
}
