package com.wellebex.share.widget;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * One share target. A caller calls init with the share module's config, then setParams,
 * setShareCallBack and share.
 */
public interface IShareWidget {

    void init(Context context, JSONObject shareConfig);

    /** type: image, file, text, wxminiprogram; anything else is shared as a webpage. */
    void setParams(Context context, String title, String url, String desc, Bitmap bitmap, String type);

    void setShareCallBack(IShareCallBack shareCallBack);

    void share();
}
