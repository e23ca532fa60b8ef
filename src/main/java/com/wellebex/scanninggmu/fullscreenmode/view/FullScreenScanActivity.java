/*
 * Full-screen scan page that a GMU host opens as a plugin. It reads scan options from the page's
 * input params into a static config and hands that config to the scan surface and the action menu.
 * It asks for camera permission and, when the torch control is enabled, starts a light sensor that
 * shows or hides the torch button. A code decoded from the live camera or from an album image
 * decoded on a worker thread ends in finishSuccess, which passes the text to the static result
 * callback and closes the page. The order in onSetContentView matters because later init steps
 * read views and config set by earlier ones.
 */
package com.wellebex.scanninggmu.fullscreenmode.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.utils.permission.PermissionBean;
import com.wellebex.gmubase.utils.permission.PermissionCallback;
import com.wellebex.gmubase.utils.permission.PermissionUtils;
import com.wellebex.gmubase.widget.PageBaseActivity;
import com.wellebex.scanninggmu.IScanningGMUCallback;
import com.wellebex.scanninggmu.R;
import com.wellebex.scanninggmu.fullscreenmode.callback.LightSensorCallback;
import com.wellebex.scanninggmu.fullscreenmode.callback.OnScanCallback;
import com.wellebex.scanninggmu.fullscreenmode.manager.LightSensorManager;
import com.wellebex.scanninggmu.fullscreenmode.model.GMUScanConfig;
import com.wellebex.scanninggmu.fullscreenmode.utils.ImageUtils;
import com.wellebex.scanninggmu.fullscreenmode.utils.ZXingUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 扫码页面，作为GMU插件，被GMU拉起
 *
 */
public class FullScreenScanActivity extends PageBaseActivity {

    private static final String TAG = FullScreenScanActivity.class.getSimpleName();

    /**
     * 接受图片的请求码
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 10010;

    private ScanActionMenuView mActionMenuView;
    private ScanSurfaceView scanSurfaceView;
    private RelativeLayout rootRl;
    private View fakeStatusBar;
    /**
     * Main-looper handler, used to delay closing after a live scan by 200 ms.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The one record of torch state; openLight and closeLight test it so repeated calls do
     * nothing, and the sensor callback reads it to keep the button visible while the torch is on.
     */
    private boolean isLightOn = false;
    /**
     * Rebuilt by initIntent each time the page is created; static, so it keeps the last page's
     * values until the next build.
     */
    private static GMUScanConfig gmuScanConfig;
    private Context context;
    /**
     * Set when content is created and cleared in finishFinal.
     */
    private static WeakReference<FullScreenScanActivity> sActivityRef;

    /**
     * 光线传感器，控制手电筒按钮的显示
     */
    private LightSensorManager lightSensorManager;


    /**
     * 扫码结果回调
     */
    private static IScanningGMUCallback mScanningGMUCallback;


    /**
     * 设置扫码结果回调
     */
    public static void setScanningResultCallback(IScanningGMUCallback callback) {
        // Kept statically across page instances; finishSuccess and finishFailed read it at the
        // moment they run.
        mScanningGMUCallback = callback;
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup rootView) {
        // The scan layout must be inflated into the base layout's content container before any
        // findViewById in the init methods below.
        View.inflate(context, R.layout.scanning_gmu_full_activity, mLayout.getContent());

        sActivityRef = new WeakReference<FullScreenScanActivity>(this);

        this.context = context;
        initSurfaceView();
        initMenuView();
        // initIntent runs after both views are found because it pushes the built config into them.
        initIntent();

        // Must follow initIntent: the sensor is started or skipped based on the config just built.
        initLightSensor();
        initCameraPermission();
    }

    @Override
    protected void onInitPage() {
        // 扫码页面即ActionBar隐藏
        getHeader().setVisibility(View.GONE);
        getBaseLayout().getfillEmptyPostionView().setVisibility(View.GONE);
    }

    private void initLightSensor() {
        // With the torch control disabled no sensor is created, so lightSensorManager stays null,
        // which onDestroy checks.
        if (gmuScanConfig == null || !gmuScanConfig.isShowLightController()) {
            return;
        }
        lightSensorManager = LightSensorManager.getInstance();
        lightSensorManager.setLightSensorCallback(new LightSensorCallback() {
            @Override
            public void checkLight() {
                // 灯亮着时不隐藏按钮
                if (!isLightOn) {
                    hideLightBtn();
                }
            }

            @Override
            public void checkDark() {
                showLightBtn();
            }
        });

        // Starts delivering checkLight and checkDark; it is stopped in onDestroy.
        lightSensorManager.start(this);

    }


