package com.wellebex.gmubase.manager;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wellebex.gmubase.widget.IHybridPage;

import java.util.List;

/**
 * The GMU pages among the open activities; the current one is on top. While none is open, the
 * current page is the global JS core's own page.
 */
public class PageManager {
    private final List<Activity> activities;
    private final IHybridPage globalPage = new IHybridPage() {
        @Override
        public String getPageId() {
            return "global";
        }

        @Override
        public void onBackButtonClicked(View view) {
        }
    };

    PageManager(List<Activity> activities) {
        this.activities = activities;
    }

    public Object getCurrentPage() {
        Activity activity = getCurrentActivity();
        return activity == null ? globalPage : activity;
    }

    /** The GMU page activity on top, or null when none is open. */
    public FragmentActivity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof IHybridPage && !activity.isFinishing()) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }

    /** Closes the current page. */
    public void back() {
        Activity page = getCurrentActivity();
        if (page != null) {
            page.finish();
        }
    }
}
