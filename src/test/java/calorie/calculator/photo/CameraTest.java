/*
 * Checks the photo screen opened from the main screen's camera button: that the camera view is
 * built only after the permission is granted, flash and focus behaviour, and that the shutter or a
 * gallery pick hands a file path to RecognitionActivity. The helper granted opens the main screen,
 * grants PERMS and then opens the camera. pick clears the recorded starts so photo reads only the
 * activity started afterwards. A final test checks the picker launched from the quotes tab.
 */
package calorie.calculator.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calorie.calculator.photo.activty.RecognitionActivity;
import calorie.calculator.photo.activty.RecognitionPhotographActivity;
import calorie.calculator.photo.adapter.PhotographAdapter;

import com.weight.loss.goals.R;
import com.zero.magicshow.core.widget.MagicCameraView2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The camera screen and the quotes tab picker. */
public class CameraTest extends AppTest {
    /**
     * The order matters: the permission request is compared with this array element by element,
     * and the grant results in the tests follow the same order.
     */
    static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    Activity camera(MainActivity main) {
        click(main, R.id.tv_camera);
        return next(main, RecognitionPhotographActivity.class);
    }

    Activity granted() {
        MainActivity main = open(MainActivity.class, null);
        shadowOf(main.getApplication()).grantPermissions(PERMS);
        return camera(main);
    }

    static View cameraView(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.fl_camera_container)).getChildAt(0);
    }

    static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.qb_flash)).getDrawable()).getCreatedFromResId();
    }

    static String photo(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(RecognitionActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("PicturePath");
    }

    static Intent pick(Activity a, int button) {
        click(a, button);
        // The picker is started for a result; clearing the queue afterwards keeps it from being
        // read later as the recognition start.
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).clearNextStartedActivities();
        return i;
    }

    @Test
    public void cameraBuiltOnlyOnceCameraPermissionGranted() {
        MainActivity main = open(MainActivity.class, null);
        Activity a = camera(main);
        assertArrayEquals(PERMS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // Request code 1001 with camera denied (-1) and storage granted (0) must leave the
        // container without a camera view.
        a.onRequestPermissionsResult(1001, PERMS, new int[]{-1, 0});
        idle();
        assertNull(cameraView(a));
        shadowOf(a.getApplication()).grantPermissions(PERMS);
        a.onRequestPermissionsResult(1001, PERMS, new int[]{0, 0});
        idle();
        assertTrue(cameraView(a) instanceof MagicCameraView2);
        // Once granted, a second camera screen requests nothing and builds the camera view at
        // once.
        Activity b = camera(main);
        assertNull(shadowOf(b).getLastRequestedPermission());
        assertTrue(cameraView(b) instanceof MagicCameraView2);
    }

    @Test
    public void flashFocusAndShutterSavePhotoForRecognition() {
        Activity a = granted();
        View flash = a.findViewById(R.id.qb_flash), focus = a.findViewById(R.id.cfv_focus), shutter = a.findViewById(R.id.qb_shutter);
        flash.performClick();
        assertTrue(flash.isSelected());
        assertEquals(R.mipmap.ic_photograph_flash, icon(a));
        flash.performClick();
        assertFalse(flash.isSelected());
        // Selecting flash again and then tapping the separate off button must clear the selection
        // and show the "flash off" icon.
        flash.performClick();
        click(a, R.id.qb_flash_off);
        assertFalse(flash.isSelected());
        assertEquals(R.mipmap.ic_photograph_flash_f, icon(a));
        // A touch-down at (40, 50) shows the focus marker right away; the idle() that follows runs
        // the delayed post that hides it again.
        a.findViewById(R.id.fl_camera_container).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 50, 0));
        assertEquals(View.VISIBLE, focus.getVisibility());
        idle();
        assertEquals(View.INVISIBLE, focus.getVisibility());
        flash.performClick();
        shutter.performClick();
        // The shutter stays unclickable while a capture is in progress, and becomes clickable
        // again once RecognitionActivity has been started.
        assertFalse(shutter.isClickable());
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        String path = photo(a);
        assertTrue(path, path.startsWith(App.getInstance().getCachePath()) && new File(path).length() > 0);
        assertTrue(shutter.isClickable());
        // After a shot, flash is no longer selected even though it was turned on just before the
        // shutter was pressed.
        assertFalse(flash.isSelected());
    }

    @Test
    public void chosenGalleryImageOpensRecognition() throws Exception {
        Activity a = granted();
        Uri img = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(img, new ByteArrayInputStream(new byte[]{7, 8}));
        // A cancelled pick starts nothing; only an OK result with a Uri copies the image.
        shadowOf(a).receiveResult(pick(a, R.id.qtc_choose_photo), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a).receiveResult(pick(a, R.id.qtc_choose_photo), Activity.RESULT_OK, new Intent().setData(img));
        idle();
        // The copied file must hold exactly the two bytes registered for the Uri.
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(photo(a)).toPath()));
    }

    static int color(RecyclerView rv, int i) {
        // Waits for layout to finish so the view holders reflect the latest selection.
        waitFor(() -> !rv.isLayoutRequested());
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView).getCurrentTextColor();
    }

    @Test
    public void modeListSelectsCentredMode() {
        RecyclerView rv = granted().findViewById(R.id.rv_list);
        PhotographAdapter modes = (PhotographAdapter) rv.getAdapter();
        assertEquals(0xFFFFB300, color(rv, 2));
        // These are the adapter's own results for positions 1, 5 and 2, and all of them must be
        // false.
        assertFalse(modes.selectPosition(1) || modes.selectPosition(5) || modes.selectPosition(2));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking item 0 must leave item 2 selected, while clicking item 4 moves the selection
        // there.
        assertEquals(0xFFFFB300, color(rv, 2));
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(0xFFFFB300, color(rv, 4));
        assertEquals(0xFFBEBEBE, color(rv, 2));
        // Scrolling left by a fifth of the width brings item 3 into the centre, and the list
        // selects it once scrolling stops.
        rv.smoothScrollBy(-rv.getWidth() / 5, 0);
        waitFor(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0xFFFFB300, color(rv, 3));
    }

    @Test
    public void quotesTabChooseLaunchesPicker() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.tab_quote);
        Intent pick = pick(main, R.id.topbar_right_btn);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }
}
