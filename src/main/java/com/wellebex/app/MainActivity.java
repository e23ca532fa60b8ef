/*
 * Launch screen that shows the app's label. On creation it reads a saved "jumpto" url from the
 * private "gmu" preferences and, if one is set, clears it and opens that GMU page.
 */
package com.wellebex.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.GmuManager;

/** The launcher: opens the GMU page that a tapped push saved while the app was not running. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(AppConfig.getAppName());
        setContentView(title);
        SharedPreferences prefs = getSharedPreferences("gmu", MODE_PRIVATE);
        String jumpto = prefs.getString("jumpto", "");
        if (!TextUtils.isEmpty(jumpto)) {
            // The url is removed before openGmu runs, so the jump happens at most once, even if
            // the page fails to open or the activity is created again. apply writes in the
            // background.
            prefs.edit().remove("jumpto").apply();
            GmuManager.getInstance().openGmu(this, jumpto);
        }
    }
}
