/*
 * Reads a whole asset into a String, reaching the assets through App's static context.
 */
package calorie.calculator.photo.util;

import calorie.calculator.photo.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /** Reads an app asset as UTF-8 text; "" when it cannot be read. */
    public static String readFile(String path) {
        try (InputStream in = App.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 8192-byte reads is decoded whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // The stream is closed by try-with-resources on this path too.
            return "";
        }
    }
}
