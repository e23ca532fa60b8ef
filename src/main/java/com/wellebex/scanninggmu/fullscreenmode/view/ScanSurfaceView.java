/*
 * Preview starts only when the camera is open (resumed) and the surface exists (hasSurface);
 * whichever of onResume or surfaceCreated comes second calls startPreview. The host sets
 * permission, callback and config, then calls onResume, onPause and onDestroy with the page. Each
 * accepted frame is turned and decoded on HSThreadPool, then handed back through uiHandler to
 * showResults on the main thread. The busy and stopped flags gate frames, and only restartScan
 * clears both.
 */
package com.wellebex.scanninggmu.fullscreenmode.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.wellebex.gmubase.manager.HSThreadPool;
import com.wellebex.scanninggmu.fullscreenmode.callback.OnScanCallback;
import com.wellebex.scanninggmu.fullscreenmode.manager.CameraManager;
import com.wellebex.scanninggmu.fullscreenmode.model.GMUScanConfig;
import com.wellebex.scanninggmu.fullscreenmode.utils.ZXingUtils;

/**
 * The camera preview of the scan page. While it is resumed with the camera permission, preview frames
 * are decoded with ZXing, one at a time, for the configured scan type. One code found: its marker is
 * shown and the code reported. Several: scanning stops, each gets a marker with the result tip, and
 * tapping a marker reports that code.
 */
