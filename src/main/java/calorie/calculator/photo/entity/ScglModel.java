package calorie.calculator.photo.entity;

import org.litepal.LitePalSupport;

/** One weight log entry. */
public class ScglModel extends LitePalSupport {
    public int weight;
    public String time;
}
