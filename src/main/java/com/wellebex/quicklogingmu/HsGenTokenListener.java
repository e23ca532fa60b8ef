package com.wellebex.quicklogingmu;

/**
 * Callback handed to a login client through registerTokenCallback; receives either a token result
 * or a failure message.
 */
public interface HsGenTokenListener {
    /**
     * 获取token成功回调
     */
    void onResult(HsGenTokenBean result);

    /**
     * 获取token失败回调
     * @param msg : （error message）
     */
    void onFail(String msg);
}
