/*
 * ButterKnife binder for HomeFrament: the constructor looks up each view by id in the inflated
 * layout and stores it in the fragment's package-private fields, and unbind clears them again. No
 * click listeners are set here; HomeFrament attaches its own in initViews.
 */
package calorie.calculator.photo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.weight.loss.goals.R;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  @UiThread
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from the source view or the view has another type, so every one of these ids must
    // exist in the layout passed in.
    target.tvst2 = Utils.findRequiredViewAsType(source, R.id.tvst2, "field 'tvst2'", TextView.class);
    target.tvst4 = Utils.findRequiredViewAsType(source, R.id.tvst4, "field 'tvst4'", TextView.class);
    target.tvst6 = Utils.findRequiredViewAsType(source, R.id.tvst6, "field 'tvst6'", TextView.class);
    target.tvst8 = Utils.findRequiredViewAsType(source, R.id.tvst8, "field 'tvst8'", TextView.class);
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    target.qib4 = Utils.findRequiredViewAsType(source, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
    target.qib5 = Utils.findRequiredViewAsType(source, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
    target.qib6 = Utils.findRequiredViewAsType(source, R.id.qib6, "field 'qib6'", QMUIAlphaImageButton.class);
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.tvnum, "field 'tvnum'", TextView.class);
    target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is dropped first, then each field is nulled so the fragment stops referencing
    // these views once unbound.
    HomeFrament bound = this.target;
    this.target = null;
    bound.tvst2 = null;
    bound.tvst4 = null;
    bound.tvst6 = null;
    bound.tvst8 = null;
    bound.qib1 = null;
    bound.qib2 = null;
    bound.qib3 = null;
    bound.qib4 = null;
    bound.qib5 = null;
    bound.qib6 = null;
    bound.tvnum = null;
    bound.fl_feed = null;
  }
}
