package calorie.calculator.photo.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionRequester {
    /**
     * Runs onGranted at once when every permission is held; otherwise requests them. The result
     * reaches BaseActivity.onRequestPermissionsResult, which calls onPermissionGranted().
     */
    public static void request(Activity activity, Runnable onGranted, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 1001);
                return;
            }
        }
        onGranted.run();
    }
}
