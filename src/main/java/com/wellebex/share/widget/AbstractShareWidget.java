package com.wellebex.share.widget;

import android.content.Context;
import android.graphics.Bitmap;

/** What every share widget keeps: its name and icon, the app key and the current share's params. */
public abstract class AbstractShareWidget implements IShareWidget {
    protected String mWidgetName;
    protected int mWidgetIcon;
    protected String mAppKey;
    /** The activity that shares. */
    protected Context mContext;
    protected String mTitle;
    protected String mUrl;
    protected String mDesc;
    protected String mType;
    protected Bitmap mBitmap;
    /** Mini-program share (type wxminiprogram): version type (test, preview, else release), id, path. */
    protected String mpType;
    protected String mpId;
    protected String mpPath;
    protected boolean mpShareTicket;

    public AbstractShareWidget() {
    }

    @Override
    public void setParams(Context context, String title, String url, String desc, Bitmap bitmap, String type) {
        mContext = context;
        mTitle = title;
        mUrl = url;
        mDesc = desc;
        mBitmap = bitmap;
        mType = type;
    }

    public String getWidgetName() {
        return mWidgetName;
    }

    public int getWidgetIcon() {
        return mWidgetIcon;
    }

    public void setMpType(String mpType) {
        this.mpType = mpType;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setMpPath(String mpPath) {
        this.mpPath = mpPath;
    }

    public void setMpShareTicket(boolean mpShareTicket) {
        this.mpShareTicket = mpShareTicket;
    }
}
