package com.wellebex.scanninggmu.fullscreenmode.model;

import com.wellebex.scanninggmu.R;

/** How the scan page scans and what it shows; built from the page's input params. */
public class GMUScanConfig {
    public static final String SCAN_TYPE_QRCODE = "qrcode";
    public static final String SCAN_TYPE_BARCODE = "barcode";

    private String scanType = SCAN_TYPE_QRCODE;
    private String scanHintText;
    private String torchOpenTips = "轻触照亮";
    private String torchCloseTips = "轻触关闭";
    private String scanResultHintText = "发现多个码，请点击选择其中一个";
    private boolean showLightController = true;
    private boolean showPhotoAlbum = true;
    private int resultMultiPointImage = R.drawable.scanning_gmu_point_multi;
    private int resultSignlePointImage = R.drawable.scanning_gmu_point_single;

    private GMUScanConfig() {
    }

    /** "qrcode" (QR codes), "barcode" (1-D bar codes) or another value (every format). */
    public String getScanType() {
        return scanType;
    }

    /** The tip under the scan area; by default it names the scan type. */
    public String getScanHintText() {
        if (scanHintText != null) {
            return scanHintText;
        }
        return SCAN_TYPE_BARCODE.equals(scanType) ? "将条形码放入框内，即可自动扫描" : "将二维码放入框内，即可自动扫描";
    }

    /** Shown at the torch button while the light is off. */
    public String getTorchOpenTips() {
        return torchOpenTips;
    }

    /** Shown at the torch button while the light is on. */
    public String getTorchCloseTips() {
        return torchCloseTips;
    }

    /** Shown when several codes were found. */
    public String getScanResultHintText() {
        return scanResultHintText;
    }

    public boolean isShowLightController() {
        return showLightController;
    }

    public boolean isShowPhotoAlbum() {
        return showPhotoAlbum;
    }

    public int getResultMultiPointImage() {
        return resultMultiPointImage;
    }

    public int getResultSignlePointImage() {
        return resultSignlePointImage;
    }

    public static class Builder {
        private final GMUScanConfig config = new GMUScanConfig();

        public Builder setScanType(String scanType) {
            config.scanType = scanType;
            return this;
        }

        public Builder setScanHintText(String scanHintText) {
            config.scanHintText = scanHintText;
            return this;
        }

        public Builder setTorchOpenTips(String torchOpenTips) {
            config.torchOpenTips = torchOpenTips;
            return this;
        }

        public Builder setTorchCloseTips(String torchCloseTips) {
            config.torchCloseTips = torchCloseTips;
            return this;
        }

        public Builder setScanResultHintText(String scanResultHintText) {
            config.scanResultHintText = scanResultHintText;
            return this;
        }

        public Builder isShowLightController(boolean show) {
            config.showLightController = show;
            return this;
        }

        public Builder isShowPhotoAlbum(boolean show) {
            config.showPhotoAlbum = show;
            return this;
        }

        public Builder setResultMultiPointImage(int resId) {
            config.resultMultiPointImage = resId;
            return this;
        }

        public Builder setResultSignlePointImage(int resId) {
            config.resultSignlePointImage = resId;
            return this;
        }

        public GMUScanConfig builder() {
            return config;
        }
    }
}
