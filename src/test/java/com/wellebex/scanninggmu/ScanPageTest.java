package com.wellebex.scanninggmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wellebex.app.MainActivity;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.utils.permission.PermissionActivity;
import com.wellebex.scanninggmu.fullscreenmode.view.FullScreenScanActivity;
import com.wellebex.scanninggmu.fullscreenmode.view.ScanSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScanPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every text the page reports; each test expects either exactly its scanned text or
     * nothing.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // The callback is static, so it is pointed at this test's list each time.
        FullScreenScanActivity.setScanningResultCallback(results::add);
    }

    /** The scan page as the framework opens it from the launcher. */
    private FullScreenScanActivity open(String query) {
        // A new launcher per call, so the started intent read below belongs to this open.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Query parameters such as scanType and the tip texts configure the page.
        GmuManager.getInstance().openGmu(launcher, "gmu://scanning?" + query);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(FullScreenScanActivity.class, intent).setup().get();
    }

    private ScanSurfaceView surface(Activity page) {
        return page.findViewById(R.id.scan_surface_view);
    }

    /** The open camera, after the system created the preview surface. */
    private Camera camera(Activity page) {
        // The first child is the preview SurfaceView.
        SurfaceView preview = (SurfaceView) surface(page).getChildAt(0);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric never creates surfaces, so each registered callback is told by hand; the
        // test expects preview to be running afterwards.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is private to the camera manager and read by reflection.
        return ReflectionHelpers.getField(surface(page).getCameraManager(), "camera");
    }

    /** The system's answer to the page's permission request; the page hears it when the request closes. */
    private ActivityController<PermissionActivity> answerPermission(Activity page, int grantResult) {
        // The page has asked for a permission by starting PermissionActivity.
        Intent request = shadowOf(page).getNextStartedActivity();
        ActivityController<PermissionActivity> activity =
                Robolectric.buildActivity(PermissionActivity.class, request).setup();
        // The permission actually requested: camera or storage, depending on what the page needs.
        String permission = shadowOf(activity.get()).getLastRequestedPermission().requestedPermissions[0];
        // Granted before the result arrives, so the page's later checks already see it.
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(permission);
        }
        // Delivers the result with request code 1.
        activity.get().onRequestPermissionsResult(1, new String[]{permission}, new int[]{grantResult});
        // Left undestroyed, so the caller decides when the request closes and the page hears the
        // answer.
        return activity;
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms real sleep plus 250 ms of main-looper time. This lets
        // background decoding finish and delayed posts run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /** An NV21 preview frame (640x480, the shadow camera's preview size) with the codes side by side. */
    private static byte[] frame(BitMatrix... codes) {
        // NV21 layout: width*height luma bytes followed by half as many chroma bytes, 640*480*3/2
        // = 460800 bytes in all.
        int width = 640;
        int height = 480;
        byte[] frame = new byte[width * height * 3 / 2];
        // White luma everywhere to start.
        Arrays.fill(frame, (byte) 0xff);
        // Chroma 128 is neutral, so the frame carries no color.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int i = 0; i < codes.length; i++) {
            // Codes get equal columns: with two codes, the left edges are 0 and 320.
            int left = i * width / codes.length;
            for (int y = 0; y < codes[i].getHeight(); y++) {
                for (int x = 0; x < codes[i].getWidth(); x++) {
                    if (codes[i].get(x, y)) {
                        // Dark modules become black luma pixels, drawn 20 rows down from the top.
                        frame[(y + 20) * width + left + x] = 0;
                    }
                }
            }
        }
        return frame;
    }

    private static Uri png(BitMatrix code, int size) throws Exception {
        // A null code leaves the image all white.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, code != null && code.get(x, y) ? 0 : 0xffffff);
            }
        }
        // Written to a temp PNG whose file Uri stands in for the album pick result.
        File file = File.createTempFile("album", ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    private static TextView button(Activity page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void opensWithTheCameraViewTipAndButtons() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The tip is URL-encoded in the query and shown decoded.
        FullScreenScanActivity page = open("scanType=qrcode&scanTip=Scan%20it");
        assertEquals(View.VISIBLE, surface(page).getVisibility());
        assertTrue(surface(page).getCameraManager().isOpen());
        assertEquals("Scan it", button(page, R.id.scan_tip_tv).getText().toString());
        assertEquals(View.VISIBLE, button(page, R.id.scan_light_bt).getVisibility());
        assertEquals(View.VISIBLE, button(page, R.id.scan_photo_bt).getVisibility());
        assertEquals(View.VISIBLE, button(page, R.id.scan_back_bt).getVisibility());

        // Both buttons hidden by query; the barcode type shows its own default tip.
        FullScreenScanActivity barcode = open("scanType=barcode&isShowPhotoButton=false&isShowTorch=false");
        assertEquals("将条形码放入框内，即可自动扫描", button(barcode, R.id.scan_tip_tv).getText().toString());
        assertEquals(View.GONE, button(barcode, R.id.scan_light_bt).getVisibility());
        assertEquals(View.GONE, button(barcode, R.id.scan_photo_bt).getVisibility());
    }

    @Test
    public void deniedCameraShowsNoPreviewAndAGrantOpensIt() throws Exception {
        // No camera permission, so the page requests it.
        FullScreenScanActivity page = open("scanType=qrcode");
        ActivityController<PermissionActivity> request = answerPermission(page, PackageManager.PERMISSION_DENIED);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        // The negative choice closes the tip and the request activity.
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.get().isFinishing());
        request.destroy();
        // The page stays open without a camera.
        assertFalse(page.isFinishing());
        assertFalse(surface(page).getCameraManager().isOpen());

        FullScreenScanActivity second = open("scanType=qrcode");
        // A second page, granted this time, opens the camera once the request closes.
        answerPermission(second, PackageManager.PERMISSION_GRANTED).destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(surface(second).getCameraManager().isOpen());
        assertTrue(results.isEmpty());
    }

    @Test
    public void aCameraFrameWithAQrCodeGivesItsTextAndClosesThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FullScreenScanActivity page = open("scanType=qrcode");
        Camera camera = camera(page);
        assertTrue(shadowOf(camera).isPreviewing());
        // One 300-pixel QR in the frame; the decoded text is the only result expected.
        shadowOf(camera).invokePreviewCallback(frame(qr("https://example.org/camera", 300)));
        // The page closes itself after reporting.
        waitFor(page::isFinishing);
        assertEquals(List.of("https://example.org/camera"), results);
    }

    @Test
    public void aBarCodeUprightOnTheScreenIsReadFromTheTurnedFrame() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FullScreenScanActivity page = open("scanType=barcode");
        // The sensor is landscape: bars upright on the portrait screen are rows of the frame.
        BitMatrix code = new Code128Writer().encode("20261217", BarcodeFormat.CODE_128, 400, 1);
        // A blank white frame with no codes drawn.
        byte[] frame = frame();
        for (int y = 0; y < code.getWidth(); y++) {
            // Each of the 400 modules of the one-pixel-high code fills frame row 40 + y from x 100
            // to 500, so module 0 becomes row 40, black or white.
            Arrays.fill(frame, (y + 40) * 640 + 100, (y + 40) * 640 + 500, code.get(y, 0) ? 0 : (byte) 0xff);
        }
        shadowOf(camera(page)).invokePreviewCallback(frame);
        waitFor(page::isFinishing);
        assertEquals(List.of("20261217"), results);
    }

    @Test
    public void severalCodesShowMarkersAndTheTappedOneIsTheResult() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // No scanType here; the multi-code tip key is used as spelled.
        FullScreenScanActivity page = open("mutliCodeTips=Pick%20one");
        Camera camera = camera(page);
        // Two codes side by side make the page show markers instead of a result.
        shadowOf(camera).invokePreviewCallback(frame(qr("first", 280), qr("second", 280)));
        waitFor(() -> surface(page).isResultPointViewShow());
        // The action menu is hidden while markers are shown.
        assertEquals(View.GONE, page.findViewById(R.id.action_menu_view).getVisibility());
        // Back dismisses the markers and brings the menu back without finishing the page.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.action_menu_view).getVisibility());

        shadowOf(camera).invokePreviewCallback(frame(qr("first", 280), qr("second", 280)));
        waitFor(() -> surface(page).isResultPointViewShow());
        // Child 1 of the scan view holds the markers.
        ViewGroup markers = (ViewGroup) surface(page).getChildAt(1);
        // Three children: two markers, then the tip text at index 2.
        assertEquals(3, markers.getChildCount());
        assertEquals("Pick one", ((TextView) markers.getChildAt(2)).getText().toString());
        // Tapping a marker reports that code and closes the page.
        markers.getChildAt(1).performClick();
        waitFor(page::isFinishing);
        assertEquals(1, results.size());
        // Which code marker 1 belongs to is not fixed, so either text is accepted.
        assertTrue(results.get(0).equals("first") || results.get(0).equals("second"));
    }

    @Test
    public void anAlbumPictureWithAQrCodeGivesItsTextAndOneWithoutShowsAToast() throws Exception {
        // Storage only; the album path needs no camera.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FullScreenScanActivity page = open("scanType=qrcode");
        // The photo button starts a pick for result.
        button(page, R.id.scan_photo_bt).performClick();
        Intent pick = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A blank image shows the "未发现二维码" toast and keeps the page open.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(null, 200)));
        waitFor(() -> "未发现二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(qr("album text", 300), 300)));
        waitFor(page::isFinishing);
        assertEquals(List.of("album text"), results);
    }

    @Test
    public void aCodeFoundAfterThePageClosedIsNotReported() throws Exception {
        // Both permissions so the camera and album paths can be tried in one test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        FullScreenScanActivity page = open("scanType=qrcode");
        shadowOf(camera(page)).invokePreviewCallback(frame(qr("camera late", 300)));
        // Waits until decoding of the camera frame has got as far as showing markers.
        for (int i = 0; i < 500 && !surface(page).isResultPointViewShow(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Back closes the page; the added looper time lets any late result post.
        button(page, R.id.scan_back_bt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // A second page picks an album image and closes before decoding ends.
        FullScreenScanActivity album = open("scanType=qrcode");
        button(album, R.id.scan_photo_bt).performClick();
        Intent pick = shadowOf(album).peekNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(qr("album late", 300), 300)));
        button(album, R.id.scan_back_bt).performClick();
        // Sleeps while the main looper is idle, until background decoding posts work there.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // Runs that posted work; no result may come from either closed page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(surface(page).isResultPointViewShow());
        assertTrue(results.isEmpty());
    }

    @Test
    public void deniedStorageWithTheSettingsChoiceClosesThePage() {
        FullScreenScanActivity page = open("scanType=qrcode");
        // Drops the camera request the page made on opening, so the next started activity is the
        // storage request.
        shadowOf(page).getNextStartedActivity();
        button(page, R.id.scan_photo_bt).performClick();
        ActivityController<PermissionActivity> request = answerPermission(page, PackageManager.PERMISSION_DENIED);
        // The positive choice opens the app's settings screen and closes the scan page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request.destroy();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(page.isFinishing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void theTorchButtonOpensAndClosesTheLightWithTheTips() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        // The light sensor must exist before the page opens.
        shadowOf(sensors).addSensor(light);
        // Custom tips replace the torch button's texts.
        FullScreenScanActivity page = open("torchOpenTips=On&torchCloseTips=Off");
        Camera camera = camera(page);
        TextView torch = button(page, R.id.scan_light_bt);
        assertEquals("On", torch.getText().toString());
        // Turning the torch on sets torch flash mode and switches the text to the close tip.
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals("Off", torch.getText().toString());
        // Turning it off also hides the button.
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(View.GONE, torch.getVisibility());
        // A reading of 2 shows the button again with the open tip.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{2f}).build());
        assertEquals(View.VISIBLE, torch.getVisibility());
        assertEquals("On", torch.getText().toString());
        // A reading of 300 hides it.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{300f}).build());
        assertEquals(View.GONE, torch.getVisibility());
    }

    @Test
    public void backClosesThePageWithoutAResult() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FullScreenScanActivity page = open("scanType=qrcode");
        // Back finishes the page without reporting any result.
        button(page, R.id.scan_back_bt).performClick();
        assertTrue(page.isFinishing());
        assertTrue(results.isEmpty());
    }
}
