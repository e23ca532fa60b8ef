package com.wellebex.quicklogingmu;

/**
 * One result of a quick-login client: resultCode "0" success, "1" auth page shown, "2" a
 * third-party button tapped, "-1" no pre-login yet, else the provider's own code.
 */
public class HsGenTokenBean {
    private String resultCode;
    private String resultMsg;
    private String token;
    private String operatorType;
    private String provider;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