    /**
     * 摄像头权限申请及尝试拉起摄像头
     */
    private void initCameraPermission() {
        // When permission is missing, onResume skips the surface, so a later grant must set the
        // flag and resume the surface by hand.
        if (!checkCameraPermission()) {
            PermissionUtils.requestPermission(this, getCameraPermissionBean(), new PermissionCallback() {
                @Override
                public void onPermissionResult(ArrayList<PermissionBean> permissionResultList) {
                    // Only the camera permission is requested, so index 0 is its result.
                    PermissionBean permissionBean = permissionResultList.get(0);
                    if (permissionBean.getPermissionStatus() == PermissionBean.STATUS_GRANTED) {
                        if(scanSurfaceView != null){
                            scanSurfaceView.setHasCameraPermission(true);
                            scanSurfaceView.onResume();
                        }
                    } else {
                        // A plain denial leaves the page open with no camera; only choosing to go
                        // to settings closes it.
                        if (permissionBean.isUserSelectGuideToSetting()) {
                            // 用户选择去设置则关闭页面
                            finishFinal();
                        }
                    }
                }
            });
        } else {
            if(scanSurfaceView != null){
                // Permission already held: starting the preview is left to onResume.
                scanSurfaceView.setHasCameraPermission(true);
            }
        }
    }

    /**
     * 设置摄像头权限Bean
     */
    private PermissionBean getCameraPermissionBean() {
        PermissionBean cameraBean =
                new PermissionBean(Manifest.permission.CAMERA);
        cameraBean.setToastTitle("相机权限使用说明");
        cameraBean.setToastMessage("为确保能正确使用扫一扫功能，需获取你的设备的相机权限，允许后，你也可以随时通过手机系统设置对授权进行管理。");
        // Both guide-to-settings flags are on, so any denial can offer the settings prompt checked
        // in the result callback.
        cameraBean.setGuideToSettingIfDenied(true);

        cameraBean.setGuideToSettingIfPermanentDenied(true);
        cameraBean.setGotoSettingTipTitle("权限申请");
        cameraBean.setGotoSettingTipMessage("在设置-应用-" + AppConfig.getAppName()
                + "-权限中开启相机权限，以正常使用扫一扫功能");
        return cameraBean;
    }

    private boolean checkCameraPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void initMenuView() {
        fakeStatusBar = findViewById(R.id.fakeStatusBar);
        rootRl = findViewById(R.id.scan_root_rl);
        mActionMenuView = findViewById(R.id.action_menu_view);
        mActionMenuView.setOnScanActionMenuListener(new ScanActionMenuView.OnScanActionMenuListener() {
            @Override
            public void onBack() {
                finishFinal();
            }

            @Override
            public void onLight() {
                // Turning the torch off also hides its button; with the sensor running, checkDark
                // can show it again.
                if (isLightOn) {
                    closeLight();
                    hideLightBtn();
                } else {
                    openLight();
                }
            }

            @Override
            public void onPhoto() {
                // 获取之前请先做权限检查
                if (!checkStoragePermission()) {
                    requestStoragePermission();
                } else {
                    getImageFromAlbum();
                }
            }
        });
    }

    private void initSurfaceView() {
        scanSurfaceView = findViewById(R.id.scan_surface_view);
        // The surface learns the current permission before init; initCameraPermission later sets
        // it to true if the user grants it.
        scanSurfaceView.setHasCameraPermission(checkCameraPermission());
        scanSurfaceView.init(this);
        scanSurfaceView.setOnScanCallback(new OnScanCallback() {
            @Override
            public void onScanSuccess(final String resultTxt, final Bitmap barcodeBmp) {
                // 延迟显示结果闪动效果
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the page began closing during the 200 ms delay, for example after a
                        // back press, the result is dropped, so no report follows a cancel.
                        if (!isFinishing()) {
                            finishSuccess(resultTxt);
                        }
                    }
                }, 200);
            }

            @Override
            public void onStopScan() {
                // The menu hides while scanning is stopped and reappears when it restarts.
                mActionMenuView.setVisibility(View.GONE);
            }

