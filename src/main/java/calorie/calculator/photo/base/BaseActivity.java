/*
 * Base for screens: onCreate sets context, inflates the layout from getLayoutId, binds ButterKnife
 * views and then calls initViews and initData, so subclasses find their bound views ready in both
 * hooks. It also turns a fully granted runtime permission result into onPermissionGranted, and
 * manages at most one loading dialog and one short tip dialog, both dismissed in onDestroy.
 */
package calorie.calculator.photo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private Unbinder unbinder;
    private QMUITipDialog loading, tip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    /** Called when every permission of a runtime request was granted. */
    protected void onPermissionGranted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; like a refusal, it calls
        // nothing.
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            // A single refusal ends here; there is no callback for denial, so nothing further
            // runs.
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        onPermissionGranted();
    }

    // Both may be called from worker threads.
    public void showLoading(String msg) {
        runOnUiThread(() -> {
            // Dismissing before replacing the field matters: otherwise the earlier dialog would
            // stay on screen with no reference left to close it.
            dismiss(loading);
            loading = show(QMUITipDialog.Builder.ICON_TYPE_LOADING, msg);
        });
    }

    public void hideLoading() {
        // Also posted to the UI thread, so a hide that follows a show closes the dialog that show
        // created.
        runOnUiThread(() -> dismiss(loading));
    }

    public void showErrorTip(View view, String msg) {
        tip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    public void showSuccessTip(View view, String msg) {
        tip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg);
    }

    public void showNormalTip(View view, String msg) {
        tip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    /**
     * Unlike the loading methods, tips are not posted to the UI thread, so call them from it.
     */
    private void tip(View view, int type, String msg) {
        dismiss(tip);
        // The local copy is captured by the delayed dismiss, so the 1500 ms timer closes this
        // dialog even if a later tip replaces the field.
        QMUITipDialog dialog = tip = show(type, msg);
        if (dialog != null) view.postDelayed(dialog::dismiss, 1500);
    }

    private QMUITipDialog show(int type, String msg) {
        // Returns null instead of showing a window for an activity that is finishing or destroyed;
        // dismiss and tip both accept that null.
        if (isFinishing() || isDestroyed()) return null;
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(type).setTipWord(msg).create();
        dialog.show();
        return dialog;
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        dismiss(loading);
        dismiss(tip);
        // Unbinding comes after the dialogs are closed and before super.onDestroy, releasing the
        // bound view references.
        unbinder.unbind();
        super.onDestroy();
    }
}
