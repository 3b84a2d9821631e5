package calorie.calculator.photo.entity;

import org.litepal.LitePalSupport;

/** One food record: calories, food name, meal type and the day it was eaten. */
public class RlModel extends LitePalSupport {
    public int rlnum;
    public String name;
    public int type;
    public String timeday;
}
