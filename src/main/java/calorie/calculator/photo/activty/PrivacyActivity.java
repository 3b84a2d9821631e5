/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start puts in the intent. initData sets up the WebView and top bar, then one of two loaders
 * asks the server for the page. A 200 code loads the remote page, while any other code or an error
 * loads a bundled HTML asset. After each page finishes loading, the company name and app name are
 * passed into it through JavaScript.
 */
package calorie.calculator.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import calorie.calculator.photo.base.BaseActivity;
import calorie.calculator.photo.entity.ChannelIdConfig;
import calorie.calculator.photo.entity.PolicyInfoModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;
import com.weight.loss.goals.R;

import e.a.a.g.a;

import i.f.i.r;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * A type of 0 opens the privacy policy, and any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript is enabled so the page functions setCompany and textModify can be called
        // after load. Their return values are ignored.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every page finish, for remote and asset pages alike, so both receive the
                // company name and app name.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        // The title and the loader both follow type, and any value other than 0 goes to the user
        // agreement branch.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * The umengid value selects the policy document and the channel id is sent with it. The
     * loading indicator opened here is closed in onComplete or onError.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        r httpRequest = r.p("api/getPolicyInfo");
        httpRequest.f("umengid", "com.weight.loss.goals");
        httpRequest.f("channelId", ChannelIdConfig.getValue());
        f_2 async = httpRequest.b(PolicyInfoModel.class)
                .g(h_2.c(this));
        a<PolicyInfoModel> observer = new a<PolicyInfoModel>() {
            public void d(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                if (policyInfoModel.getCode() == 200) {
                    // The remote URL is the app.server system property, or its default when unset,
                    // followed by "m/" and the page path from the response.
                    webView.loadUrl(System.getProperty("app.server", "http://203.0.113.10/") + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            // Closes the loading indicator after a response. onError closes it when the request
            // fails.
            public void onComplete() {
                System.out.println("onComplete");
                PrivacyActivity.this.hideLoading();
            }

            public void onError(Throwable th) {
                System.out.println("onError: " + th.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
                PrivacyActivity.this.hideLoading();
            }
        };
        async.a(observer);
    }

    /**
     * Follows the same flow as loadPrivacyPolicy, but with the user-agreement key and the
     * user-agreement fallback asset.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        r httpRequest = r.p("api/getPolicyInfo");
        httpRequest.f("umengid", "com.weight.loss.goals.UserRule");
        httpRequest.f("channelId", ChannelIdConfig.getValue());
        f_2 async = httpRequest.b(PolicyInfoModel.class)
                .g(h_2.c(this));
        a<PolicyInfoModel> observer = new a<PolicyInfoModel>() {
            public void d(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl(System.getProperty("app.server", "http://203.0.113.10/") + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            public void onComplete() {
                System.out.println("onComplete");
                PrivacyActivity.this.hideLoading();
            }

            public void onError(Throwable th) {
                System.out.println("onError: " + th.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
                PrivacyActivity.this.hideLoading();
            }
        };
        async.a(observer);
    }
}
