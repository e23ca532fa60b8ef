package com.wellebex.alipush;

/** The Bundle keys of a push event and the actions it is handed on with. */
public class AliPUSHContent {

    public static final String TITLE = "title";
    /** An int: the message or notification id. */
    public static final String ID = "id";
    public static final String SUMMARY = "summary";
    /** The extras as JSON object text. */
    public static final String EXTRA = "extra";
    public static final String OPEN = "open";

    public static final String ACTION_MESSAGE_RECEIVED = "com.wellebex.alipush.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.wellebex.alipush.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.wellebex.alipush.NOTIFICATION_OPENED";
}
