/*
 * Entry screen that forwards to LauncherActivity: at once when PermissionChecker.check returns
 * false, and otherwise through the callback, which forwards on grant and only closes on denial.
 */
package calorie.calculator.photo.activty;

import android.content.Intent;

import calorie.calculator.photo.base.BaseActivity;
import calorie.calculator.photo.view.PermissionChecker;

import com.weight.loss.goals.R;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if (!PermissionChecker.check(this, new PermissionChecker.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDenied() {
                finish();
            }
        })) {
            // Finishing after the forward keeps this screen off the back stack.
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }
}
