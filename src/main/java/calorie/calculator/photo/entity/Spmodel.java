/*
 * Builds the fixed list of workout videos, pairing each title with an android.resource address
 * that points at a clip in res/raw.
 */
package calorie.calculator.photo.entity;

import calorie.calculator.photo.App;

import com.weight.loss.goals.R;

import java.util.ArrayList;
import java.util.List;

/** A workout video: name and the address of its clip in the app's raw resources. */
public class Spmodel {
    public String name, url;

    public Spmodel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static List<Spmodel> getlist() {
        String base = "android.resource://" + App.getContext().getPackageName() + "/";
        String[] names = {"燃脂有氧操", "腹部塑形训练", "跳绳入门", "睡前拉伸放松"};
        int[] clips = {R.raw.video1, R.raw.video2, R.raw.video3, R.raw.video4};
        List<Spmodel> list = new ArrayList<>();
        // names and clips are paired by index and the loop runs over names.length, so a shorter
        // clips array would throw.
        for (int i = 0; i < names.length; i++) {
            list.add(new Spmodel(names[i], base + clips[i]));
        }
        return list;
    }
}
