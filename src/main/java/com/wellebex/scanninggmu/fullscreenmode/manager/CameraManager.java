package com.wellebex.scanninggmu.fullscreenmode.manager;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/** The back camera of the scan view: portrait preview, preview frames and the torch. */
public class CameraManager {
    /** The back camera's sensor is mounted landscape: the portrait preview is turned by this. */
    public static final int DISPLAY_ORIENTATION = 90;

    private Camera camera;
    private Camera.Size previewSize;

    public boolean isOpen() {
        return camera != null;
    }

    /** Opens the back camera; RuntimeException when there is none or it is in use. */
    public void open() {
        if (camera != null) {
            return;
        }
        Camera opened = Camera.open();
        if (opened == null) {
            throw new RuntimeException("no back camera");
        }
        camera = opened;
        camera.setDisplayOrientation(DISPLAY_ORIENTATION);
        Camera.Parameters parameters = camera.getParameters();
        previewSize = parameters.getPreviewSize();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    /** Shows the preview on the surface and hands every preview frame (NV21) to the callback. */
    public void startPreview(SurfaceHolder holder, Camera.PreviewCallback callback) throws IOException {
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }

    /** The size of the preview frames, in the sensor's (landscape) orientation. */
    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
