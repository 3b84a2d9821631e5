package calorie.calculator.photo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /** One decimal, e.g. 21.456 -> "21.5". */
    public static String format(float value) {
        return String.format("%.1f", value);
    }

    /** Today's date, "yyyy-MM-dd". */
    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** weight (kg) / height (m) squared. */
    public static float getBmi(float weight, float height) {
        float meters = height / 100;
        return weight / (meters * meters);
    }

    /** Body fat rate (%) from waist (cm) and weight (kg). */
    public static float getBodyFatRate(boolean male, float waist, float weight) {
        return (float) ((waist * 0.74 - (weight * 0.082 + (male ? 44.74 : 34.89))) / weight * 100);
    }
}
