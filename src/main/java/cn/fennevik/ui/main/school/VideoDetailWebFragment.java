/*
 * Loads one course video detail page in a WebView inside a pull-to-refresh frame, with the page
 * URL passed from newInstance to onCreate through the fragment arguments. initData sets up the
 * WebView, a user agent that carries the OS and app versions, and a JavaScript bridge named
 * Android, then loads the page with device and version headers. A progress callback drives the
 * progress bar, a finished page ends any running refresh, and link taps go through
 * handleUrlOverride, which subclasses can replace. onDestroyView takes the WebView apart before
 * the base class tears down the view.
 */
package cn.fennevik.ui.main.school;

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

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import android.support.annotation.Nullable;

public class VideoDetailWebFragment extends BaseFragment {
    public static final String ARGUMENT_KEY = "argument";
    @BindView(R.id.ptr)
    public PtrFrameLayout ptr;
    @BindView(R.id.web_page)
    WebView webView;
    @BindView(R.id.webdisplay_progress_bar)
    ProgressBar progressBar;
    /**
     * The fragment's start page; it stays null when the fragment has no arguments.
     */
    private String url;

    public static VideoDetailWebFragment newInstance(long courseId) {
        String url = URLChooser.getAcademicVideoDetailUrl(courseId);

        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY, url);

        VideoDetailWebFragment fragment = new VideoDetailWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null)
            url = bundle.getString(ARGUMENT_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_insure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.getSettings().setBuiltInZoomControls(false);  //隐藏放大按钮
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        // Every load goes to the network and does not use the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        // Page scripts reach JsBridge's annotated methods through the object named Android;
        // onDestroyView removes it again.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        // Mixed content mode exists only from Lollipop on, and compatibility mode lets an https
        // page load some http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The parts are appended straight after the default agent, giving the form default text,
        // then Android/, the OS version, FenneVikAndroid/, the version name, a space and the app
        // version, with no space before Android/.
        String userAgent = webView.getSettings().getUserAgentString()
                + "Android/" + AppUtils.getOsVersion()
                + " FenneVikAndroid/" + AppUtils.getVersionName(getActivity())
                + " " + AppUtils.getAppVersion(getActivity());
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setDomStorageEnabled(true);

        // The first load happens here directly, not through onRefreshBegin.
        loadUrl();

        ptr.disableWhenHorizontalMove(true);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull gesture never starts a refresh, so onRefreshBegin
                // runs only when a refresh is begun in some other way.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptr) {
                // History and cache are cleared so that the reload fetches the start page again
                // with no stored state.
                webView.clearHistory();
                webView.clearCache(true);
                loadUrl();
            }
        });
    }

    private void loadUrl() {
        // These headers go with every load, refreshes included.
        Map<String, String> headers = new HashMap<>();
        headers.put("device", "Android");
        headers.put("version", AppUtils.getAppVersion(getContext()));
        webView.loadUrl(url, headers);
    }


    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; below 100 a hidden bar is shown again and set to the new
                // value, so 40 shows the bar at 40.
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
                return handleUrlOverride(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Keeps the platform's default handling, which cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The hook runs before super, so a running refresh ends as soon as the page
                // reports finished.
                onPageFinishedHook(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onPageStartedHook(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        };
    }


    protected boolean onPageStartedHook(WebView view, String url, Bitmap favicon) {
        // Does nothing by default, and onPageStarted ignores the returned value.
        return false;
    }

    public void onPageFinishedHook(WebView view, String url) {
        stopRefresh();
    }


    /**
     * Outside sites open in the browser; returning false lets the WebView load the URL itself.
     * Subclasses override this to intercept links.
     */
    protected boolean handleUrlOverride(WebView webView, String url) {
        // this.url is the fragment's start page, and url is the link being requested.
        return CommonWebViewActivity.openOutsideLink(getActivity(), this.url, url);
    }

    @Override
    public void onDestroyView() {
        // detach and destroy the WebView before the view goes away
        if (webView != null) {
            // Removed first so that the page can no longer call into the fragment while it is
            // being torn down.
            webView.removeJavascriptInterface("Android");
            webView.setVisibility(View.GONE);
            webView.clearHistory();
            webView.clearCache(true);
            // The WebView is taken out of the view tree before destroy is called on it.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * 结束下拉刷新
     */
    public void stopRefresh() {
        // ptr is null after unbinding, so a page that finishes late does nothing here.
        if (ptr != null) {
            ptr.refreshComplete();
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not on the main thread.
     */
    class JsBridge {

        private JsBridge() {
        }

        @JavascriptInterface
        public void getNewWebview(final String productId, final String productName, final int productType, final String orderId,
                                  final String agentId, final String url) {

            CommonWebViewActivity.launch(getContext(),
                    new CommonWebViewActivity.Builder()
                            .setLink(URLChooser.getProductUrl(productId, productName, productType, orderId, agentId, url))
                            .setShowFooter(false)
                            .setWaterMarker(true)
                            .build());
        }

        @JavascriptInterface
        public void consultantFee() {

            CommonWebViewActivity.launch(getContext(),
                    new CommonWebViewActivity.Builder()
                            .setLink(URLChooser.getServiceListUrl())
                            .setShowFooter(false)
                            .build());
        }
    }

}
