/*
 * Binds AboutActivity's two view fields: the constructor finds each required view by id in source
 * and assigns it, and unbind drops the activity reference before nulling those fields.
 */
package calorie.calculator.photo.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must hold both views.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity bound = this.target;
    this.target = null;
    bound.topBar = null;
    bound.version = null;
  }
}