public class ScanSurfaceView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Marker side in dp; dp() turns it into pixels, and each marker is centred on its code by
     * subtracting half that size.
     */
    private static final int MARKER_DP = 40;

    private final SurfaceView surfaceView;
    private final FrameLayout resultPointView;
    private final CameraManager cameraManager = new CameraManager();
    /**
     * Brings decode results back to the main looper so views can be touched; onDestroy drops
     * whatever is still pending.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private OnScanCallback onScanCallback;
    private GMUScanConfig scanConfig;
    private boolean hasCameraPermission;
    private boolean hasSurface;
    private boolean resumed;
    /** A frame is being decoded, or codes were found: later frames are dropped. */
    private boolean busy;
    /**
     * Set once codes are shown; later frames and late decode results are ignored until
     * restartScan.
     */
    private boolean stopped;

    public ScanSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resultPointView = new FrameLayout(context);
        // Translucent black that dims the preview behind the markers.
        resultPointView.setBackgroundColor(0x66000000);
        resultPointView.setVisibility(GONE);
        addView(resultPointView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    /** Keeps the page's screen on while it scans. */
    public void init(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setHasCameraPermission(boolean hasCameraPermission) {
        this.hasCameraPermission = hasCameraPermission;
    }

    public void setOnScanCallback(OnScanCallback onScanCallback) {
        this.onScanCallback = onScanCallback;
    }

    public void setScanConfig(GMUScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Opens the camera (once, however often it is called) when the permission is held. */
    public void onResume() {
        // Without the permission nothing opens, and a second call while resumed does nothing.
        if (!hasCameraPermission || resumed) {
            return;
        }
        resumed = true;
        try {
            cameraManager.open();
        } catch (RuntimeException e) {
            // Cleared again so that a later onResume can retry the open.
            resumed = false;
            if (onScanCallback != null) {
                onScanCallback.onFail("打开相机失败");
            }
            return;
        }
        // With no surface yet, surfaceCreated starts the preview once the surface appears.
        if (hasSurface) {
            startPreview();
        }
    }

    public void onPause() {
        // With resumed false, a decode result that arrives after pausing is dropped in
        // showResults.
        resumed = false;
        cameraManager.close();
    }

    public void onDestroy() {
        onPause();
        // Drops queued showResults posts so no callback fires after destroy.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void startPreview() {
        try {
            cameraManager.startPreview(surfaceView.getHolder(), this);
        } catch (Exception e) {
            // Closing through onPause also clears resumed, so surfaceCreated will not retry before
            // the next onResume.
            onPause();
            if (onScanCallback != null) {
                onScanCallback.onFail("相机预览失败");
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // The open in onResume may have failed, so an open camera is checked as well.
        if (resumed && cameraManager.isOpen()) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Only one frame is decoded at a time; busy stays true until showResults finds nothing or
        // restartScan runs.
        if (busy || stopped || data == null || !cameraManager.isOpen()) {
            return;
        }
        busy = true;
        // Size and scan type are read here, before the worker starts, so the worker never touches
        // the config.
        final Camera.Size size = cameraManager.getPreviewSize();
        final String scanType = scanConfig == null ? null : scanConfig.getScanType();
        HSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The preview is shown turned for portrait: the frame's luminance plane is turned the same way.
                int width = size.height;
                int height = size.width;
                byte[] turned = new byte[width * height];
                for (int y = 0; y < size.height; y++) {
                    for (int x = 0; x < size.width; x++) {
                        // Copies only the first size.width*size.height bytes, the luminance plane,
                        // turned a quarter clockwise: for a 4x2 frame the new width is 2, and
                        // pixel x=3, y=0 lands at 3*2+2-1-0=7, the right end of the last row.
                        turned[x * width + width - 1 - y] = data[y * size.width + x];
                    }
                }
                // The crop spans the whole turned frame; false means no mirroring.
                PlanarYUVLuminanceSource source =
                        new PlanarYUVLuminanceSource(turned, width, height, 0, 0, width, height, false);
                final Result[] results = ZXingUtils.decode(source, scanType);
                // A small grey image of the frame is built only when a code was found, to go with
                // the reported text.
                final Bitmap thumbnail = results.length == 0 ? null : Bitmap.createBitmap(source.renderThumbnail(),
                        source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Width and height are the turned frame's, which showResults needs to map
                        // result points onto the view.
                        showResults(results, width, height, thumbnail);
                    }
                });
            }
        });
    }

    private void showResults(Result[] results, int frameWidth, int frameHeight, final Bitmap thumbnail) {
        // Nothing found, or the page is paused or already showing codes: busy is released so the
        // next frame is decoded.
        if (results.length == 0 || !resumed || stopped) {
            busy = false;
            return;
        }
        // Stopped stays true and busy is never cleared here, so every later frame is dropped until
        // restartScan.
        stopped = true;
        resultPointView.removeAllViews();
        boolean several = results.length > 1;
        for (final Result result : results) {
            ImageView marker = new ImageView(getContext());
            marker.setImageResource(several ? scanConfig.getResultMultiPointImage() : scanConfig.getResultSignlePointImage());
            int size = dp(MARKER_DP);
            float x = 0;
            float y = 0;
            ResultPoint[] points = result.getResultPoints();
            // The marker sits at the mean of the code's result points; three points at (100,100),
            // (300,100) and (100,300) give about (166,166).
            for (ResultPoint point : points) {
                x += point.getX() / points.length;
                y += point.getY() / points.length;
            }
            LayoutParams params = new LayoutParams(size, size);
            // Frame pixels are scaled to view pixels: x=240 in a 480-wide frame on a 1080-pixel
            // view gives 540, and a 120-pixel marker gets a left margin of 480.
            params.leftMargin = (int) (x * getWidth() / frameWidth) - size / 2;
            params.topMargin = (int) (y * getHeight() / frameHeight) - size / 2;
            resultPointView.addView(marker, params);
            if (several) {
                // Only with several codes is a marker tappable; a single code is reported straight
                // away below.
                marker.setOnClickListener(v -> reportResult(result.getText(), thumbnail));
            }
        }
        resultPointView.setVisibility(VISIBLE);
        if (several) {
            TextView tip = new TextView(getContext());
            tip.setText(scanConfig.getScanResultHintText());
            tip.setTextColor(Color.WHITE);
            tip.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.bottomMargin = dp(120);
            resultPointView.addView(tip, params);
            if (onScanCallback != null) {
                // With several codes no result is sent; the host learns scanning stopped, and the
                // user picks a code by tapping its marker.
                onScanCallback.onStopScan();
            }
        } else {
            // Scanning stays stopped after this report, so no second result follows until
            // restartScan.
            reportResult(results[0].getText(), thumbnail);
        }
    }

    private void reportResult(String text, Bitmap thumbnail) {
        if (onScanCallback != null) {
            onScanCallback.onScanSuccess(text, thumbnail);
        }
    }

    public boolean isResultPointViewShow() {
        return resultPointView.getVisibility() == VISIBLE;
    }

    public void hideResultPointView() {
        // Hiding the markers does not resume scanning; that needs restartScan.
        resultPointView.removeAllViews();
        resultPointView.setVisibility(GONE);
    }

    /** Scans again after the markers of several codes. */
    public void restartScan() {
        // Clearing both flags lets the next preview frame be decoded.
        stopped = false;
        busy = false;
        if (onScanCallback != null) {
            onScanCallback.onRestartScan();
        }
    }

    private int dp(float value) {
        // Density scaling, cut to a whole pixel: 40 dp at density 2.0 gives 80 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
