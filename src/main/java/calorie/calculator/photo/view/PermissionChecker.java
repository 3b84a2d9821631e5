/*
 * Shows a non-cancelable consent dialog until the user agrees once, and stores that under "agreed"
 * in the "consent" preferences. The message embeds two clickable labels that open PrivacyActivity
 * with type 1 or 0. A caller that gets true must wait for onGranted or onDenied; false means it
 * can continue at once.
 */
package calorie.calculator.photo.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import calorie.calculator.photo.activty.PrivacyActivity;

/** First-start consent to the user agreement and the privacy policy. */
public class PermissionChecker {
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** Returns false when the user already agreed; otherwise shows the consent dialog and returns true. */
    public static boolean check(Activity activity, PermissionCallback callback) {
        SharedPreferences sp = activity.getSharedPreferences("consent", Context.MODE_PRIVATE);
        // Agreement is stored only by the positive button, so after a refusal the dialog appears
        // again on the next check.
        if (sp.getBoolean("agreed", false)) return false;
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！请您仔细阅读");
        link(text, activity, "《用户协议》", 1);
        text.append("和");
        link(text, activity, "《隐私政策》", 0);
        text.append("，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述内容。");
        TextView message = new TextView(activity);
        // 20 dp in pixels, e.g. 60 at density 3.0; the bottom padding is 0 because the buttons
        // follow.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Non-cancelable, so back presses and outside taps cannot close it and one of the two
        // buttons always decides.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Saved before the callback, so a check made inside onGranted already returns
                    // false.
                    sp.edit().putBoolean("agreed", true).apply();
                    dialog.dismiss();
                    callback.onGranted();
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    callback.onDenied();
                })
                .show();
        return true;
    }

    private static void link(SpannableStringBuilder text, Activity activity, String label, int type) {
        // The span covers exactly the label, from the length before appending to the length after.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和", outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
