package calorie.calculator.photo.entity;

import java.util.ArrayList;
import java.util.List;

/** A workout video: name and address on the app's server. */
public class Spmodel {
    public String name, url;

    public Spmodel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static List<Spmodel> getlist() {
        String server = System.getProperty("app.server", "http://203.0.113.10/");
        String[] names = {"燃脂有氧操", "腹部塑形训练", "跳绳入门", "睡前拉伸放松"};
        List<Spmodel> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new Spmodel(names[i], server + "m/video/" + (i + 1) + ".mp4"));
        }
        return list;
    }
}
