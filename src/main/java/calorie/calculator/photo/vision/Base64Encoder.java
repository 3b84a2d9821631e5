package calorie.calculator.photo.vision;

import java.util.Base64;

public class Base64Encoder {
    /** Standard Base64, no line breaks. */
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
