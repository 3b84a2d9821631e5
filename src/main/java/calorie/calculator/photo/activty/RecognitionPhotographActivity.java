/*
 * Camera screen that opens RecognitionActivity with a string taken from either a captured photo or
 * a gallery pick. initViews wires the controls and a horizontal snapping list, then requests
 * camera and storage permissions; setupCamera builds a MagicCameraView2 once they are granted. The
 * cameraView field stays null until setupCamera's posted block runs, so every handler that uses it
 * checks it first. A captured bitmap goes to s.d on a worker thread, and the returned string comes
 * back to the UI thread.
 */
package calorie.calculator.photo.activty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import calorie.calculator.photo.App;
import calorie.calculator.photo.util.PermissionRequester;
import calorie.calculator.photo.ad.AdActivity;
import calorie.calculator.photo.adapter.PhotographAdapter;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.s;
import com.quexin.pickmedialib.t;
import com.quexin.pickmedialib.v;
import com.weight.loss.goals.R;
import com.zero.magicshow.core.widget.CameraFocusView;
import com.zero.magicshow.core.widget.MagicCameraView2;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

public final class RecognitionPhotographActivity extends AdActivity {
    private MagicCameraView2 cameraView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recognition_photograph;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).setOnClickListener(v -> {
            // The selected state comes from what the engine's s call returns when given the
            // opposite of the current state; with no view or engine it is false. Example: the
            // button is unselected, s(true) returns true, so the button becomes selected and shows
            // ic_photograph_flash.
            boolean flashOn = cameraView != null && cameraView.getCameraEngine2() != null
                    && cameraView.getCameraEngine2().s(!((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).isSelected());
            ((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).setSelected(flashOn);
            ((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).setImageResource(((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).isSelected() ? R.mipmap.ic_photograph_flash : R.mipmap.ic_photograph_flash_f);
        });
        ((QMUIAlphaImageButton) findViewById(R.id.qb_flash_off)).setOnClickListener(v -> {
            ((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).setSelected(false);
            ((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).setImageResource(R.mipmap.ic_photograph_flash_f);
            // The flash icon is reset even when cameraView is still null.
            if (cameraView != null) cameraView.m();
        });
        ((QMUIAlphaImageButton) findViewById(R.id.qb_shutter)).setOnClickListener(v -> {
            // The shutter is disabled only when a capture starts and is only re-enabled in
            // onRecognized after the photo is saved, so repeated taps cannot start a second capture
            // meanwhile.
            if (cameraView != null && cameraView.getCameraEngine2() != null) {
                ((QMUIAlphaImageButton) findViewById(R.id.qb_shutter)).setClickable(false);
                cameraView.getCameraEngine2().t();
            }
        });
        ((QMUIAlphaTextView) findViewById(R.id.qb_back)).setOnClickListener(v -> {
            finish();
        });
        // The result is used only when result.d() is true, and only its first entry is passed on.
        ActivityResultLauncher<v> pickerPicture =
                registerForActivityResult(new PickerMediaContract(), result -> {
                    if (result.d()) {
                        RecognitionActivity.Companion.start(this, "拍照识别", ((t) result.c().get(0)).c());
                    }
                });
        ((QMUIAlphaTextView) findViewById(R.id.qtc_choose_photo)).setOnClickListener(view -> {
            v request = new v();
            request.h();
            pickerPicture.launch(request);
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        final PhotographAdapter adapter = new PhotographAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Ignores the first two and last two positions and any click that selectPosition
            // rejects; with 10 items only positions 2 to 7 get through.
            if (i < 2 || i >= adapter.getItemCount() - 2 || !adapter.selectPosition(i)) return;
            // scroll so that the clicked item ends up in the middle
            final int data_pos = i - 2;
            // scrollToPosition only brings a position into view at the nearer edge, hence the
            // offset of two. Example: a click on 6 gives data_pos 4; if the first visible item is
            // 5, position 4 is scrolled in at the left, otherwise position 8 is scrolled in at the
            // right.
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (data_pos < firstVisibleItem) {
                ((RecyclerView) findViewById(R.id.rv_list)).scrollToPosition(data_pos);
            } else {
                ((RecyclerView) findViewById(R.id.rv_list)).scrollToPosition(i + 2);
            }
        });
        ((RecyclerView) findViewById(R.id.rv_list)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.rv_list)).setAdapter(adapter);
        ((RecyclerView) findViewById(R.id.rv_list)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // current selected
                    int pos = layoutManager.findFirstVisibleItemPosition() + 2;
                    adapter.selectPosition(pos);
                }
            }
        });
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView((RecyclerView) findViewById(R.id.rv_list));
        showAds(findViewById(R.id.fl_top), findViewById(R.id.fl_ad_bottom));
        // onPermissionGranted may also call setupCamera, which is why setupCamera clears the
        // container before adding a camera view.
        PermissionRequester.request(this, this::setupCamera,
                Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        if (d.c.a.j.d(this, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            setupCamera();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupCamera() {
        ((FrameLayout) findViewById(R.id.fl_camera_container)).setOnTouchListener((v, event) -> {
            // On ACTION_DOWN the focus view is shown at the touch point and the engine is asked to
            // focus there, with a lambda that calls g() on the focus view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (cameraView == null) return false;
                ((CameraFocusView) findViewById(R.id.cfv_focus)).l(event.getX(), event.getY());
                if (cameraView.getCameraEngine2() != null) {
                    cameraView.getCameraEngine2().g(event.getX(), event.getY(), () -> ((CameraFocusView) findViewById(R.id.cfv_focus)).g());
                }
            }
            // Returning false leaves the down event unconsumed, so the later events of that
            // gesture never reach this listener.
            return false;
        });
        ((FrameLayout) findViewById(R.id.fl_camera_container)).post(() -> {
            ((FrameLayout) findViewById(R.id.fl_camera_container)).removeAllViews();
            // This runs later on the UI thread from the container's queue, after removeAllViews
            // has dropped any camera view left by an earlier call.
            cameraView = new MagicCameraView2(context);
            cameraView.setZOrderOnTop(false);
            cameraView.setRatio(4f / 3f);
            cameraView.setTakePhotoListener(bitmap -> {
                ((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).setSelected(false);
                ((QMUIAlphaImageButton) findViewById(R.id.qb_flash)).setImageResource(R.mipmap.ic_photograph_flash_f);
                // save the photo on a background thread, then open the recognition screen
                ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {

                    private void onRecognized(RecognitionPhotographActivity activity, String str) {
                        ((QMUIAlphaImageButton) activity.findViewById(R.id.qb_shutter)).setClickable(true);
                        RecognitionActivity.Companion.start(activity, "拍照识别", str);
                    }

                    @Override
                    public Unit invoke() {
                        // Kotlin's thread starts this block at once on a non-daemon thread; a
                        // priority of -1 leaves the thread's priority unchanged.
                        String result = s.d(RecognitionPhotographActivity.this.context, bitmap, App.getInstance().getCachePath());
                        // Views may only be touched on the UI thread, so the result is handed back
                        // through runOnUiThread.
                        runOnUiThread(() -> onRecognized(RecognitionPhotographActivity.this, result));
                        return Unit.INSTANCE;
                    }
                });
            });
            ((FrameLayout) findViewById(R.id.fl_camera_container)).addView(cameraView);
        });
    }
}
