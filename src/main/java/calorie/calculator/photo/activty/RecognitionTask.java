/*
 * Runs on the thread that RecognitionActivity starts. It passes the path to r.d and Base64-encodes
 * any bytes returned, off the UI thread. Then, on the UI thread, it hands that text to
 * ImageRecognizer and routes the result or error back into the activity.
 */
package calorie.calculator.photo.activty;

import calorie.calculator.photo.vision.Base64Encoder;
import calorie.calculator.photo.vision.ImageRecognizer;
import calorie.calculator.photo.vision.RecognitionCallback;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.r;
import com.weight.loss.goals.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecognitionTask extends Lambda<Unit> implements Function0<Unit> {
    final String path;
    final RecognitionActivity activity;

    RecognitionTask(String path, RecognitionActivity activity) {
        // The argument of 0 gives the Kotlin Lambda an arity of zero, matching Function0.
        super(0);
        this.path = path;
        this.activity = activity;
    }

    @Override 
    public Unit invoke() {
        process();
        return Unit.INSTANCE;
    }

    private final void process() {
        byte[] bytes = r.d(this.path);
        // Null bytes end in a file error. Both outcomes switch to the UI thread, since the
        // activity's views are touched there.
        if (bytes == null) {
            RecognitionActivity activity = this.activity;
            activity.runOnUiThread(() -> showFileError(activity));
        } else {
            String base64 = Base64Encoder.encode(bytes);
            RecognitionActivity activity = this.activity;
            activity.runOnUiThread(() -> uploadImage(activity, base64));
        }
    }

    private static final void showFileError(RecognitionActivity activity) {
        RecognitionActivity.dismissLoading(activity);
        RecognitionActivity.showError(activity, (QMUITopBarLayout) activity.findViewById(R.id.w), "文件错误");
    }

    /**
     * Each callback first closes the loading indicator opened in initData, then either shows the
     * error text or hands the result to the activity for parsing.
     */
    private static final void uploadImage(RecognitionActivity activity, String image) {
        ImageRecognizer.recognize(activity, image, new RecognitionCallback() {
            @Override public void onError(String msg) {
                RecognitionActivity.dismissLoading(activity);
                RecognitionActivity.showError(activity, (QMUITopBarLayout) activity.findViewById(R.id.w), msg);
            }

            @Override public void onSuccess(String result) {
                RecognitionActivity.dismissLoading(activity);
                RecognitionActivity.showResult(activity, result);
            }
        });
    }
}
