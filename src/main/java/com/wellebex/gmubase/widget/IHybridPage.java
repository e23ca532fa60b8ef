/*
 * PageManager counts an open activity as a page only through this.
 */
package com.wellebex.gmubase.widget;

import android.view.View;

/** A GMU page. */
public interface IHybridPage {

    String getPageId();

    void onBackButtonClicked(View view);
}
