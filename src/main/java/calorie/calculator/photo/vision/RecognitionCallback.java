/*
 * Receives each step's outcome: a result string on success or an error message.
 */
package calorie.calculator.photo.vision;

/**
 * 图像识别回调接口
 */
public interface RecognitionCallback {
    void onSuccess(String result);
    void onError(String error);
}
