/*
 * Encyclopedia block of a recognition result; only the description has a getter.
 */
package calorie.calculator.photo.entity;

public class BaikeInfo {
    private String description;
    private String baike_url;
    private String image_url;

    public String getDescription() {
        return description;
    }
}
