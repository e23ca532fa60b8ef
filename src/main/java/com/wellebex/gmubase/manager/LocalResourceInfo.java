package com.wellebex.gmubase.manager;

/** The result of a local resource's safety check: safe, or the error code and text of why not. */
public class LocalResourceInfo {
    private final boolean safe;
    private final String resErrorCode;
    private final String resErrorInfo;

    private LocalResourceInfo(boolean safe, String code, String info) {
        this.safe = safe;
        this.resErrorCode = code;
        this.resErrorInfo = info;
    }

    public static LocalResourceInfo generateLocalResSafeInfo() {
        return new LocalResourceInfo(true, "", "");
    }

    /** Codes: 10670009 file missing, 10670010 no hash for the file, 10670011 hash mismatch. */
    public static LocalResourceInfo generateLocalResUnSafeInfo(String resPath, String code) {
        String reason = "10670009".equals(code) ? "资源文件不存在" : "10670010".equals(code) ? "资源文件无校验值" : "资源文件校验失败";
        return new LocalResourceInfo(false, code, reason + ": " + resPath);
    }

    public boolean isSafe() {
        return safe;
    }

    public String getResErrorCode() {
        return resErrorCode;
    }

    public String getResErrorInfo() {
        return resErrorInfo;
    }
}
