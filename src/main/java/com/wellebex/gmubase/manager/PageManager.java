package com.wellebex.gmubase.manager;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.wellebex.gmubase.widget.IHybridPage;

import java.util.List;

/** The GMU pages among the open activities; the current one is on top. */
public class PageManager {
    private final List<Activity> activities;

    PageManager(List<Activity> activities) {
        this.activities = activities;
    }

    public Object getCurrentPage() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof IHybridPage && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public FragmentActivity getCurrentActivity() {
        return (FragmentActivity) getCurrentPage();
    }

    /** Closes the current page. */
    public void back() {
        Activity page = getCurrentActivity();
        if (page != null) {
            page.finish();
        }
    }
}
