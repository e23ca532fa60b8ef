/*
 * Wraps the Alibaba cloud push SDK behind the AbstractPushManager contract. A lazily built
 * singleton registers itself as the shared push manager. initPushService starts the SDK, creates a
 * notification channel on Android 8.0 and later, registers the device, then calls each vendor
 * registrar whose class can be loaded. The alias and tag methods forward to CloudPushService and
 * turn its string callbacks into ITagAliasResultListener results: 0 on success, and a parsed or -1
 * code on failure. The channel start, stop and check methods all write the volatile stop flag that
 * isStop reads back.
 */
package com.wellebex.alipush;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.wellebex.gmubase.Interface.AbstractPushManager;
import com.wellebex.gmubase.Interface.HLPushChannelStatusCallBack;
import com.wellebex.gmubase.Interface.HLPushReceiveCallBack;
import com.wellebex.gmubase.Interface.HLPushRegisterCallBack;
import com.wellebex.gmubase.Interface.ITagAliasResultListener;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.utils.BaseTool;
import com.wellebex.gmubase.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class HLAliPUSHManager extends AbstractPushManager {

    /**
     * The single shared instance. It is created on the first getInstance call and then handed to
     * AbstractPushManager.
     */
    private static HLAliPUSHManager mInstance;
    private static final String TAG = "alipush";
    /**
     * Stays null until setApplication runs; PushAliGmuInit sets it just before calling
     * initPushService.
     */
    private static Application application;
    /** The channel state from the push service's last answer; a registered channel starts on. */
    private volatile boolean stop;

    public static void setApplication(Application application) {
        HLAliPUSHManager.application = application;
    }

    private HLAliPUSHManager() {
        // As soon as the singleton is built, AliPUSHContent.EXTRA is published in AppConfig under
        // the key push_extra.
        AppConfig.setConfig("push_extra", AliPUSHContent.EXTRA);
    }

    public static HLAliPUSHManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (HLAliPUSHManager.class) {
                if (mInstance == null) {
                    mInstance = new HLAliPUSHManager();
                    // Registering inside the lock makes AbstractPushManager hold the same object
                    // that getInstance returns, so code going through the abstract manager reaches
                    // this class.
                    AbstractPushManager.setPushManager(mInstance);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void stopPushService()  {
        // Turning the channel off is asynchronous, so stop changes only once the service confirms;
        // a failure leaves stop as it was and is reported to no one.
        PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                stop = true;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void startPushService() {
        // The mirror of stopPushService: stop is cleared only on a confirmed success. Use the
        // overload taking HLPushChannelStatusCallBack to learn the outcome.
        PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback(){

            @Override
            public void onSuccess(String response) {
                stop = false;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void cleanAlias(ITagAliasResultListener listener) {

    }

    @Override
    public void setAlias(String alias, final ITagAliasResultListener listener) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // A null or empty alias, or a missing service, skips the call entirely, so the listener is
        // never invoked in those cases.
        if (pushService != null && !TextUtils.isEmpty(alias))
            pushService.addAlias(alias, new CommonCallback(){
                @Override
                public void onSuccess(String response) {
                    // On success the set holds only the service's response string, and the code
                    // passed to the listener is 0.
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(response);
                    if (listener != null) {
                        listener.result(0, "sucess", stringSet);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // On failure both the code and the message go into the set; the HashSet keeps
                    // one entry when the two strings are equal.
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(errorCode);
                    stringSet.add(errorMessage);
                    int error;
                    try {
                        // Numeric codes pass through as ints, while a non-numeric or null code
                        // throws and maps to -1; for example "1002" gives 1002 and "ERR" gives -1.
                        error = Integer.valueOf(errorCode);
                    } catch (Exception e) {
                        error = -1;
                        LogUtils.d(TAG, "aliPushError:" + e.getMessage());
                    }
                    if (listener != null) {
                        listener.result(error, errorMessage, stringSet);
                    }
                }
            });
    }

    @Override
    public void setTags(Set<String> tags, final ITagAliasResultListener listener) {
        // Every tag method fetches the service again from PushServiceFactory rather than keeping a
        // reference.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // A null or empty tag set returns without calling the service or the listener.
        if (pushService != null && tags != null && tags.size() != 0) {
            // The tags are copied into an array and bound with target 1 and a null alias;
            // deleteTags, cleanTags and getAllTags use the same target value.
            pushService.bindTag(1, tags.toArray(new String[tags.size()]), null, new CommonCallback(){

                @Override
                public void onSuccess(String response) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(response);
                    if (listener != null) {
                        listener.result(0, "sucess", stringSet);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(errorCode);
                    stringSet.add(errorMessage);
                    int error;
                    try {
                        error = Integer.valueOf(errorCode);
                    } catch (Exception e) {
                        error = -1;
                        LogUtils.d(TAG, "aliPushError:" + e.getMessage());
                    }
                    if (listener != null) {
                        listener.result(error, errorMessage, stringSet);
                    }
                }
            });
        }
    }

    @Override
    public void addTags(Set<String> tags, ITagAliasResultListener listener) {
        // Makes the same call as setTags, so the tags go through bindTag and the listener gets the
        // same codes.
        setTags(tags, listener);
    }

    /**
     * Unlike setAlias, the alias is not checked for emptiness before removeAlias.
     */
    @Override
    public void deleteAlias(String alias, final ITagAliasResultListener listener) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Only a missing service skips the call. Otherwise the listener receives a 0 or parsed
        // error code, exactly as in setAlias.
        if (pushService != null)
            pushService.removeAlias(alias, new CommonCallback(){

                @Override
                public void onSuccess(String response) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(response);
                    if (listener != null) {
                        listener.result(0, "sucess", stringSet);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(errorCode);
                    stringSet.add(errorMessage);
                    int error;
                    try {
                        error = Integer.valueOf(errorCode);
                    } catch (Exception e) {
                        error = -1;
                        LogUtils.d(TAG, "aliPushError:" + e.getMessage());
                    }
                    if (listener != null) {
                        listener.result(error, errorMessage, stringSet);
                    }
                }
            });
    }

    @Override
    public void deleteTags(Set<String> tags, final ITagAliasResultListener listener) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Same guard as setTags: a null or empty tag set means no unbindTag call and no listener
        // result.
        if (pushService != null && tags != null && tags.size() != 0) {
            pushService.unbindTag(1, tags.toArray(new String[tags.size()]), null, new CommonCallback(){

                @Override
                public void onSuccess(String response) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(response);
                    if (listener != null) {
                        listener.result(0, "sucess", stringSet);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(errorCode);
                    stringSet.add(errorMessage);
                    int error;
                    try {
                        error = Integer.valueOf(errorCode);
                    } catch (Exception e) {
                        error = -1;
                        LogUtils.d(TAG, "aliPushError:" + e.getMessage());
                    }
                    if (listener != null) {
                        listener.result(error, errorMessage, stringSet);
                    }
                }
            });
        }
    }

    @Override
    public void cleanTags(final ITagAliasResultListener listener) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (pushService != null) {
            // Unlike deleteTags, this passes null instead of a tag array to unbindTag, still with
            // target 1; results reach the listener the same way as elsewhere.
            pushService.unbindTag(1, null, null, new CommonCallback(){

                @Override
                public void onSuccess(String response) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(response);
                    if (listener != null) {
                        listener.result(0, "sucess", stringSet);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(errorCode);
                    stringSet.add(errorMessage);
                    int error;
                    try {
                        error = Integer.valueOf(errorCode);
                    } catch (Exception e) {
                        error = -1;
                        LogUtils.d(TAG, "aliPushError:" + e.getMessage());
                    }
                    if (listener != null) {
                        listener.result(error, errorMessage, stringSet);
                    }
                }
            });

        }
    }

    @Override
    public void getAllTags(final ITagAliasResultListener listener) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (pushService != null) {
            // listTags answers with one response string, which goes into the set whole rather than
            // being split into separate tags.
            pushService.listTags(1, new CommonCallback(){

                @Override
                public void onSuccess(String response) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(response);
                    if (listener != null) {
                        listener.result(0, "sucess", stringSet);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Set<String> stringSet = new HashSet<>();
                    stringSet.add(errorCode);
                    stringSet.add(errorMessage);
                    if (listener != null) {
                        // Unlike the other alias and tag methods, the failure code is not parsed
                        // here: the listener always gets -1.
                        listener.result(-1, errorMessage, stringSet);
                    }
                }
            });
        }
    }

    @Override
    public void initPushService(Context context, int type) {

    }

    @Override
    public void initPushService(Context context) {
        try {
            // Init receives the application context. If init throws, the stack trace is printed
            // and the rest of the method still runs.
            PushServiceFactory.init(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //android 8.0需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26. Calling createNotificationChannel
            // again with the same id updates that channel instead of adding a second one.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "1";
            String channelName = "notification channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (pushService != null) {
            pushService.setLogLevel(2);
            // The registration result is only logged: no caller is told, and success does not
            // touch stop.
            pushService.register(context, new CommonCallback(){

                @Override
                public void onSuccess(String response) {
                    LogUtils.d(TAG, "init cloudchannel success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // Failures are written through android.util.Log directly rather than LogUtils.
                    Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                }
            });
        }


        // The vendor ids and keys are looked up through BaseTool before any registrar check, so
        // all four are read even when no registrar class is packaged.
        String miPushAppId = BaseTool.getApplicationMetaData(context, "MIPUSH_APPID", "string");
        String miPushAppKey = BaseTool.getApplicationMetaData(context, "MIPUSH_APPKEY", "string");
        String oppoPushAppSecret = BaseTool.getApplicationMetaData(context, "OPPOPUSH_APPSECRET","string");
        String oppoPushAppKey = BaseTool.getApplicationMetaData(context, "OPPOPUSH_APPKEY","string");


        // Each registrar is called only if checkDependence can load its class by name, so a
        // missing vendor library skips that step instead of reaching the static call.
        if (checkDependence("com.alibaba.sdk.android.push.register.MiPushRegister")) {
            MiPushRegister.register(context.getApplicationContext(), miPushAppId, miPushAppKey); // 初始化小米辅助推送
        }

        if (checkDependence("com.alibaba.sdk.android.push.register.OppoRegister")) {
            // OppoRegister receives the key first and the secret second, the reverse of the order
            // in which they were read above.
            OppoRegister.register(context.getApplicationContext(), oppoPushAppKey, oppoPushAppSecret);
        }

        if(checkDependence("com.alibaba.sdk.android.push.register.VivoRegister")){
            // VivoRegister is given only the application context, with no ids read by this method.
            VivoRegister.register(context.getApplicationContext());
        }

        // This is skipped unless setApplication ran first, even when HuaWeiRegister is present.
        if(application != null){
            if (checkDependence( "com.alibaba.sdk.android.push.huawei.HuaWeiRegister")) {
                // Unlike the other registrars, this one receives the stored Application rather
                // than the context argument.
                HuaWeiRegister.register(application);  // 初始化华为辅助推送
            }
        }

    }

    @Override
    public void registerPush(HLPushRegisterCallBack callBack) {

    }

    @Override
    public void setReceivePushCallBack(HLPushReceiveCallBack pushReceiveCallBack) {
        // The callbacks are held by AliPushReceiver, and MiPushActivity reads that same list when
        // a system notification is opened.
        AliPushReceiver.addCallBack(pushReceiveCallBack);
    }

    @Override
    public String getRegistrationID() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (pushService != null) {
            // The SDK device id serves as the registration id; null is returned when no service is
            // available.
            return pushService.getDeviceId();
        }
        return null;
    }

    @Override
    public boolean isStop() {
        // Reflects the last confirmed change from start, stop or checkPushChannelStatus. Before
        // any such answer arrives it holds the default false.
        return stop;
    }

    /**
     * Probes a class by name: true when Class.forName loads it, and false for an empty name or a
     * ClassNotFoundException, which is logged.
     */
    private boolean checkDependence(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                Class clz = Class.forName(className);
                if (clz != null) {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                LogUtils.d(TAG, className + " is not found!");
            }
        }

        return false;
    }

    @Override
    public void stopPushService(final HLPushChannelStatusCallBack pushChannelStatusCallBack) {
        // Works like stopPushService() but forwards the outcome; stop is set before onSuccess
        // runs, so isStop already reads true inside the callback.
        PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                stop = true;
                if (pushChannelStatusCallBack != null){
                    pushChannelStatusCallBack.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (pushChannelStatusCallBack != null){
                    pushChannelStatusCallBack.onFailed(errorCode,errorMessage);
                }
            }
        });
    }

    @Override
    public void startPushService(final HLPushChannelStatusCallBack pushChannelStatusCallBack) {
        // stop is cleared before onSuccess is forwarded, so isStop already reads false inside the
        // callback; a failure leaves stop unchanged.
        PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback(){

            @Override
            public void onSuccess(String response) {
                stop = false;
                if(pushChannelStatusCallBack != null){
                    pushChannelStatusCallBack.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if(pushChannelStatusCallBack != null){
                    pushChannelStatusCallBack.onFailed(errorCode,errorMessage);
                }
            }
        });
    }

    @Override
    public void checkPushChannelStatus(final HLPushChannelStatusCallBack pushChannelStatusCallBack) {
        PushServiceFactory.getCloudPushService().checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // Any answer other than exactly "off" counts as running: "on" gives stop false and
                // "off" gives true. The raw response is still passed to the callback.
                stop = "off".equals(response);
                if (pushChannelStatusCallBack != null){
                    pushChannelStatusCallBack.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (pushChannelStatusCallBack != null){
                    pushChannelStatusCallBack.onFailed(errorCode,errorMessage);
                }
            }
        });
    }
}
