/*
 * Wraps the carrier one-tap login SDK (GenAuthnHelper) behind HsQuickLoginInterface and reports
 * each outcome to a single registered HsGenTokenListener as an HsGenTokenBean. A static block
 * registers one instance with QuickLoginManager under "cm". initLoginClient then reads app
 * credentials and a "style" block from the "cmquicklogin" GMU config, parsing the style into a
 * CmAuthConfig. quickPreLogin has to succeed before quickLogin will open the auth page: both calls
 * share one token listener that tells replies apart by request code, and the preLoginSuccess flag
 * gates the second call. quickLogin builds the auth page's content view and theme from the parsed
 * style, and onClick receives clicks on that page's close and third-party buttons.
 */
package com.wellebex.cmquicklogingmu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.cmic.gen.sdk.view.GenLoginPageInListener;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.quicklogingmu.HsGenTokenBean;
import com.wellebex.quicklogingmu.HsGenTokenListener;
import com.wellebex.quicklogingmu.HsQuickLoginInterface;
import com.wellebex.quicklogingmu.HsQuickLoginOption;
import com.wellebex.quicklogingmu.QuickLoginManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 中国移动认证sdk封装
 */
public class CmQuickLoginClient implements HsQuickLoginInterface, View.OnClickListener {

    /**
     * Parsed style produced by initLoginClient through parseStyle; quickLogin, the layout helpers
     * and the activity-start callback all read it.
     */
    private CmAuthConfig cmAuthThemeConfig;
    /**
     * 移动认证界面请求_预登录
     */
    private static final int CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1;
    /**
     * 移动认证界面请求_登录
     */
    private static final int CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 2;
    /**
     * Result codes compared against SDK replies: the first marks the auth page as shown, the
     * second marks success for both pre-login and login.
     */
    private static final String CMCC_SDK_REQUEST_LOGIN_PAGE_IN_SUCCESSCODE = "200087";
    private static final String CMCC_SDK_REQUEST_SUCCESSCODE = "103000";

    /**
     * Set at the end of the first initLoginClient pass; later calls only refresh mContext.
     */
    private boolean initFinish;

    /**
     * Only a successful pre-login reply sets this to true, and nothing in this class resets it, so
     * one success keeps quickLogin enabled for every later call.
     */
    private boolean preLoginSuccess;

    private GenAuthnHelper mGenAuthnHelper;

    private HsGenTokenListener hsGenTokenListener;

    /**
     * Every UI helper dereferences this context, and quickLogin and the image helpers cast it to
     * Activity, so it must refer to a live Activity when the auth page is built.
     */
    private WeakReference<Context> mContext;

    /**
     * Indexed by the numeric operatortype value that the SDK's network query returns; a missing
     * value falls back to index 0.
     */
    private String[] operatorArray = {"未知", "移动", "联通", "电信"};

    /**
     * Kept as a field so that quickLogin can add half-screen window settings to the builder made
     * by initAuthUI and then rebuild the theme.
     */
    private GenAuthThemeConfig.Builder themeConfigBuilder;

    /**
     * Maps each third-party image button's view id to the provider string that layoutUI assigned
     * to it, and onClick looks the clicked id up here. Entries are overwritten on each layout and
     * never removed.
     */
    private Map<Integer, String> thirdBtnMap = new HashMap<Integer, String>();

    /**
     * Vertical offsets passed to the theme builder for the number field and the login button.
     * These defaults apply to half screen, while initAuthView sets 350 and 420 for full screen and
     * nothing restores the defaults afterwards.
     */
    private int numberOffsetY = 184;
    private int loginBtnOffsetY = 254;

