package com.wellebex.gmubase.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Scanner;

public class GmuUtils {

    /** The text of a file, or null when it cannot be read. */
    public static String readFileFromStorage(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of an asset, or null when the app has none of that name. */
    public static String readFileFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readAll(InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }
}
