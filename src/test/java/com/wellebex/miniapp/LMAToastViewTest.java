package com.wellebex.miniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.miniapp.ui.LMASettingActivity;
import com.wellebex.miniapp.ui.LMAToastView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class LMAToastViewTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    @Test
    public void showAddsTheToastAndItsOverlayAndHideRemovesBoth() throws Exception {
        LMASettingActivity page = LMASettingActivityTest.open("toast", "{}");
        FrameLayout content = page.getmLayout().getContent();
        int contentViews = content.getChildCount();
        int layers = page.getmLayout().getChildCount();

        LMAToastView toast = new LMAToastView(page);
        toast.show(content, "保存成功", false, LMAToastView.ICON_SUCCESS);
        View shown = content.getChildAt(contentViews);
        assertEquals("保存成功", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        assertNotNull(((ImageView) shown.findViewById(R.id.icon)).getDrawable());
        assertEquals(layers + 1, page.getmLayout().getChildCount());

        toast.hide();
        assertEquals(contentViews, content.getChildCount());
        assertEquals(layers, page.getmLayout().getChildCount());
    }

    @Test
    public void iconStylesPickTheIconAndTheWrapWidth() throws Exception {
        LMASettingActivity page = LMASettingActivityTest.open("toast", "{}");
        FrameLayout content = page.getmLayout().getContent();
        int layers = page.getmLayout().getChildCount();

        LMAToastView loading = new LMAToastView(page);
        loading.show(content, "一二三四五六七八九十一二三四五六", true, LMAToastView.ICON_LOADING);
        View shown = content.getChildAt(content.getChildCount() - 1);
        assertEquals("一二三四五六七\n八九十一二三...", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        assertNotNull(shown.findViewById(R.id.icon).getAnimation());
        assertEquals(layers, page.getmLayout().getChildCount());

        new LMAToastView(page).show(content, "一二三四五六七八", true, LMAToastView.ICON_NONE);
        shown = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, shown.findViewById(R.id.icon).getVisibility());
        assertEquals("一二三四五六七八", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        new LMAToastView(page).show(content, "😀ｱｲｳｴｵｶｷｸ", true, LMAToastView.ICON_SUCCESS);
        shown = content.getChildAt(content.getChildCount() - 1);
        assertEquals("😀ｱｲｳｴｵｶｷｸ", ((TextView) shown.findViewById(R.id.message)).getText().toString());

        File icon = new File(AppConfig.QII_LOCAL_FILE_PATH, "icon.png");
        Files.write(icon.toPath(), Base64.getDecoder().decode(PNG));
        new LMAToastView(page).show(content, "ok", true, icon.getAbsolutePath());
        shown = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.icon).getVisibility());
        assertNotNull(((ImageView) shown.findViewById(R.id.icon)).getDrawable());
        new LMAToastView(page).show(content, "ok", true, new File(icon.getParent(), "none.png").getAbsolutePath());
        shown = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, shown.findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void nothingShowsOnAContextThatIsNoPage() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        LMAToastView toast = new LMAToastView(RuntimeEnvironment.getApplication());
        toast.show(container, "msg", false, LMAToastView.ICON_SUCCESS);
        assertEquals(0, container.getChildCount());
    }
}
