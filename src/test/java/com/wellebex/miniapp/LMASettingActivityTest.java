package com.wellebex.miniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.wellebex.app.MainActivity;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.miniapp.ui.LMASettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LMASettingActivityTest {
    /** Installs a mini-app description and opens its settings page the way the app does. */
    public static LMASettingActivity open(String key, String description) throws Exception {
        File dir = new File(AppConfig.QII_LOCAL_STREAM_PATH, key);
        dir.mkdirs();
        Files.write(new File(dir, "lma.json").toPath(), description.getBytes("UTF-8"));
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        GmuManager.getInstance().openGmu(launcher, "gmu://miniapp?lma_key=" + key);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LMASettingActivity.class, intent).setup().get();
    }

    private static View find(LMASettingActivity page, String text, int flags) {
        ArrayList<View> views = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(views, text, flags);
        return views.isEmpty() ? null : views.get(0);
    }

    @Test
    public void grantedScopeShowsTheSwitchWhichSavesEachToggle() throws Exception {
        LMAAuthManager.getInstance().saveScopeAuth("demo", "u1", "scope.userInfo", "granted");
        LMASettingActivity page = open("demo", "{\"showName\":\"Demo\",\"userInfo\":{\"uid\":\"u1\",\"nickname\":\"Ann\"}}");

        assertTrue(find(page, "设置", View.FIND_VIEWS_WITH_TEXT).isShown());
        assertEquals("允许\"Demo\"使用", ((TextView) page.findViewById(R.id.tv_label)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_none_setting).getVisibility());
        Switch userInfo = page.findViewById(R.id.switch_user_info);
        assertTrue(userInfo.isShown() && userInfo.isChecked());

        userInfo.performClick();
        assertEquals("rejected", LMAAuthManager.getInstance().getAllScopeAuth("demo", "u1").get("scope.userInfo"));
        userInfo.performClick();
        assertEquals("granted", LMAAuthManager.getInstance().getAllScopeAuth("demo", "u1").get("scope.userInfo"));

        find(page, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutStoredScopeOnlyTheNoneTextShows() throws Exception {
        LMASettingActivity page = open("plain", "{\"showName\":\"Plain\"}");

        TextView none = page.findViewById(R.id.tv_none_setting);
        assertTrue(none.isShown());
        assertEquals("Plain未使用你的任何信息", none.getText().toString());
        assertFalse(page.findViewById(R.id.lly_label).isShown());
        assertFalse(page.findViewById(R.id.switch_user_info).isShown());
    }
}
