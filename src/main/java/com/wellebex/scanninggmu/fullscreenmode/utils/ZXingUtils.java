package com.wellebex.scanninggmu.fullscreenmode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.wellebex.scanninggmu.fullscreenmode.model.GMUScanConfig;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/** Code reading with ZXing: pictures from files and camera frames. Slow: call off the main thread. */
public class ZXingUtils {
    /** Longest side a picture is scaled down to before decoding. */
    private static final int MAX_PICTURE_SIDE = 1600;

    /** The text of a QR or bar code in the picture at the path, or "" when none is found. */
    public static String syncDecodeQRCode(String path) {
        if (path == null) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PICTURE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result[] results = decode(new RGBLuminanceSource(width, height, pixels), null);
        return results.length == 0 ? "" : results[0].getText();
    }

    /**
     * Every code of the scan type's formats in the image ("qrcode": QR codes, "barcode": 1-D bar codes,
     * else all formats); empty when none is found.
     */
    public static Result[] decode(LuminanceSource source, String scanType) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (GMUScanConfig.SCAN_TYPE_QRCODE.equals(scanType)) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        } else if (GMUScanConfig.SCAN_TYPE_BARCODE.equals(scanType)) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                    BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        }
        try {
            return new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }
}
