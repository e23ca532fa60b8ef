package com.wellebex.share.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads of files to share. */
public class DownFileUtil {

    /** The file name a url names: its last path segment, without the query. */
    public static String getReallyFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * Downloads url to savePath on the calling thread (not the main thread). On success the handler
     * gets a Message whose obj is savePath; on failure nothing is sent and no partial file stays.
     */
    public static void downloadFileFromServer(String url, String savePath, Handler handler) {
        File file = new File(savePath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            Message message = handler.obtainMessage();
            message.obj = savePath;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
