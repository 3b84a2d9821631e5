/*
 * One classifier guess; RecognitionResultAdapter shows the keyword, the score as a percentage and
 * the root, while baike_info carries the encyclopedia description.
 */
package calorie.calculator.photo.entity;

public class RecognitionResultItem {
    private String keyword;
    private double score;
    private String root;
    private BaikeInfo baike_info;

    public String getKeyword() {
        return keyword;
    }

    public double getScore() {
        return score;
    }

    public String getRoot() {
        return root;
    }

    public BaikeInfo getBaike_info() {
        return baike_info;
    }
}
