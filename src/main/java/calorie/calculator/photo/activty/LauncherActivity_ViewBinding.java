/*
 * Connects LauncherActivity's splash container field to the layout view with id splash_container,
 * and clears it again on unbind.
 */
package calorie.calculator.photo.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weight.loss.goals.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  /**
   * Drops the target reference before nulling the field, so the binder no longer holds the
   * activity.
   */
  @Override
  public void unbind() {
    LauncherActivity bound = this.target;
    this.target = null;
    bound.mSplashContainer = null;
  }
}
