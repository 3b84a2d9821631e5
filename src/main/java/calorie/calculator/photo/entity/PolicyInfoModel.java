/*
 * Holder for the policy reply: a status code and a nested object that carries the page address,
 * both reached only through getters.
 */
package calorie.calculator.photo.entity;

/** Reply of api/getPolicyInfo. */
public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