    /**
     * Reports only the page-shown code, translated to resultCode "1"; any other code produces no
     * callback.
     */
    private GenLoginPageInListener cmLoginPageInListener = new GenLoginPageInListener() {
        @Override
        public void onLoginPageInComplete(String resultCode, JSONObject jsonObject) {
            if (CMCC_SDK_REQUEST_LOGIN_PAGE_IN_SUCCESSCODE.equals(resultCode)) {
                HsGenTokenBean genTokenBean = new HsGenTokenBean();
                genTokenBean.setResultCode("1");
                genTokenBean.setResultMsg("授权页面弹出成功");
                if (null != hsGenTokenListener) {
                    hsGenTokenListener.onResult(genTokenBean);
                }
            }
        }
    };
    /**
     * One listener serves both getPhoneInfo and loginAuth, which is why it branches on requestCode
     * below.
     */
    private GenTokenListener cmLoginTokenListener = new GenTokenListener() {

        @Override
        public void onGetTokenComplete(int requestCode, JSONObject jsonObject) {
            HsGenTokenBean genTokenBean = new HsGenTokenBean();
            // optString returns "" when the key is missing, so a reply without resultCode fails
            // the success check and "" is copied as the result code.
            String resultCode = jsonObject.optString("resultCode");
            genTokenBean.setResultMsg(jsonObject.optString("desc"));
            Log.d("HSLight", "一键登录返回:" + resultCode);
            // requestCode is the code passed to getPhoneInfo or loginAuth, and it lets this one
            // listener tell a pre-login reply from a login reply. Any other code still produces a
            // bean that has only resultMsg set.
            if (CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE == requestCode) {
                //预登录
                if (CMCC_SDK_REQUEST_SUCCESSCODE.equals(resultCode)) {
                    // This flag is what later lets quickLogin proceed; the bean is normalised to
                    // code "0" and message "success".
                    preLoginSuccess = true;
                    genTokenBean.setResultCode("0");
                    genTokenBean.setResultMsg("success");
                } else {
                    genTokenBean.setResultCode(resultCode);
                }
            } else if (CMCC_SDK_REQUEST_LOGIN_AUTH_CODE == requestCode) {
                //登录授权
                if (CMCC_SDK_REQUEST_SUCCESSCODE.equals(resultCode)) {
                    genTokenBean.setResultCode("0");
                    genTokenBean.setToken(jsonObject.optString("token"));
                    // The operator is queried from the current network state when the login
                    // succeeds. For example, an operatortype of "1" parses to 1 and selects
                    // operatorArray[1].
                    JSONObject networkInfoJson = mGenAuthnHelper.getNetworkType(mContext.get());
                    int index = Integer.parseInt(networkInfoJson.optString("operatortype", "0"));
                    genTokenBean.setOperatorType(operatorArray[index]);
                    genTokenBean.setResultMsg("登录成功");
                } else {
                    genTokenBean.setResultCode(resultCode);
                }
            }

            // Every reply reaches the listener, including replies with a request code matched by
            // neither branch.
            if (null != hsGenTokenListener) {
                hsGenTokenListener.onResult(genTokenBean);
            }
        }
    };
    /**
     * 配置信息
     */
    private JSONObject targetObj = new JSONObject();

    static {
        // Loading this class alone registers an instance under "cm"; the constructor is private,
        // so this is the only instance this class creates.
        QuickLoginManager.getInstance().addQuickLoginClient("cm", new CmQuickLoginClient());
    }

