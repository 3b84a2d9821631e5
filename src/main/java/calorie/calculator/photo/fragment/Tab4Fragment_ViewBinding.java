/*
 * Fills Tab4Fragment's list and topbar fields by id from the inflated view, throwing
 * IllegalStateException if either is missing or of the wrong type, and nulls both in unbind.
 */
package calorie.calculator.photo.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
    private Tab4Fragment target;

    @UiThread
    public Tab4Fragment_ViewBinding(Tab4Fragment fragment, View view) {
        this.target = fragment;
        fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        // Dropping the target before nulling the fields leaves the binding with no reference to
        // the fragment.
        Tab4Fragment bound = this.target;
        this.target = null;
        bound.list = null;
        bound.topbar = null;
    }
}
