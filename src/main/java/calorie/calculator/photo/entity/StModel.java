package calorie.calculator.photo.entity;

import org.litepal.LitePalSupport;

/** The single row of body data (weight, height, waist, target and the figures derived from them). */
public class StModel extends LitePalSupport {
    public float tz, sg, yw, mbtz, bmi, tzl, lxtz, jcdx, newtz, oldtz;
    public int sex;
    public String newtime, oldtime;
}
