/*
 * Binds Tab3Frament's views. tv1, tv2 and tv3 are each stored in the fragment and given a
 * DebouncingOnClickListener that calls onClick, while rv, rv1 and fl_feed are only stored. unbind
 * drops the target and nulls all six fields.
 */
package calorie.calculator.photo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weight.loss.goals.R;

public class Tab3Frament_ViewBinding implements Unbinder {
    private Tab3Frament target;

    @UiThread
    public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
        this.target = target;
        // One lookup per label serves both the field and the listener. findRequiredView throws if
        // the id is missing, and castView throws IllegalStateException if the view is not a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        // The debouncing listener ignores a repeat click that arrives before the main thread
        // resets it, so a double tap reloads the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view2, R.id.tv2, "field 'tv2'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view3, R.id.tv3, "field 'tv3'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The RecyclerViews get no listeners here; Tab3Frament sets item clicks through its
        // adapters.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        Tab3Frament bound = this.target;
        this.target = null;
        bound.tv1 = null;
        bound.tv2 = null;
        bound.tv3 = null;
        bound.rv = null;
        bound.rv1 = null;
        bound.fl_feed = null;
    }
}