    private CmQuickLoginClient() {

        // Of all the lifecycle hooks, only onActivityStarted acts; it restyles the SDK's auth
        // activity each time it starts.
        HybridCore.getInstance().registerActivityStateCallbacks(new HybridCore.IActivityStateCallback() {

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the SDK's auth activity is touched. Its two views are looked up by fixed
                // numeric ids, and either may be absent, hence the null checks. Nothing changes
                // until parseStyle has produced cmAuthThemeConfig.
                if (activity instanceof GenLoginAuthActivity) {
                    View loginButton = activity.findViewById(17476);
                    View privacyCheck = activity.findViewById(34952);
                    if (null != cmAuthThemeConfig) {
                        if (null != loginButton) {
                            loginButton.setBackgroundColor(cmAuthThemeConfig.getLoginNormalBackgroundColor());
                        }
                        if (null != privacyCheck) {
                            // The cast assumes the view's layout params are RelativeLayout params,
                            // i.e. that its parent is a RelativeLayout.
                            RelativeLayout.LayoutParams privacyCheckParams = (RelativeLayout.LayoutParams) privacyCheck
                                    .getLayoutParams();
                            // A 2dp top margin is converted to pixels using the stored context.
                            privacyCheckParams.topMargin = GmuUtils.dip2px(mContext.get(),
                                    2.0F);
                            privacyCheck.setLayoutParams(privacyCheckParams);
                        }
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });


    }

    @Override
    public void initLoginClient(Context context) {
        // The context is replaced on every call, even after initialisation has finished.
        mContext = new WeakReference<>(context);
        if (!initFinish) {
            // If the config is missing or has no "config" object, targetObj keeps its initial
            // empty JSONObject, and the SDK calls later read "" for appId and appKey.
            JSONObject gmuConfig = GmuManager.getInstance().loadGmuConfig("cmquicklogin");
            if (null != gmuConfig && gmuConfig.has("config")) {
                JSONObject configObj = gmuConfig.optJSONObject("config");
                if (null != configObj) {
                    // Both credentials default to "" when their keys are absent.
                    String appKey = configObj.optString("app_key_android", "");
                    String appId = configObj.optString("app_id_android", "");
                    generateParamJSON(appId, appKey);
                }
            }
            // The helper is obtained with the application context rather than the passed context.
            mGenAuthnHelper = GenAuthnHelper.getInstance(context.getApplicationContext());
            // parseStyle also runs with a null config and then returns a CmAuthConfig holding only
            // its defaults. mContext is already set at this point, which parseStyle needs for its
            // resource strings.
            cmAuthThemeConfig = parseStyle(gmuConfig);
            initFinish = true;
        }
    }

    @Override
    public void setLoginOption(HsQuickLoginOption option) {
        // A null option is ignored and JSON errors are only printed. Properties are merged into
        // targetObj, but when the config supplies credentials, generateParamJSON replaces
        // targetObj during the first initLoginClient, so options set before that are lost.
        if (null != option) {
            try {
                JSONObject optionObj = option.toJsonObject();
                GmuManager.getInstance().CopyProperties(optionObj, targetObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean initFinish() {
        return initFinish;
    }

    @Override
    public void registerTokenCallback(HsGenTokenListener callback) {
        // Only one listener is held: a later call replaces the earlier one, and passing null stops
        // all callbacks.
        this.hsGenTokenListener = callback;
    }

    private void generateParamJSON(String appID, String appKey) {
        try {
            // The whole object is replaced, not merged, so any earlier option properties are
            // dropped.
            targetObj = new JSONObject();
            targetObj.put("appKey", appKey);
            targetObj.put("appId", appID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void quickPreLogin() {
        // Credentials are read from targetObj on each call, so options merged after init that
        // overwrite appId or appKey take effect here.
        String appID = targetObj.optString("appId");
        String appKey = targetObj.optString("appKey");
        // The reply is delivered to cmLoginTokenListener with request code 1, where a success sets
        // preLoginSuccess.
        mGenAuthnHelper.getPhoneInfo(appID, appKey, cmLoginTokenListener,
                CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
    }

    @Override
    public void quickLogin() {
        // Without a prior successful pre-login, no SDK call is made and the listener gets code
        // "-1" instead.
        if (preLoginSuccess) {
            String appID = targetObj.optString("appId");
            String appKey = targetObj.optString("appKey");
            // The page-in listener is set before loginAuth so that the page-shown event is
            // reported as code "1".
            mGenAuthnHelper.setPageInListener(cmLoginPageInListener);
            // initAuthUI builds and applies a complete theme; in full-screen mode that theme is
            // the final one.
            initAuthUI(cmAuthThemeConfig.isFullScreen());
            if (!cmAuthThemeConfig.isFullScreen()) {
                // The current activity's screen width is converted from pixels to dp and used as
                // the window width with a height of 512. The window is anchored to the bottom and
                // uses the loginDialog theme, replacing the 0,0 window mode and the -1 theme id
                // that initAuthUI set.
                int screenWidth = GmuUtils.getCurrScreenWidth((Activity) mContext.get());
                screenWidth = GmuUtils.px2dp(mContext.get(), screenWidth);
                themeConfigBuilder.setAuthPageWindowMode(screenWidth,
                        512).setWindowBottom(1)
                        .setPrivacyOffsetY_B(10)
                        .setAuthPageWindowOffset(0, 0).setThemeId(R.style.loginDialog);
                // Rebuilding from the same builder keeps every setting from initAuthUI and
                // replaces the theme that was applied there.
                mGenAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());
            }
            mGenAuthnHelper.loginAuth(appID, appKey, cmLoginTokenListener,
                    CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
        } else {
            HsGenTokenBean genTokenBean = new HsGenTokenBean();
            genTokenBean.setResultCode("-1");
            genTokenBean.setResultMsg("预登陆接口调用失败，请重试！");
            if (null != hsGenTokenListener) {
                hsGenTokenListener.onResult(genTokenBean);
            }
        }
    }

    @Override
    public void quickCloseAuthPage() {
        // The theme and page-in listener are cleared before quitting, the same cleanup the
        // back-press handler does.
        if (null != mGenAuthnHelper) {
            mGenAuthnHelper.setAuthThemeConfig(null);
            mGenAuthnHelper.setPageInListener(null);
            mGenAuthnHelper.quitAuthActivity();
        }
        if (null != hsGenTokenListener) {
            // The listener receives a null bean on close, so implementations must handle null.
            hsGenTokenListener.onResult(null);
        }
    }

    /**
     * Every style field has a default that is used when its key is missing or holds another JSON
     * type. typeCheck needs an exact class, so a fontSize of 28.0 (a Double) falls back to the
     * default, while 28 (an Integer) is used. A JSONException stops parsing, and the fields
     * already set are kept.
     */
    private CmAuthConfig parseStyle(JSONObject gmuConfig) {
        CmAuthConfig cmAuthConfig = new CmAuthConfig();

        try {
            if (null != gmuConfig && gmuConfig.has("style")) {
                JSONObject styleObj = gmuConfig.optJSONObject("style");
                if (null != styleObj) {
                    // Full screen is the default when "fullScreen" is missing or not a boolean.
                    boolean fullScreen = true;
                    if (typeCheck(styleObj.opt("fullScreen"), Boolean.class)) {
                        fullScreen = styleObj.getBoolean("fullScreen");
                    }
                    String backgroundImage = "";
                    if (typeCheck(styleObj.opt("backgroundImage"), String.class)) {
                        backgroundImage = styleObj.getString("backgroundImage");
                    }

                    // Colour strings must start with '#'; otherwise getStyleColor returns
                    // "#FFFFFF" parsed.
                    int backgroundColor = getStyleColor(styleObj, "backgroundColor", "#FFFFFF");
                    String logoIcon = "";
                    if (typeCheck(styleObj.opt("logoIcon"), String.class)) {
                        logoIcon = styleObj.getString("logoIcon");
                    }

                    cmAuthConfig.setFullScreen(fullScreen);
                    cmAuthConfig.setBackgroundImage(backgroundImage);
                    cmAuthConfig.setBackgroundColor(backgroundColor);
                    cmAuthConfig.setLogoIcon(logoIcon);

                    JSONObject phoneNumberObj = styleObj.optJSONObject("phoneNumber");
                    if (null != phoneNumberObj) {
                        int phoneNumberFontSize = 28;
                        if (typeCheck(phoneNumberObj.opt("fontSize"), Integer.class)) {
                            phoneNumberFontSize = phoneNumberObj.getInt("fontSize");
                        }
                        // A fontSize of zero or below is replaced, e.g. 0 becomes 28.
                        phoneNumberFontSize = phoneNumberFontSize > 0 ? phoneNumberFontSize : 28;


                        int phoneNumberFontColor = getStyleColor(phoneNumberObj, "fontColor", "#FF333333");
                        cmAuthConfig.setPhoneNumberFontSize(phoneNumberFontSize);
                        cmAuthConfig.setPhoneNumberFontColor(phoneNumberFontColor);
                    }
                    JSONObject loginButtonObj = styleObj.optJSONObject("loginButton");
                    if (null != loginButtonObj) {
                        int loginFontSize = 16;
                        if (typeCheck(loginButtonObj.opt("fontSize"), Integer.class)) {
                            loginFontSize = loginButtonObj.getInt("fontSize");
                        }
                        loginFontSize = loginFontSize > 0 ? loginFontSize : 16;


                        int loginFontColor = getStyleColor(loginButtonObj, "fontColor", "#FFFFFF");

                        // The default button text comes from app resources, so this needs a
                        // non-null context.
                        String loginText = mContext.get().getString(R.string.layout_login);
                        if (typeCheck(loginButtonObj.opt("text"), String.class)) {
                            loginText = loginButtonObj.getString("text");
                        }

                        int loginNormalBackgroundColor = getStyleColor(loginButtonObj, "normalBackgroundColor", "#3379F5");
                        cmAuthConfig.setLoginFontSize(loginFontSize);
                        cmAuthConfig.setLoginFontColor(loginFontColor);
                        cmAuthConfig.setLoginText(loginText);
                        cmAuthConfig.setLoginNormalBackgroundColor(loginNormalBackgroundColor);
                    }

                    JSONObject privacyObj = styleObj.optJSONObject("privacy");
                    if (null != privacyObj) {
                        String checkTipText = "";
                        if (typeCheck(privacyObj.opt("checkTipText"), String.class)) {
                            checkTipText = privacyObj.getString("checkTipText");
                        }

                        int textColor = getStyleColor(privacyObj, "textColor", "#FF3379F5");

                        boolean defaultSelected = false;
                        if (typeCheck(privacyObj.opt("defaultSelected"), Boolean.class)) {
                            defaultSelected = privacyObj.getBoolean("defaultSelected");
                        }

                        cmAuthConfig.setCheckTipText(checkTipText);
                        cmAuthConfig.setPrivacyTextColor(textColor);
                        cmAuthConfig.setDefaultSelected(defaultSelected);

                        // Entries missing a non-empty text or url are skipped without using up a
                        // slot. For example, with four entries where the second lacks a url, the
                        // first and third are kept.
                        JSONArray privacyItemsArr = privacyObj.optJSONArray("privacyItems");
                        if (null != privacyItemsArr) {
                            List<PrivacyItem> privacyItems = new ArrayList<>();
                            for (int i = 0, length = privacyItemsArr.length(); i < length; i++) {
                                PrivacyItem item = new PrivacyItem();
                                // getJSONObject throws when an element is not an object, and that
                                // ends all remaining style parsing through the outer catch.
                                JSONObject jsonObject = privacyItemsArr.getJSONObject(i);
                                String text = "";
                                if (typeCheck(jsonObject.opt("text"), String.class)) {
                                    text = jsonObject.getString("text");
                                }

                                String url = "";
                                if (typeCheck(jsonObject.opt("url"), String.class)) {
                                    url = jsonObject.getString("url");
                                }

                                if (checkNotNull(text) && checkNotNull(url)) {
                                    item.setText(text);
                                    item.setUrl(url);
                                    privacyItems.add(item);
                                }

                            }
                            // At most two valid items are kept, matching the two custom clause
                            // slots that initAuthUI fills.
                            cmAuthConfig.setPrivacyItems(privacyItems.subList(0, privacyItems.size() > 2 ? 2
                                    : privacyItems.size()));

                        }

                    }

                    JSONObject otherLoginBtnObj = styleObj.optJSONObject("otherLoginButton");
                    if (null != otherLoginBtnObj) {
                        String otherLoginText = mContext.get().getString(R.string.login_with_other_method);
                        if (typeCheck(otherLoginBtnObj.opt("text"), String.class)) {
                            otherLoginText = otherLoginBtnObj.getString("text");
                        }

                        boolean visible = true;
                        if (typeCheck(otherLoginBtnObj.opt("visible"), Boolean.class)) {
                            visible = otherLoginBtnObj.getBoolean("visible");
                        }

                        cmAuthConfig.setOtherLoginText(otherLoginText);
                        cmAuthConfig.setOtherLoginVisible(visible);
                    }

                    JSONObject thirdLoginBtnObj = styleObj.optJSONObject("thirdLogin");
                    if (null != thirdLoginBtnObj) {

                        JSONArray buttonsArr = thirdLoginBtnObj.optJSONArray("buttons");
                        if (null != buttonsArr) {
                            List<ThirdLoginButton> thirdLoginButtons = new ArrayList<>();
                            for (int i = 0, length = buttonsArr.length(); i < length; i++) {
                                ThirdLoginButton button = new ThirdLoginButton();
                                JSONObject jsonObject = buttonsArr.getJSONObject(i);
                                String provider = "";
                                if (typeCheck(jsonObject.opt("provider"), String.class)) {
                                    provider = jsonObject.getString("provider");
                                }
                                // Entries with this provider are dropped before the validity
                                // check.
                                if ("apple".equals(provider)) {
                                    continue;
                                }
                                String icon = "";
                                if (typeCheck(jsonObject.opt("icon"), String.class)) {
                                    icon = jsonObject.getString("icon");
                                }
                                if (checkNotNull(provider) && checkNotNull(icon)) {
                                    button.setIcon(icon);
                                    button.setProvider(provider);
                                    thirdLoginButtons.add(button);
                                }
                            }
                            // At most three buttons are kept, matching the three image-button
                            // slots that layoutUI fills by position.
                            cmAuthConfig.setThirdLoginButtons(thirdLoginButtons.subList(0, thirdLoginButtons.size() > 3 ? 3
                                    : thirdLoginButtons.size()));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmAuthConfig;
    }

    /**
     * The content view is built first because initAuthView may change the offsets this builder
     * reads. Privacy items are then split into the first (N1) and second (N) clause slots.
     */
    private void initAuthUI(boolean isFull) {
        View authView = initAuthView(isFull);
        String privacyText = "";
        String customUrlN1 = "";
        String customTextN1 = "";
        String customUrlN = "";
        String customTextN = "";
        List<PrivacyItem> privacyItems = cmAuthThemeConfig.getPrivacyItems();
        if (null != privacyItems) {
            for (int i = 0; i < privacyItems.size(); i++) {
                // Texts are joined with no separator, e.g. items "A" and "B" give privacyText
                // "AB".
                privacyText = privacyText + privacyItems.get(i).getText();
                if (i == 0) {
                    customTextN1 = privacyItems.get(i).getText();
                    customUrlN1 = privacyItems.get(i).getUrl();
                } else if (i == 1) {
                    customTextN = privacyItems.get(i).getText();
                    customUrlN = privacyItems.get(i).getUrl();
                }
            }
        }

        // Starts with window mode 0,0 and theme id -1; quickLogin overrides these for half screen.
        themeConfigBuilder = new GenAuthThemeConfig
                .Builder()
                .setAuthContentView(authView)
                .setNumberSize(cmAuthThemeConfig.getPhoneNumberFontSize(), false)
                .setNumberColor(cmAuthThemeConfig.getPhoneNumberFontColor())
                .setNumFieldOffsetY(numberOffsetY)
                .setLogBtnOffsetY(loginBtnOffsetY)
                .setLogBtnText(cmAuthThemeConfig.getLoginText(), cmAuthThemeConfig.getLoginFontColor(),
                        cmAuthThemeConfig.getLoginFontSize(), false)
                .setCheckTipText(cmAuthThemeConfig.getCheckTipText())
                .setPrivacyState(cmAuthThemeConfig.isDefaultSelected())
                .setGenBackPressedListener(new GenBackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        // Back press clears the theme and page-in listener like quickCloseAuthPage
                        // does, but does not notify hsGenTokenListener.
                        mGenAuthnHelper.setAuthThemeConfig(null);
                        mGenAuthnHelper.setPageInListener(null);
                    }
                })
                .setAuthPageWindowMode(0, 0).setThemeId(-1)
                .setAuthPageActIn("in_activity", "out_activity");

        // Clause text is grey, and the configured privacy colour is used for the links. The
        // alignment text is the start resource, then a literal $$-delimited marker, then
        // privacyText, then the end resource, and the two custom clauses fill the first two slot
        // pairs.
        themeConfigBuilder.setClauseColor(Color.parseColor("#FF999999"), cmAuthThemeConfig.getPrivacyTextColor())
                .setPrivacyAlignment(
                        mContext.get().getString(R.string.privacy_start) + "$$运营商条款$$"
                                + privacyText + mContext.get().getString(R.string.privacy_end),
                        customTextN1, customUrlN1, customTextN, customUrlN, "", "", "", "");

        // Applied now; quickLogin may apply a rebuilt version for half screen.
        mGenAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());
    }

    /**
     * The layout is picked by mode, and full screen also raises the offsets that initAuthUI reads
     * next. The RelativeLayout serves only as the parent for layout params: inflation does not
     * attach to it, and it is not returned.
     */
    private View initAuthView(boolean isFull) {
        RelativeLayout main = new RelativeLayout(mContext.get());
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        main.setLayoutParams(mainParams);
        View view;
        if (isFull) {
            // 全屏模式
            view = LayoutInflater.from(mContext.get()).inflate(R.layout.cmauth_layout, main, false);
            numberOffsetY = 350;
            loginBtnOffsetY = 420;
        } else {
            // 半屏模式
            view = LayoutInflater.from(mContext.get()).inflate(
                    R.layout.cmauth_dialog_layout, main, false);
        }
        // Styling and click handlers apply only inside this subtree of the inflated view.
        View authLayout = view.findViewById(R.id.relayout); //一键登录界面的父布局
        // Runs before the listeners are attached and fills thirdBtnMap, which onClick depends on.
        layoutUI(authLayout);
        // 微信登录点击事件
        authLayout.findViewById(R.id.unvs_btn_wechat).setOnClickListener(this);
        // The close button is handled separately in onClick, without a callback.
        authLayout.findViewById(R.id.closeAuth).setOnClickListener(this);
        // QQ登录点击事件
        authLayout.findViewById(R.id.unvs_btn_qq).setOnClickListener(this);
        // 微博登录点击事件
        authLayout.findViewById(R.id.unvs_btn_weibo).setOnClickListener(this);
        // Returns the inflated view itself, not the RelativeLayout wrapper.
        return view;
    }

    private void layoutUI(View authView) {
        if (checkNotNull(cmAuthThemeConfig.getLogoIcon())) {
            ImageView logoIcon = authView.findViewById(R.id.img_unvs_logo);
            setImageSrc(logoIcon, cmAuthThemeConfig.getLogoIcon());
        }

        // The background colour is set first; an image replaces it only when its drawable loads.
        authView.setBackgroundColor(cmAuthThemeConfig.getBackgroundColor());
        if (checkNotNull(cmAuthThemeConfig.getBackgroundImage())) {
            setBackGroundImage(authView, cmAuthThemeConfig.getBackgroundImage());
        }

        // The other-login row is shown and its text set only when visible is true; otherwise the
        // row is left as the layout defines it.
        if (cmAuthThemeConfig.isOtherLoginVisible()) {
            authView.findViewById(R.id.cm_other_login_layout).setVisibility(View.VISIBLE);
            TextView otherLoginBtn = authView.findViewById(R.id.unvs_txt_login_other_method);
            otherLoginBtn.setText(cmAuthThemeConfig.getOtherLoginText());
        }

        List<ThirdLoginButton> thirdLoginButtons = cmAuthThemeConfig.getThirdLoginButtons();


        if (null != thirdLoginButtons) {
            String provider = "";
            String icon = "";
            // Position picks the slot: index 0, 1 and 2 map to the three image buttons in order.
            // The list was capped at three by parseStyle.
            for (int i = 0; i < thirdLoginButtons.size(); i++) {
                ThirdLoginButton button = thirdLoginButtons.get(i);
                provider = button.getProvider();
                icon = button.getIcon();
                ImageView imgBtn = null;
                if (i == 0) {
                    imgBtn = authView.findViewById(R.id.unvs_btn_wechat);
                    thirdBtnMap.put(R.id.unvs_btn_wechat, provider);
                } else if (i == 1) {
                    imgBtn = authView.findViewById(R.id.unvs_btn_qq);
                    thirdBtnMap.put(R.id.unvs_btn_qq, provider);
                } else if (i == 2) {
                    imgBtn = authView.findViewById(R.id.unvs_btn_weibo);
                    thirdBtnMap.put(R.id.unvs_btn_weibo, provider);
                }
                setImageSrc(imgBtn, icon);
            }
        }
    }

    /**
     * True only for a non-null, non-empty string.
     */
    private boolean checkNotNull(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * The icon name is resolved to a path through GmuManager; if no drawable loads, the view is
     * left unchanged.
     */
    private void setBackGroundImage(View authView, String imageIcon) {
        String directory = GmuManager.getInstance().getGMUIconDirectory(imageIcon);
        Drawable drawable = GmuUtils.getDrawable((Activity) mContext.get(), directory);
        if (null != drawable) {
            if (authView.getVisibility() != View.VISIBLE) {
                authView.setVisibility(View.VISIBLE);
            }
            authView.setBackground(drawable);
        }
    }

    /**
     * Same loading as setBackGroundImage, but sets the ImageView's source and makes the view
     * visible only when a drawable loads.
     */
    private void setImageSrc(ImageView imageView, String imageIcon) {
        String directory = GmuManager.getInstance().getGMUIconDirectory(imageIcon);
        Drawable drawable = GmuUtils.getDrawable((Activity) mContext.get(), directory);
        if (null != drawable) {
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Returns the parsed colour for a string starting with '#', and the parsed default in every
     * other case. For example, "#FF0000" is used as given, while "red", "", a non-string value or
     * an unparseable "#xyz" (its exception is caught) all yield the default.
     */
    private int getStyleColor(JSONObject styleObj, String colorKey, String defaultColor) {
        try {
            if (null != styleObj && styleObj.has(colorKey)) {
                String colorText = defaultColor;
                if (typeCheck(styleObj.get(colorKey), String.class)) {
                    colorText = styleObj.getString(colorKey);
                }
                if (!TextUtils.isEmpty(colorText)) {
                    if (colorText.startsWith("#")) {
                        return Color.parseColor(colorText);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.parseColor(defaultColor);
    }

    /**
     * A null value gives false. The class must match exactly, so subclasses and other numeric
     * types such as Long for Integer are rejected.
     */
    private boolean typeCheck(Object value, Class cls) {
        if (null == value) {
            return false;
        }
        return value.getClass().equals(cls);
    }

    @Override
    public void onClick(View v) {
        // Close quits the auth page and returns without a callback. Any other click reports code
        // "2" with the provider mapped to the view id, which is null for an unmapped id.
        int viewId = v.getId();

        if (viewId == R.id.closeAuth) {
            if (null != mGenAuthnHelper) {
                mGenAuthnHelper.quitAuthActivity();
            }
            return;
        }

        HsGenTokenBean genTokenBean = new HsGenTokenBean();
        genTokenBean.setResultMsg("三方登录选项被点击");
        genTokenBean.setResultCode("2");
        genTokenBean.setProvider(thirdBtnMap.get(viewId));
        if (null != hsGenTokenListener) {
            hsGenTokenListener.onResult(genTokenBean);
        }
    }


}
