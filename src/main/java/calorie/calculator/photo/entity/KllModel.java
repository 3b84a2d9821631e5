package calorie.calculator.photo.entity;

import java.util.ArrayList;
import java.util.List;

/** A calorie-tab article (name + asset page) or a meal (name only). */
public class KllModel {
    public String name, path;

    public KllModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    private static final String[] ARTICLES = {"主食热量表", "水果热量表", "蔬菜热量表", "肉蛋奶热量表", "零食饮料热量表", "减脂期一日三餐"};

    public static List<KllModel> getlist() {
        List<KllModel> list = new ArrayList<>();
        for (int i = 0; i < ARTICLES.length; i++) {
            list.add(new KllModel(ARTICLES[i], "kll/" + (i + 1) + ".html"));
        }
        return list;
    }

    /** The four meals, in the order of the meal type 0-3. */
    public static List<KllModel> getlist2() {
        List<KllModel> list = new ArrayList<>();
        for (String meal : new String[]{"早餐", "午餐", "晚餐", "加餐"}) {
            list.add(new KllModel(meal, null));
        }
        return list;
    }
}
