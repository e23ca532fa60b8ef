package com.wellebex.scanninggmu.fullscreenmode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.scanninggmu.R;
import com.wellebex.scanninggmu.fullscreenmode.model.GMUScanConfig;

/**
 * The controls over the scan preview: back, the scan tip, the torch button with its tip, and the
 * album button. The torch button is shown when the config shows the light controller.
 */
public class ScanActionMenuView extends RelativeLayout {
    private final TextView backBt;
    private final TextView scanTipTv;
    private final TextView lightBt;
    private final TextView photoBt;
    private GMUScanConfig scanConfig;
    private OnScanActionMenuListener listener;

    public ScanActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.scanning_gmu_action_menu, this);
        backBt = findViewById(R.id.scan_back_bt);
        scanTipTv = findViewById(R.id.scan_tip_tv);
        lightBt = findViewById(R.id.scan_light_bt);
        photoBt = findViewById(R.id.scan_photo_bt);
        backBt.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBack();
            }
        });
        lightBt.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLight();
            }
        });
        photoBt.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhoto();
            }
        });
    }

    public void setOnScanActionMenuListener(OnScanActionMenuListener listener) {
        this.listener = listener;
    }

    public void setScanConfig(GMUScanConfig scanConfig) {
        this.scanConfig = scanConfig;
        setScanTip(scanConfig.getScanHintText());
        closeLight();
        lightBt.setVisibility(scanConfig.isShowLightController() ? VISIBLE : GONE);
        photoBt.setVisibility(scanConfig.isShowPhotoAlbum() ? VISIBLE : GONE);
    }

    public void setScanTip(String tip) {
        scanTipTv.setText(tip);
    }

    /** Shows the torch as on, with the tip for turning it off. */
    public void openLight() {
        lightBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.scanning_gmu_light_on, 0, 0);
        lightBt.setText(scanConfig.getTorchCloseTips());
    }

    /** Shows the torch as off, with the tip for turning it on. */
    public void closeLight() {
        lightBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.scanning_gmu_light_off, 0, 0);
        lightBt.setText(scanConfig.getTorchOpenTips());
    }

    public boolean isScanLightBtVisible() {
        return lightBt.getVisibility() == VISIBLE;
    }

    public void showLightBtn() {
        lightBt.setVisibility(VISIBLE);
    }

    public void hideLightBtn() {
        lightBt.setVisibility(GONE);
    }

    public interface OnScanActionMenuListener {
        void onBack();

        void onLight();

        void onPhoto();
    }
}
