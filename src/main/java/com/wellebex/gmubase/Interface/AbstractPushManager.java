/*
 * Declares what a push service offers: start and stop, alias and tag calls answered through
 * ITagAliasResultListener, registration, receive callbacks and channel status. It also keeps one
 * process-wide current manager and type in static fields that the starting push module fills
 * through the setters.
 */
package com.wellebex.gmubase.Interface;

import android.content.Context;

import java.util.Set;

/** A push service of the app; the push GMU that starts marks its manager and type as the current ones. */
public abstract class AbstractPushManager {

    /**
     * One slot for the whole process: each setPushManager call replaces the previously stored
     * manager.
     */
    private static AbstractPushManager pushManager;
    /** 1: Alibaba Cloud push. */
    private static int type;

    public static void setPushManager(AbstractPushManager manager) {
        pushManager = manager;
    }

    /**
     * Stores the type code as given, e.g. 1 for Alibaba Cloud push; no range is checked.
     */
    public static void setType(int pushType) {
        type = pushType;
    }

    public abstract void stopPushService();

    public abstract void startPushService();

    /**
     * Alias and tag calls answer through the listener, where error 0 means success and tags
     * carries the resulting set.
     */
    public abstract void cleanAlias(ITagAliasResultListener listener);

    public abstract void setAlias(String alias, ITagAliasResultListener listener);

    public abstract void setTags(Set<String> tags, ITagAliasResultListener listener);

    public abstract void addTags(Set<String> tags, ITagAliasResultListener listener);

    public abstract void deleteAlias(String alias, ITagAliasResultListener listener);

    public abstract void deleteTags(Set<String> tags, ITagAliasResultListener listener);

    public abstract void cleanTags(ITagAliasResultListener listener);

    public abstract void getAllTags(ITagAliasResultListener listener);

    /**
     * The two init overloads differ only in whether the caller passes the push type code.
     */
    public abstract void initPushService(Context context, int type);

    public abstract void initPushService(Context context);

    public abstract void registerPush(HLPushRegisterCallBack callBack);

    public abstract void setReceivePushCallBack(HLPushReceiveCallBack callBack);

    public abstract String getRegistrationID();

    public abstract boolean isStop();

    /**
     * The callback overloads report their outcome through onSuccess or onFailed, while the
     * no-argument start and stop variants report nothing.
     */
    public abstract void stopPushService(HLPushChannelStatusCallBack callBack);

    public abstract void startPushService(HLPushChannelStatusCallBack callBack);

    public abstract void checkPushChannelStatus(HLPushChannelStatusCallBack callBack);
}
