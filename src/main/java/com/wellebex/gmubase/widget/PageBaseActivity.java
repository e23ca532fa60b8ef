package com.wellebex.gmubase.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wellebex.gmubase.manager.GmuConfig;
import com.wellebex.gmubase.manager.GmuManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GMU page: it builds the page layout, reads its module config and input params from the opening
 * intent, then lets the subclass fill the content (onSetContentView, then onInitPage). The
 * HybridCore's page manager sees it as a page while it is open.
 */
public abstract class PageBaseActivity extends FragmentActivity implements IHybridPage {
    protected PageBaseLayout mLayout;
    private GmuConfig gmuConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new PageBaseLayout(this);
        setContentView(mLayout);
        String url = getIntent().getStringExtra(GmuManager.EXTRA_URL);
        try {
            gmuConfig = GmuManager.getInstance().parseGmuConfig(url == null ? null : Uri.parse(url).getHost(), null, getIntent());
            if (gmuConfig == null) {
                gmuConfig = new GmuConfig(new JSONObject(), GmuManager.getInstance().inputParams(null, getIntent()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        applyGmuConfigForTitleBar();
        onSetContentView(this, mLayout.getContent());
        onInitPage();
    }

    protected abstract void onSetContentView(Context context, ViewGroup content);

    protected abstract void onInitPage();

    /** Sets the header's title from the opening params. */
    public void applyGmuConfigForTitleBar() {
        getHeader().setText(gmuConfig.getInputParams().optString("title"));
    }

    public GmuConfig getGMUConfig() {
        return gmuConfig;
    }

    public PageBaseLayout getmLayout() {
        return mLayout;
    }

    public PageBaseLayout getBaseLayout() {
        return mLayout;
    }

    public TextView getHeader() {
        return mLayout.getHeader();
    }

    public void setStatusBarHidden(boolean hidden) {
        mLayout.getfillEmptyPostionView().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setStausBarColor(int color) {
        mLayout.getfillEmptyPostionView().setBackgroundColor(color);
    }

    /** Black text gives dark status-bar icons, any other colour light ones. */
    public void setStausBarTextColor(int color) {
        WindowInsetsController controller = getWindow().getInsetsController();
        if (controller != null) {
            int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            controller.setSystemBarsAppearance(color == Color.BLACK ? light : 0, light);
        }
    }

    @Override
    public String getPageId() {
        return String.valueOf(System.identityHashCode(this));
    }

    @Override
    public void onBackButtonClicked(View view) {
        finish();
    }
}
