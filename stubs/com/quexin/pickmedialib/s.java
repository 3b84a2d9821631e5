// Stand-in for the pickmedialib bitmap helper (not served by any registry): saves a bitmap as a JPEG file.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class s {
    private s() {
    }

    /** Returns the saved file's path, or null when it could not be written. */
    public static String d(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) return null;
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
