package com.pelnofen.watermanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads and writes the image files cached under {@link SDCard#SDCARD}.
 */
public class PicUtil {
    private static final String TAG = "PicUtil";

    /**
     * Decodes the image file at the path; null when there is no such file or it is no image.
     */
    public static Bitmap convertToBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Saves the bitmap as SDCard.SDCARD + fileName (JPEG for .jpg/.jpeg names, PNG otherwise),
     * creating the folder if needed. A null bitmap is skipped; a failed write is only logged.
     */
    public static void savaBitmapToSd(Bitmap bitmap, String fileName) {
        if (bitmap == null || fileName == null || fileName.isEmpty()) {
            return;
        }
        File dir = new File(SDCard.SDCARD);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        String lower = fileName.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot save " + fileName, e);
        }
    }
}
