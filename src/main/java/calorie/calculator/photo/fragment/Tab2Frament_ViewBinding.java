/*
 * Fills Tab2Frament's qibksju, rv and fl_feed from the inflated view by id and nulls them in
 * unbind; click handling is set up by the fragment itself.
 */
package calorie.calculator.photo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.weight.loss.goals.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    private Tab2Frament target;

    @UiThread
    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException with the quoted field name if the id is missing
        // or the view has a different type.
        target.qibksju = Utils.findRequiredViewAsType(source, R.id.qibksju, "field 'qibksju'", QMUIAlphaImageButton.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
    }


    @Override
    public void unbind() {
        Tab2Frament bound = this.target;
        this.target = null;
        bound.qibksju = null;
        bound.rv = null;
        bound.fl_feed = null;
    }
}
