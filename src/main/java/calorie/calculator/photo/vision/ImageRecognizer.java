/*
 * Runs a two-step image recognition against a remote vision service: recognize first requests an
 * access token with client credentials, and only when that succeeds sends the base64 image with
 * the token to the classification endpoint. Both requests take their host from the vision.server
 * system property, falling back to a fixed default, and both receive the given LifecycleOwner. The
 * caller's callback gets either the raw classification response or one error string from whichever
 * step failed, and every call on it is guarded against null.
 */
package calorie.calculator.photo.vision;

import androidx.lifecycle.LifecycleOwner;

import i.f.i.r;

import org.json.JSONObject;

public class ImageRecognizer {

    /**
     * A null callback is allowed: the requests still run but their outcomes are dropped.
     */
    public static void recognize(LifecycleOwner owner, String image , RecognitionCallback callback){
        requestAccessToken(owner, "YOUR_BAIDU_API_KEY", "YOUR_BAIDU_SECRET_KEY", new RecognitionCallback() {
            @Override
            public void onSuccess(String accessToken) {
                classifyImage(owner, new RecognitionCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                }, accessToken, image);
            }
            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }


    // OAuth 获取 Access Token
    private static void requestAccessToken(LifecycleOwner owner,String clientId , String clientSecret , RecognitionCallback callback) {
        // The parameters follow the OAuth 2.0 client-credentials grant: grant_type, client_id and
        // client_secret.
        r request = r.l(System.getProperty("vision.server", "https://aip.baidubce.com/") + "oauth/2.0/token")
                .f("grant_type", "client_credentials")
                .f("client_id", clientId)
                .f("client_secret", clientSecret);
       request.e()
               .g(com.rxjava.rxlife.h_2.c(owner))
                .a(new e.a.a.g.a<String>() {
                    @Override
                    public void d(String s) {
                        try {
                            // The response must be a JSON object with an access_token string;
                            // malformed JSON or a missing key lands in the catch and reports
                            // "accessToken is null".
                            JSONObject json = new JSONObject(s);
                            String accessToken = json.getString("access_token");
                            if (callback != null) {
                                callback.onSuccess(accessToken);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("accessToken is null");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError("accessToken request error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 图像识别请求
    private static void classifyImage(LifecycleOwner owner, RecognitionCallback callback, String accessToken , String base64Image) {
        try {
            // The token and image go as request fields and baike_num is sent as 10; the image must
            // already be base64 text, since it is passed on unchanged.
            r request = r.p(System.getProperty("vision.server", "https://aip.baidubce.com/") + "rest/2.0/image-classify/v2/advanced_general")
                    .f("access_token", accessToken)
                    .f("image", base64Image)
                    .f("baike_num", 10);

            request.e()
                    .g(com.rxjava.rxlife.h_2.c(owner))
                    .a(new e.a.a.g.a<String>() {
                        @Override
                        public void d(String s) {
                            if (callback != null) {
                                // The body is forwarded as the raw string, so callers do their own
                                // JSON parsing.
                                callback.onSuccess(s);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("请求错误");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request report "异常错误", while
            // failures handed to onError report "请求错误", so the two messages tell set-up errors
            // from request errors.
            e.printStackTrace();
            if (callback != null) {
                callback.onError("异常错误");
            }
        }
    }
}
