package calorie.calculator.photo.entity;

import java.util.List;

/** Reply of the image classifier. */
public class RecognitionResult {
    private List<RecognitionResultItem> result;

    public List<RecognitionResultItem> getResult() {
        return result;
    }
}