            @Override
            public void onRestartScan() {
                mActionMenuView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String error) {
                finishFailed(error);
            }
        });
    }

    private void openLight() {
        // The guard keeps the camera light, the menu icon and the flag in step; finishFinal relies
        // on closeLight doing nothing when the torch is already off.
        if (!isLightOn) {
            isLightOn = true;
            scanSurfaceView.getCameraManager().openLight();
            mActionMenuView.openLight();
        }
    }

    private void closeLight() {
        if (isLightOn) {
            isLightOn = false;
            scanSurfaceView.getCameraManager().offLight();
            mActionMenuView.closeLight();
        }
    }

    private void showLightBtn() {
        // Only changes the button when its visibility actually differs.
        if (!mActionMenuView.isScanLightBtVisible()) {
            mActionMenuView.showLightBtn();
        }
    }

    private void hideLightBtn() {
        if (mActionMenuView.isScanLightBtVisible()) {
            mActionMenuView.hideLightBtn();
        }
    }

    private void setScanTip(String tip) {
        mActionMenuView.setScanTip(tip);
    }

    /**
     * 处理内嵌页面传递过来注入的数据，配置扫码参数
     */
    private void initIntent() {
        // optString returns an empty string for a missing key, and the isEmpty checks below then
        // leave the builder's default in place; e.g. no scanTip keeps the default hint.
        JSONObject scanParams = getGMUConfig().getInputParams();
        String scanType = scanParams.optString("scanType");
        String scanTip = scanParams.optString("scanTip");
        // Torch control and album button are both shown unless the params set them to false.
        boolean showTorch = scanParams.optBoolean(
                "isShowTorch", true);
        String torchOpenTips = scanParams.optString("torchOpenTips");
        String torchCloseTips = scanParams.optString("torchCloseTips");
        boolean showPhotoButton = scanParams.optBoolean(
                "isShowPhotoButton", true);
        // Image ids default to -1, and only positive values override the builder, so a missing key
        // or a value of 0 keeps the default image.
        int resultMultiPointImage = scanParams.optInt("mutliCodeTagImage", -1);
        int resultSignlePointImage = scanParams.optInt("singleCodeTagImage", -1);
        String multiCodeTip = scanParams.optString("mutliCodeTips");

        GMUScanConfig.Builder gmuScanConfigBuilder = new GMUScanConfig.Builder();
        if (!TextUtils.isEmpty(scanType)) {
            gmuScanConfigBuilder.setScanType(scanType);
        }
        if (!TextUtils.isEmpty(scanTip)) {
            gmuScanConfigBuilder.setScanHintText(scanTip);
        }
        gmuScanConfigBuilder.isShowLightController(showTorch);
        if (!TextUtils.isEmpty(torchOpenTips)) {
            gmuScanConfigBuilder.setTorchOpenTips(torchOpenTips);
        }
        if (!TextUtils.isEmpty(torchCloseTips)) {
            gmuScanConfigBuilder.setTorchCloseTips(torchCloseTips);
        }
        gmuScanConfigBuilder.isShowPhotoAlbum(showPhotoButton);

        if (resultMultiPointImage > 0) {
            gmuScanConfigBuilder.setResultMultiPointImage(resultMultiPointImage);
        }

        if (resultSignlePointImage > 0) {
            gmuScanConfigBuilder.setResultSignlePointImage(resultSignlePointImage);
        }

        if (!TextUtils.isEmpty(multiCodeTip)) {
            gmuScanConfigBuilder.setScanResultHintText(multiCodeTip);
        }


        // The same config object is later read by onBackPressed to restore the hint and by the
        // album decode to choose its toast.
        gmuScanConfig = gmuScanConfigBuilder.builder();
        scanSurfaceView.setScanConfig(gmuScanConfig);
        mActionMenuView.setScanConfig(gmuScanConfig);
    }

    /**
     * 检查读取文件权限
     */
    private boolean checkStoragePermission() {
        // Album picking requires this read permission; onPhoto checks it first.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请读取文件权限
     */
    private void requestStoragePermission() {
        // Same flow as the camera request, except that a grant opens the picker at once.
        PermissionUtils.requestPermission(this, getStoragePermissionBean(), new PermissionCallback() {
            @Override
            public void onPermissionResult(ArrayList<PermissionBean> permissionResultList) {
                PermissionBean permissionBean = permissionResultList.get(0);
                if (permissionBean.getPermissionStatus() == PermissionBean.STATUS_GRANTED) {
                    getImageFromAlbum();
                } else {
                    if (permissionBean.isUserSelectGuideToSetting()) {
                        finishFinal();
                    }
                }
            }
        });
    }

    /**
     * 存储权限Bean
     */
    private PermissionBean getStoragePermissionBean() {
        PermissionBean storageBean =
                new PermissionBean(Manifest.permission.READ_EXTERNAL_STORAGE);
        storageBean.setToastTitle("存储权限使用说明");
        storageBean.setToastMessage("为确保你能在相册里选择图片，需要获取你的设备存储权限，允许后，你也可以随时通过手机系统设置对授权进行管理。");
        storageBean.setGuideToSettingIfDenied(true);

        storageBean.setGuideToSettingIfPermanentDenied(true);
        storageBean.setGotoSettingTipTitle("权限申请");
        storageBean.setGotoSettingTipMessage("在设置-应用-" + AppConfig.getAppName() + "-权限中开启存储权限，以正常使用图片扫码功能");
        return storageBean;
    }

    /**
     * 请求获取内存卡中的照片
     */
    public void getImageFromAlbum() {
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        // The picked image comes back to onActivityResult under this request code.
        startActivityForResult(innerIntent, REQUEST_CODE_PICK_IMAGE);
    }


    /**
     * 选择图片的请求结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base class gets the result first so its own requests are still handled.
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: // 接收到内存选择图片请求
                // A cancelled pick or a null intent does nothing and the camera scan keeps
                // running.
                if (resultCode == RESULT_OK) {
                    if (intent == null) {
                        return;
                    }
                    Uri uri = intent.getData();

                    // The path is resolved on the main thread; only decoding moves to a worker.
                    final String picturePath = ImageUtils.getImageAbsolutePath(context, uri);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding blocks, so it runs on a new thread, and the result is
                            // posted back because finishing and toasts must run on the UI thread.
                            final String decodedString = ZXingUtils.syncDecodeQRCode(picturePath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A page that closed meanwhile reports nothing.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(decodedString)) {
                                        finishSuccess(decodedString);
                                    } else {
                                        // With no code found, the toast depends on the configured
                                        // scan type; a type matching neither constant shows
                                        // nothing and the page stays open.
                                        if (GMUScanConfig.SCAN_TYPE_QRCODE.equals(gmuScanConfig.getScanType())) {
                                            Toast.makeText(FullScreenScanActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                                        }
                                        if (GMUScanConfig.SCAN_TYPE_BARCODE.equals(gmuScanConfig.getScanType())) {
                                            Toast.makeText(FullScreenScanActivity.this, "未发现条形码", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }
                    }).start();
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without camera permission the surface's lifecycle calls are skipped;
        // initCameraPermission resumes it after a runtime grant.
        if (scanSurfaceView != null && checkCameraPermission()) {
            scanSurfaceView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanSurfaceView != null && checkCameraPermission()) {
            scanSurfaceView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The surface and sensor are released before the base class tears down.
        if (scanSurfaceView != null) {
            scanSurfaceView.onDestroy();
        }
        if (lightSensorManager != null) {
            lightSensorManager.stop();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 这里自己处理返回键逻辑
        if (scanSurfaceView != null && scanSurfaceView.isResultPointViewShow()) {
            scanSurfaceView.hideResultPointView();
            scanSurfaceView.restartScan();
            setScanTip(gmuScanConfig.getScanHintText());
        } else {
            finishCancel();
        }
    }

    /**
     * 扫码失败后的处理
     */
    private void finishFailed(final String result) {
        // Errors reach the same callback method as successful text, then the page closes; with no
        // callback it just closes.
        if (mScanningGMUCallback != null) {
            mScanningGMUCallback.scanResultCallback(result);
            finishFinal();
        } else {
            finishFinal();
        }
    }

    /**
     * 扫码取消后处理
     */
    private void finishCancel() {
        // A cancel reports nothing to the callback; either way the page just closes.
        if (mScanningGMUCallback != null) {
            finishFinal();
        } else {
            finishFinal();
        }
    }

    /**
     * 扫码成功后的处理
     */
    private void finishSuccess(String result) {
        if (mScanningGMUCallback != null) {
            mScanningGMUCallback.scanResultCallback(result);
            finishFinal();
        } else {
            finishFinal();
        }
    }

    private void finishFinal() {
        // Clears the page reference and switches the torch off before closing; closeLight does
        // nothing if the torch is already off.
        sActivityRef = null;
        closeLight();/*主动关闭闪光灯*/
        // 关闭页面
        HybridCore.getInstance().getPageManager().back();
    }

}
