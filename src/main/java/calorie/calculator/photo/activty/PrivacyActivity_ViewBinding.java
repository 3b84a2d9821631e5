/*
 * Connects PrivacyActivity's web view and top bar fields to their layout views by id, failing if
 * either view is missing, and clears both fields on unbind.
 */
package calorie.calculator.photo.activty;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.weight.loss.goals.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  /**
   * Nulls the target reference before clearing the fields, so the binder keeps no activity
   * afterwards.
   */
  @Override
  public void unbind() {
    PrivacyActivity bound = this.target;
    this.target = null;
    bound.webView = null;
    bound.topBar = null;
  }
}
