package calorie.calculator.photo.entity;

import calorie.calculator.photo.App;
import com.weight.loss.goals.R;

public class ChannelIdConfig {
    /** The distribution channel (string resource "channel"). */
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
