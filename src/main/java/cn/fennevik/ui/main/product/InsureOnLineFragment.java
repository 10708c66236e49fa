/*
 * Shows one web page, whose URL arrives in the fragment arguments, inside a pull-to-refresh frame
 * with a progress bar. initData configures the WebView, exposes JsBridge to page scripts as
 * Android, and loads the page with extra headers; each pull reloads it through loadPage. When a
 * page finishes, the refresh spinner stops and the stored rate flag is pushed into the page
 * through its getRate function. onDestroyView takes the WebView down before the base class tears
 * down the view.
 */
package cn.fennevik.ui.main.product;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.widget.refresh.FenneVikRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import android.support.annotation.Nullable;

/**
 * 显示网页的fragment
 */
public class InsureOnLineFragment extends BaseFragment {

    public static final String ARGUMENT = "argument";

    @BindView(R.id.ptr)
    public FenneVikRefreshFrameLayout ptr;
    @BindView(R.id.web_page)
    WebView webView;
    @BindView(R.id.webdisplay_progress_bar)
    ProgressBar progressBar;

    /**
     * The last rate state requested. handlePageFinished replays it after every load, so a reload
     * keeps the same state; it starts true, so the first load calls getRate(1).
     */
    private boolean rateEnabled = true;
    /**
     * Stays null when no arguments were given.
     */
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(ARGUMENT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_insure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, including pull-to-refresh, go to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        // Page scripts reach the JsBridge methods through the global name Android, and
        // onDestroyView removes that same name.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        // 内容混合兼容模式，允许加载http资源数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String userAgentString = webView.getSettings().getUserAgentString();
        // Appends the app's version name, version code and app version to the WebView's default
        // agent string, so the server can tell which app build is calling.
        userAgentString += "Android/" + AppUtils.getVersionName()
                + " ExampleAppAndroid/" + AppUtils.getVersionCode(getActivity()) + " " + AppUtils.getAppVersion(getActivity());
        webView.getSettings().setUserAgentString(userAgentString);
        //开启DOM
        webView.getSettings().setDomStorageEnabled(true);
        loadPage();
        // Horizontal drags do not start a pull, so sideways swipes still reach an enclosing pager.
        ptr.disableWhenHorizontalMove(true);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the WebView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage();
            }
        });
    }

    private void loadPage() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("device", "Android");
        headerMap.put("version", AppUtils.getAppVersion(getContext()));
        // The extra headers go only with this top-level request, not with the resources the page
        // loads.
        webView.loadUrl(url, headerMap);
    }

    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value makes it visible again, so a later load or
                // reload shows it anew.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result from shouldOverrideUrl stops the WebView from loading the link
                // itself.
                return shouldOverrideUrl(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                handlePageFinished(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                handlePageStarted(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    /**
     * Hook for subclasses, run before the default onPageStarted; the default does nothing.
     */
    protected boolean handlePageStarted(WebView view, String url, Bitmap favicon) {
        return false;
    }

    public void handlePageFinished(WebView view, String url) {
        stopRefresh();
        // Runs after every finished load, including loads started by pull-to-refresh.
        if (rateEnabled) {
            enableRate();
        } else {
            disableRate();
        }
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        // Passes the fragment's starting URL together with the clicked URL to openOutsideLink, and
        // its result decides the override.
        return CommonWebViewActivity.openOutsideLink(getActivity(), this.url, url);
    }

    public void enableRate() {
        // Does nothing once the view is unbound and webView is null, and the flag then keeps its
        // old value.
        if (webView != null) {
            rateEnabled = true;
            // Calls the page's global getRate function with 1; handlePageFinished calls it again
            // after each load.
            webView.loadUrl("javascript:getRate(1)");
        }
    }

    public void disableRate() {
        if (webView != null) {
            rateEnabled = false;
            webView.loadUrl("javascript:getRate(0)");
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
            webView.setVisibility(View.GONE);
            // History and cache are cleared and the view is detached from its parent before
            // destroy, since a WebView should be out of the view hierarchy when it is destroyed.
            webView.clearHistory();
            webView.clearCache(true);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroyView();
    }

    public void stopRefresh() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
    }

    class JsBridge {
        private JsBridge() {
        }

        @JavascriptInterface
        public void getNewWebview(String productRecommendUuid, String productName, int productPermID,
                                  String investorEntityType, String investorName, String investorIdValue) {

            // Builds a product page URL from the six values passed by the page script and opens it
            // in a new web screen with a watermark and no footer.
            CommonWebViewActivity.launch(getContext(), new CommonWebViewActivity.Builder()
                    .setLink(URLChooser.getProductUrl(productRecommendUuid, productName, productPermID,
                            investorEntityType, investorName, investorIdValue))
                    .setWaterMarker(true)
                    .setShowFooter(false)
                    .build());
        }

        /**
         * 打开顾问费用页面
         */
        @JavascriptInterface
        public void consultantFee() {
            // Opens the service list page in a new web screen with no footer; no watermark is
            // requested here.
            CommonWebViewActivity.launch(getContext(), new CommonWebViewActivity.Builder()
                    .setLink(URLChooser.getServiceListUrl())
                    .setShowFooter(false)
                    .build());
        }
    }
}
