/*
 * Shows one web page in a WebView with an optional native footer, a QR-code title action and a
 * JavaScript bridge named Android through which the page opens native screens, dialogs and date
 * pickers. Callers build a DataHolder with Builder and pass it to launch, which parks it in a
 * static slot; initPage copies it into instance fields, builds the footer, configures the WebView
 * and loads the link, and onDestroy empties the slot again. The holder is also written to the
 * instance state bundle so a recreated page can rebuild itself. Investor and date picks flow back
 * into the page by loading javascript: URLs.
 */
package cn.fennevik.common.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.common.ProductType;
import cn.fennevik.common.videoplay.PlayActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.CourseModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.service.PlayRecordService;
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.ui.main.ShareDialogFragment;
import cn.fennevik.ui.main.find.MarketingActivity;
import cn.fennevik.ui.main.product.AppointmentActivity;
import cn.fennevik.ui.main.product.CopyWriterActivity;
import cn.fennevik.ui.main.product.IdentifiedInvestorActivity;
import cn.fennevik.ui.main.product.PDFViewActivity;
import cn.fennevik.ui.main.workroom.bespeak.BeSpeakActivity;
import cn.fennevik.widget.watermark.WaterMarkText;

import com.bigkoo.pickerview.TimePickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsonParams;
import unnamed.AppUtils;
import unnamed.AppLogger2;
import unnamed.StringUtils;
import unnamed.BaseViewHolder;
import unnamed.UserSession;
import unnamed.DateUtils;
import unnamed.ConfirmDialog;
import unnamed.ProductRouter;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ContractIdRequest;

/**
 * <p/>
 * 通用的WebView頁面
 * <p/>
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommonWebViewActivity extends BaseFragmentActivity {

    protected static final String TAG = "WebView";
    /**
     * Bundle key under which onSaveInstanceState stores dataHolder and from which initPage and
     * onRestoreInstanceState read it back.
     */
    private static final String EXTRA_DATA_HOLDER = "dataHolder";
    /**
     * Hand-off slot shared by all instances: launch writes it before starting the activity,
     * initPage reads it, and onDestroy nulls it. Being static, a newer launch overwrites any
     * holder not yet read.
     */
    private static DataHolder pendingHolder;
    /**
     * The holder this instance was built from, kept so onSaveInstanceState can write it and
     * showProductDetailFooter can record footer changes in it.
     */
    private DataHolder dataHolder;
    /**
     * Values of shareType: 1 inflates footer_share_type1 with Share1ViewHolder, 2 inflates
     * footer_share_type2 with Share2ViewHolder.
     */
    public static final int TYPE_SHARE_1 = 1;
    public static final int TYPE_SHARE_2 = 2;
    /**
     * Request code for the investor picker started by JsBridge.selectCustomer and matched in
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_INVESTOR = 1001;

    protected ProgressBar progressBar;
    protected WebView webView;
    /**
     * Shown with the user's name and masked mobile after each finished page when waterMarker is
     * true, hidden otherwise.
     */
    @BindView( R.id.fr_watermarker_container )
    FrameLayout frWaterMarkerContainer;

    /**
     * Holds the footer view chosen by shareType; visible only when showFooter is true.
     */
    @BindView( R.id.rl_footer_container )
    RelativeLayout rl_footer_container;

    @BindView( R.id.tv_name )
    WaterMarkText tvName;
    @BindView( R.id.tv_mobile )
    WaterMarkText tvMobile;

    /**
     * The holder travels through the static slot instead of the Intent, so it is not serialized on
     * launch; the new instance picks it up in initPage.
     */
    public static void launch(Context context, DataHolder holder) {
        pendingHolder = holder;
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }

    protected String productCurrencyUnit;
    /**
     * When true, qrCodeId and qrCodeName build the QR page URL opened from the right side of the
     * title bar.
     */
    protected boolean showQrCode;
    protected String qrCodeId;
    protected String qrCodeName;

    /**
     * Filled from the investor picker result in onActivityResult and then sent to the page.
     */
    private long investorId;
    // 被保险人
    private String investorName;
    private String investorGender;

    protected long productId;
    protected String productName;
    protected int productProperty;
    protected double productMinAmount;
    protected String productReview;
    protected String title;
    protected String link;
    protected String subTitle;
    protected String summary;
    protected String findId;
    protected String pictureUrl;
    protected int shareType;
    protected boolean showFooter;
    protected int findType;
    protected int linkType;
    protected int productRiskValue;
    protected int productStatus;
    protected boolean waterMarker;
    protected boolean hideProductShare;
    protected String productOutId;

    /**
     * Passed to the share dialog as extra_share_config_value by the type-2 footer, only when
     * nonzero.
     */
    protected int shareConfigValue;
    /**
     * Nonzero means the page belongs to a course: initPage requests its details and onDestroy
     * reports the visit through recordPlayback.
     */
    protected long courseId;
    /**
     * Start and end of the visit, set in initPage and onDestroy and both sent to
     * PlayRecordService.
     */
    private long visitStartTime;
    private long visitEndTime;


    @Override protected int getLayoutId() {
        return R.layout.web_display;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // No holder from launch: try the saved state, and if that yields nothing either, close the
        // page, since every field below comes from the holder.
        if (pendingHolder == null) {
            // 頁面被系統回收重建時，從保存的狀態中恢復
            if (savedInstanceState != null) {
                pendingHolder = (DataHolder) savedInstanceState.getSerializable(EXTRA_DATA_HOLDER);
            }
            if (pendingHolder == null) {
                // Calls the base back handling directly, because the overridden onBackPressed does
                // nothing while webView is still null, as it is here.
                super.onBackPressed();
                return;
            }
        }
        // dataHolder keeps the whole holder for saving; the fields below are flat copies that the
        // rest of the class reads.
        dataHolder = pendingHolder;
        link = pendingHolder.link;
        title = pendingHolder.title;
        subTitle = pendingHolder.subTitle;
        summary = pendingHolder.summary;
        productId = pendingHolder.productId;
        productName = pendingHolder.productName;
        productProperty = pendingHolder.productProperty;
        productReview = pendingHolder.productReview;
        findId = pendingHolder.findId;
        pictureUrl = pendingHolder.pictureUrl;
        shareType = pendingHolder.shareType;
        showFooter = pendingHolder.showFooter;
        findType = pendingHolder.findType;
        productRiskValue = pendingHolder.productRiskValue;
        productStatus = pendingHolder.productStatus;
        productMinAmount = pendingHolder.productMinAmount;
        waterMarker = pendingHolder.waterMarker;
        hideProductShare = pendingHolder.hideProductShare;
        productOutId = pendingHolder.productOutId;
        productCurrencyUnit = pendingHolder.productCurrencyUnit;

        showQrCode = pendingHolder.showQrCode;
        qrCodeId = pendingHolder.qrCodeId;
        qrCodeName = pendingHolder.qrCodeName;
        courseId = pendingHolder.courseId;
        shareConfigValue = pendingHolder.shareConfigValue;
        // Starts with the holder's title, or the app name when it is null; onPageFinished later
        // replaces it with the page's own title.
        setTitleText(getPageTitle());

        // The footer layout is picked by shareType; each view holder wires its own click
        // listeners, so no reference to it is kept here.
        if (showFooter) {
            rl_footer_container.setVisibility(View.VISIBLE);
            View view = null;
            if (TYPE_SHARE_1 == shareType) {
                view = getLayoutInflater().inflate(R.layout.footer_share_type1, null);
                Share1ViewHolder share1ViewHolder = new Share1ViewHolder(view);
                // Applies the holder's status and property to the appointment button; the page can
                // later replace this footer through JsBridge.showProductDetailFooter.
                share1ViewHolder.updateAppointmentState(productStatus, productProperty);
            } else if (TYPE_SHARE_2 == shareType) {
                view = getLayoutInflater().inflate(R.layout.footer_share_type2, null);
                Share2ViewHolder share2ViewHolder = new Share2ViewHolder(view);
            }
            rl_footer_container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            rl_footer_container.setVisibility(View.GONE);
        }

        // The right title action opens the QR code page as a new instance of this activity,
        // without a footer, while this page stays below it.
        if (showQrCode) {
            setRightTitleRes(R.string.qrCode);
            setTitleClickListener(new DefaultTitleClickListener() {
                @Override
                public void onRightClick(View v) {
                    String url = URLChooser.getQrCodeUrl(qrCodeId, qrCodeName);
                    CommonWebViewActivity.launch(CommonWebViewActivity.this,
                            new Builder().setLink(url).setShowFooter(false).build());
                }
            });
        }

        // Requests the course detail only when a course id was given; results are observed on the
        // main thread.
        if (courseId != 0) {
            ContractIdRequest request = new ContractIdRequest(courseId);
            String requestBody = request.buildRequestBody();
            ApiManager.getInstance().getApiService().getCourseDetail(requestBody)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CourseModel>(this) {
                        @Override public void onNext(CourseModel course) {

                        }
                    });
        }

        // Start of the visit reported by recordPlayback when courseId is nonzero.
        visitStartTime = System.currentTimeMillis();
        progressBar = (ProgressBar) findViewById(R.id.webdisplay_progress_bar);
        webView = (WebView) findViewById(R.id.web_page);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);// 開啟JS支援
        // Pages are fetched from the network rather than from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both clients come from protected factory methods, so a subclass can supply its own.
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        // 綁定介面，使兩端可通信
        webView.addJavascriptInterface(new JsBridge(), "Android");
        // 開放HTTPS中包含HTTP資源的訪問
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Appends the OS version, the app version name and the app version to the default user
        // agent so the page can tell it runs inside the app.
        String userAgent = webView.getSettings().getUserAgentString() + "Android/" + AppUtils.getOsVersion() + " FenneVikAndroid/" + AppUtils.getVersionName(this)
                + " " + AppUtils.getAppVersion(this);

        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setDomStorageEnabled(true);

        loadUrlWithHeaders();

        AppLogger2.i("WebView", "link: " + link);
    }

    private void loadUrlWithHeaders() {
        // The device and version headers go only with this initial request; links followed inside
        // the WebView are loaded without them.
        Map<String, String> headers = new HashMap<>();
        headers.put("device", "Android");
        headers.put("version", AppUtils.getAppVersion(this));
        webView.loadUrl(link, headers);
    }

    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page is done and both the loading animation and the bar are hidden.
                // Below 100 the bar is shown again if an earlier load hid it and then advanced,
                // e.g. 40 fills it to 40 of its default maximum of 100.
                if (newProgress == 100) {
                    // 網頁加載完畢後，關閉進度條、loading動畫
                    hideLoading();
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

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The pay scheme is checked first; false from both lets the WebView load the URL
                // itself, true means another app took it.
                return handlePayUrl(view, url) || openOutsideLink(CommonWebViewActivity.this, link, url);
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Keeps the default WebViewClient behaviour, which cancels the load on a
                // certificate error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override public void onPageFinished(WebView view, String url) {
                AppLogger2.debug("WebView", "onPageFinished: " + url);
                // hideLoading is called here and in onProgressChanged; whichever runs first ends
                // the animation.
                hideLoading();
                // Subclasses see the finished page before the title and the watermark are updated.
                onPageFinishedHook(view, url);
                // Replaces the title from the holder with the loaded page's document title.
                setTitleText(view.getTitle());
                // 加水印
                if (!waterMarker) {
                    frWaterMarkerContainer.setVisibility(View.GONE);
                } else {
                    frWaterMarkerContainer.setVisibility(View.VISIBLE);
                    // The watermark is refilled after every finished page, reading the current
                    // session profile each time.
                    showUserInfo();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Paired with hideLoading in onPageFinished and onProgressChanged.
                showLoading();
                shouldInterceptPageStart(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    /**
     * Hook for subclasses; onPageStarted ignores the result, so returning true does not stop the
     * load.
     */
    protected boolean shouldInterceptPageStart(WebView view, String url, Bitmap favicon) {
        return false;
    }

    /**
     * Called at the start of onPageFinished; empty here.
     */
    public void onPageFinishedHook(WebView view, String url) {
    }

    /**
     * 處理微信支付的網址，交由微信客戶端打開
     *
     * @param view
     * @param url
     */
    protected boolean handlePayUrl(WebView view, String url) {
        // Only URLs beginning with the weixin pay prefix are handed to another app with
        // ACTION_VIEW; everything else returns false so openOutsideLink runs next.
        boolean isHandlePaySource = false;
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            isHandlePaySource = true;
        }
        return isHandlePaySource;
    }

    /**
     * 站外網址交由瀏覽器打開，不在帶有 Android 接口的 WebView 內載入；本頁站點和 H5 站點的網址照常載入
     *
     * @param pageLink 本頁打開的網址
     */
    public static boolean openOutsideLink(Context context, String pageLink, String url) {
        // Returns false, loading in the WebView, when the URL has no host, does not start with
        // http, or its host equals the page link's host or the H5 base host, ignoring case. For
        // example, a page opened on host A that links to host B, where B is not the H5 host, is
        // sent to an external viewer and true is returned.
        String host = Uri.parse(url).getHost();
        // String.valueOf turns a null pageLink into the text null, which parses to no host and so
        // never matches.
        if (host == null || !url.startsWith("http")
                || host.equalsIgnoreCase(Uri.parse(String.valueOf(pageLink)).getHost())
                || host.equalsIgnoreCase(Uri.parse(URLChooser.getH5BaseUrl()).getHost())) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override public void onBackPressed() {
        // Walks back through the WebView history first and closes the page only at its start;
        // before the WebView exists, back presses are ignored.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void showUserInfo() {
        // The profile is read from the current session on each call, and the mobile number is
        // shown masked by StringUtils.maskMobile.
        UserProfile userProfile = UserSession.getInstance().getUserProfile();
        tvName.setText(userProfile.getName());
        tvMobile.setText(StringUtils.maskMobile(userProfile.getMobile()));
    }

    /**
     * Exposed to page scripts as Android in initPage and removed in onDestroy. WebView calls these
     * methods on its own background thread, so work that touches views is posted with
     * runOnUiThread.
     */
    class JsBridge {
        /**
         * Picker reused by the two-argument getCustomTimePicker; pvTimeCallback holds the name of
         * the page function its listener calls.
         */
        private TimePickerView pvTime;
        private String pvTimeCallback;

        private JsBridge() {
        }

        @JavascriptInterface public void login() {
            Intent intent = new Intent(CommonWebViewActivity.this, LoginActivity.class);
            // CLEAR_TOP brings an existing login screen forward and closes the screens above it in
            // the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @JavascriptInterface public void showPdf(String url, String pdfName) {
            AppLogger2.debug("TAG", "pdf地址 ：" + url + " pdfName = " + pdfName);
            // An empty URL only shows a toast. Otherwise spaces become %20 before the URL goes to
            // PDFViewActivity; no other characters are encoded.
            if (StringUtils.isEmpty(url)) {
                Toast.makeText(CommonWebViewActivity.this, "pdf URL 为空", Toast.LENGTH_SHORT).show();
            } else {
                url = url.replace(" ", "%20");
                AppLogger2.debug("TAG", "after encode : " + url);
                Intent intent = new Intent(CommonWebViewActivity.this, PDFViewActivity.class);
                intent.putExtra("extra_pdf_url", url);
                intent.putExtra("extra_pdf_name", pdfName);
                startActivity(intent);
            }
        }

        @JavascriptInterface public void copy(String bankAccount, String bankName, String accountBankName,
                                              String accountBank, String remark) {
            // Builds four labelled lines, each ending in a newline, and places them on the
            // clipboard before confirming with a toast.
            StringBuilder sb = new StringBuilder();
            sb.append("开户名: ").append(bankName).append("\n");
            sb.append("募集银行: ").append(accountBankName).append("\n");
            sb.append("募集账号: ").append(accountBank).append("\n");
            sb.append("打款备注: ").append(remark).append("\n");
            StringUtils.copyToClipboard(CommonWebViewActivity.this, sb.toString());
            Toast.makeText(CommonWebViewActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface public void openVideo(String videoUrl, String title) {
            Intent intent = new Intent(CommonWebViewActivity.this, PlayActivity.class);
            // The thumbnail extra is always empty from this entry point.
            intent.putExtra("extra_thumb_img_url", "");
            intent.putExtra("extra_video_url", videoUrl);
            intent.putExtra("extra_video_title", title);
            startActivity(intent);
            // Fade transition for the player instead of the default activity animation.
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

        @JavascriptInterface public void selectCustomer() {
            Intent intent = new Intent(CommonWebViewActivity.this, IdentifiedInvestorActivity.class);
            // The picker opens with fixed product property 9 and insure type 1; the chosen
            // investor comes back through onActivityResult.
            intent.putExtra("extra_product_property", 9);
            intent.putExtra("extra_insure_type", 1);
            startActivityForResult(intent, REQUEST_SELECT_INVESTOR);
        }

        @JavascriptInterface public void getNewWebview(String productId, String channelOutId, int channel, String insureId, String insureChildId,
                                                       String productName) {

            // Opens the product page as a new watermarked instance of this activity without a
            // footer; the current page stays on the back stack.
            String url = URLChooser.getProductUrl(productId, channelOutId, channel, insureId, insureChildId, productName);
            CommonWebViewActivity.launch(CommonWebViewActivity.this,
                    new Builder().setLink(url).setWaterMarker(true).setShowFooter(false).build());
        }

        @JavascriptInterface public void getReservationList() {
            startPage(BeSpeakActivity.class);
        }

        @JavascriptInterface public void getShare(String productId, String channelOutId, String insureId, String imageUrl, String insureChildId) {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            // The share title is insureChildId followed by a fixed suffix, and the description
            // starts with the current user's name.
            String shareUrl = URLChooser.getProductShareUrl(productId, channelOutId, insureId);
            String shareTitle = insureChildId + "计划书演示";
            String sharDes = UserSession.getInstance().getUserProfile().getName() + "为您设计的专属保险计划书，请查阅！";
            bundle.putString("extra_share_url", shareUrl);
            bundle.putString("extra_share_title", shareTitle);
            bundle.putString("extra_share_des", sharDes);
            bundle.putString("extra_share_img_url", imageUrl);
            shareDialogFragment.setArguments(bundle);
            shareDialogFragment.show(getSupportFragmentManager(), "sharedialogfragment");
        }

        @JavascriptInterface public void consultantFee() {
            // Opens the service list page in a new instance without a footer.
            CommonWebViewActivity.launch(CommonWebViewActivity.this,
                    new Builder().setLink(URLChooser.getServiceListUrl()).setShowFooter(false).build());
        }

        @JavascriptInterface public void changeDocTitle(final String titleContent) {
            // Setting the title changes a view, so it is posted to the UI thread.
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override public void run() {
                    setTitleText(titleContent);
                }
            });
        }

        @JavascriptInterface public void call(final String phone) {
            // 弹出拨打电话对话框
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override public void run() {
                    showCallDialog(phone);
                }
            });
        }

        @JavascriptInterface
        public void share(String path, String title, String des, String imgUrl, String shareToValue) {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            // path is appended directly to the H5 base URL, so it must carry any separator the
            // base lacks.
            String shareUrl = URLChooser.getH5BaseUrl() + path;
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_url", shareUrl);
            bundle.putString("extra_share_title", title);
            bundle.putString("extra_share_des", des);
            bundle.putString("extra_share_img_url", imgUrl);
            // A null or "0" shareToValue leaves the config value out of the bundle; any other
            // value is parsed as an int, e.g. "3" puts 3.
            if (shareToValue != null && !shareToValue.equals("0")) {
                bundle.putInt("extra_share_config_value", Integer.parseInt(shareToValue));
            }
            shareDialogFragment.setArguments(bundle);
            shareDialogFragment.show(getSupportFragmentManager(), "sharedialogfragment");
        }

        @JavascriptInterface public void goCheckActivity(String activityId) {
            Intent intent = new Intent(CommonWebViewActivity.this, MarketingActivity.class);
            // A missing or non-numeric id is logged and -1 is sent instead.
            int id = -1;
            try {
                id = Integer.parseInt(activityId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("extra_activity_id", id);
            startActivity(intent);
        }

        /**
         * Shows a year-month-day picker on the UI thread and reports the picked date to the page
         * function named jsCallback.
         */
        @JavascriptInterface public void getCustomTimePicker(final String jsCallback, final String defaultTime) {
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override public void run() {
                    // Starts from today; a non-empty defaultTime in yyyy-MM-dd replaces it, and a
                    // value that fails to parse is logged and today is kept.
                    Calendar selectedDate = Calendar.getInstance();
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        if (defaultTime != null && defaultTime.length() > 0) {
                            selectedDate.setTime(format.parse(defaultTime));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The callback name is stored before the picker is built or reused, so the
                    // cached listener calls the function named by the latest request.
                    pvTimeCallback = jsCallback;
                    if (pvTime == null) {
                        pvTime = new TimePickerView.Builder(CommonWebViewActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override public void onTimeSelect(Date date, View v) {
                                // webview回调
                                String strDate = DateUtils.formatDate(date);
                                // Runs callback('date') in the page, e.g. a callback named onPick
                                // yields javascript:onPick('...') with the date as
                                // DateUtils.formatDate writes it.
                                String url = "javascript:" + pvTimeCallback + "('" + strDate + "')";
                                webView.loadUrl(url);
                            }
                        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
                    }
                    pvTime.setDate(selectedDate);
                    pvTime.show();
                }
            });
        }

        /**
         * Unlike the overload above, builds a new picker on every call that captures jsCallback
         * directly, and opens it on the picker's own default date.
         */
        @JavascriptInterface public void getCustomTimePicker(final String jsCallback) {
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override public void run() {
                    TimePickerView pvTime = new TimePickerView.Builder(CommonWebViewActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override public void onTimeSelect(Date date, View v) {
                            // webview回调
                            String strDate = DateUtils.formatDate(date);
                            String url = "javascript:" + jsCallback + "('" + strDate + "')";
                            webView.loadUrl(url);
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
                    pvTime.show();
                }
            });
        }

        @JavascriptInterface public void showProductDetailFooter(final int appointStatus, final int productProperty) {
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override public void run() {
                    // Does nothing unless the page was launched with a footer. Otherwise the
                    // current footer is replaced by a type-1 footer whatever shareType was, and
                    // the new status and property are written into dataHolder so a saved and
                    // restored page rebuilds with them.
                    if ((showFooter)) {
                        rl_footer_container.removeAllViews();
                        View view = getLayoutInflater().inflate(R.layout.footer_share_type1, null);
                        Share1ViewHolder share1ViewHolder = new Share1ViewHolder(view);
                        share1ViewHolder.updateAppointmentState(appointStatus, productProperty);
                        rl_footer_container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        rl_footer_container.setVisibility(View.VISIBLE);
                        dataHolder.productStatus = appointStatus;
                        dataHolder.productProperty = productProperty;
                    }
                }
            });
        }

        @JavascriptInterface
        public void correlatedProduct(long productId, int productProperty, int insureType, int linkType, String productName, String channelOutId,
                                      String imageUrl, String periodStr, int linkPage, double amount, String
                                              contactWay, int subLinkPage, int productStatus, String productOutId) {
            // subLinkPage 3 opens the policy product page in a new instance without a footer;
            // every other value goes to ProductRouter with the remaining arguments.
            if (subLinkPage == 3) {
                String url = URLChooser.getPolicyProductUrl(productOutId, productStatus, productId);
                CommonWebViewActivity.launch(CommonWebViewActivity.this, new Builder().setLink(url).setShowFooter(false).build());
            } else {
                ProductRouter.openProduct(CommonWebViewActivity.this, productProperty, productId, insureType, linkType, productName,
                        channelOutId, imageUrl, periodStr, linkPage, amount, contactWay);
            }
        }

    }

    /**
     * Type-1 footer with copywriter, share and appointment actions for the product from the
     * holder; clicks read the activity's product fields at click time.
     */
    public class Share1ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView( R.id.tv_copy_writer )
        TextView tvCopyWriter;
        @BindView( R.id.tv_share )
        TextView tvShare;
        @BindView( R.id.tv_appointment )
        TextView tvAppointment;

        public Share1ViewHolder(View view) {
            super(view);
            // Share is hidden when the holder set hideProductShare; the other two actions stay
            // visible.
            tvShare.setVisibility(hideProductShare ? View.GONE : View.VISIBLE);
            tvCopyWriter.setOnClickListener(this);
            tvShare.setOnClickListener(this);
            tvAppointment.setOnClickListener(this);
        }

        /**
         * Dispatches on which of the three views was clicked; both started screens receive product
         * template 0.
         */
        @Override public void onClick(View v) {
            if (v == tvCopyWriter) {
                Intent intent = new Intent(CommonWebViewActivity.this, CopyWriterActivity.class);
                intent.putExtra("extra_product_id", productId);
                intent.putExtra("extra_product_template", 0);
                CommonWebViewActivity.this.startActivity(intent);
            } else if (v == tvShare) {
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_share_url", URLChooser.getShareProductUrl(productOutId, productProperty, 0));
                bundle.putString("extra_share_title", productName);
                // P2P products share a fixed description; all others share productReview.
                if (ProductType.P2P.getType() == productProperty) {
                    bundle.putString("extra_share_des", "精选优质产品，收益稳健，安全理财");
                } else {
                    bundle.putString("extra_share_des", productReview);
                }
                bundle.putString("extra_share_img_url", pictureUrl);
                shareDialogFragment.setArguments(bundle);
                shareDialogFragment.show(getSupportFragmentManager(), "sharedialogfragment");
            } else if (v == tvAppointment) {
                Intent intent = new Intent(CommonWebViewActivity.this, AppointmentActivity.class);
                intent.putExtra("extra_product_name", productName);
                intent.putExtra("extra_product_id", productId);
                intent.putExtra("extra_product_property", productProperty);
                intent.putExtra("extra_product_min_amount", productMinAmount);
                intent.putExtra("extra_product_currency_unit", productCurrencyUnit);
                intent.putExtra("extra_product_risk_value", productRiskValue);
                intent.putExtra("extra_product_template", 0);
                CommonWebViewActivity.this.startActivity(intent);
            }
        }

        /**
         * Only product properties other than 1 and 9 are changed; for 1 or 9 the button keeps its
         * layout state. For the others it is first disabled, then status 0 greys it with a warm-up
         * label, 1 enables it again, 2 greys it with a closed label, and any other status leaves
         * it disabled with its layout text. E.g. property 3 with status 1 ends enabled.
         */
        public void updateAppointmentState(int appointmentStatus, int productProperty) {
            if (productProperty != 1 && productProperty != 9) {
                // 不允许预约
                tvAppointment.setEnabled(false);
                if (appointmentStatus == 0) {
                    tvAppointment.setBackgroundColor(ContextCompat.getColor(CommonWebViewActivity.this,
                            R.color.c16));
                    tvAppointment.setText("预热中");
                } else if (appointmentStatus == 1) {
                    tvAppointment.setEnabled(true);
                } else if (appointmentStatus == 2) {
                    tvAppointment.setBackgroundColor(ContextCompat.getColor(CommonWebViewActivity.this,
                            R.color.c16));
                    tvAppointment.setText("募集结束");
                }
            }
        }

    }

    /**
     * Type-2 footer with a single share button for a discovery item, built from findType, findId,
     * subTitle, summary and pictureUrl.
     */
    public class Share2ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView( R.id.btn_share )
        Button mBtnShare;

        public Share2ViewHolder(View view) {
            super(view);
            mBtnShare.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            if (v == mBtnShare) {
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_share_url", URLChooser.getShareDiscoverUrl(findType, findId));
                bundle.putString("extra_share_title", subTitle);
                bundle.putString("extra_share_des", summary);
                bundle.putString("extra_share_img_url", pictureUrl);
                // Zero means no config value is passed to the dialog.
                if (shareConfigValue != 0) {
                    bundle.putInt("extra_share_config_value", shareConfigValue);
                }
                shareDialogFragment.setArguments(bundle);
                shareDialogFragment.show(getSupportFragmentManager(), "sharedialogfragment");
            }
        }
    }

    /**
     * Latest call dialog; each showCallDialog call replaces it with a new one, which the button
     * listeners dismiss.
     */
    private ConfirmDialog callDialog;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void showCallDialog(final String phone) {
        callDialog = new ConfirmDialog(this);
        callDialog.setCancelable(true);
        callDialog.setTitle(phone);
        callDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                callDialog.dismiss();
            }
        });
        if (!isFinishing() && !callDialog.isShowing()) {
            callDialog.show();
        }
    }

    @Override public void onDestroy() {

        // End of the visit, paired with visitStartTime in recordPlayback.
        visitEndTime = System.currentTimeMillis();
        if (webView != null) {
            // Teardown order: the bridge is removed, history and cache cleared, and the view
            // detached from its parent before it is destroyed.
            webView.removeJavascriptInterface("Android");
            webView.setVisibility(View.GONE);
            webView.clearHistory();
            webView.clearCache(true);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
        // Empties the static hand-off slot, whichever launch filled it.
        if (pendingHolder != null) {
            pendingHolder = null;
        }

        if (courseId != 0) {
            recordPlayback();
        }
        super.onDestroy();
    }

    public String getPageTitle() {
        String title = this.title;
        if (title == null) {
            title = getString(R.string.app_name);
        }
        return title;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SELECT_INVESTOR) {
            // A result without an id sends -1. The picked investor reaches the page's getCustomer
            // function as the JSON text JsonParams produces from name, gender and id.
            investorId = intent.getLongExtra("extra_investor_id", -1);
            investorName = intent.getStringExtra("extra_investor_name");
            investorGender = intent.getStringExtra("extra_investor_gender");
            JsonParams jsonObject = new JsonParams();
            jsonObject.put("name", investorName);
            jsonObject.put("gender", investorGender);
            jsonObject.put("id", Long.valueOf(investorId));
            String jsonString = jsonObject.toString();
            webView.loadUrl("javascript:getCustomer(" + jsonString + ")");
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole holder is saved, including footer changes recorded by showProductDetailFooter.
        outState.putSerializable(EXTRA_DATA_HOLDER, dataHolder);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Puts the saved holder back into the static slot; initPage does the same from its own
            // bundle when the slot is empty.
            pendingHolder = (DataHolder) savedInstanceState.getSerializable(EXTRA_DATA_HOLDER);
        }

    }

    private void recordPlayback() {
        Intent intent = new Intent(CommonWebViewActivity.this, PlayRecordService.class);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_course_id", courseId);
        bundle.putLong("extra_visit_start_time", visitStartTime);
        bundle.putLong("extra_visit_end_time", visitEndTime);
        // Sends the course id, the visit window from initPage to onDestroy and a fixed visit type
        // of 16 to PlayRecordService.
        bundle.putInt("extra_visit_type", 16);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Serializable snapshot of the launch options, so it can travel through the instance state
     * bundle. It is created only by Builder.build, and initPage copies its fields into the
     * activity.
     */
    public static final class DataHolder implements Serializable {
        protected String title;
        protected String link;
        protected long productId;
        protected String productName;
        protected int productProperty;
        protected String productReview;
        protected String subTitle;
        protected String summary;
        protected String findId;
        protected String pictureUrl;
        protected int shareType;
        protected boolean showFooter;
        protected int findType;
        protected int productRiskValue;
        protected int productStatus;
        protected boolean waterMarker;
        protected int mLinkType;
        protected double productMinAmount;
        protected boolean hideProductShare;
        protected String productOutId;
        protected String productCurrencyUnit;

        protected boolean showQrCode;
        protected String qrCodeId;
        protected String qrCodeName;
        protected long courseId;
        protected int shareConfigValue;


        /**
         * Copies the Builder's options; any option not set on the Builder keeps the Java default
         * of null, 0 or false.
         */
        private DataHolder(CommonWebViewActivity.Builder builder) {
            link = builder.link;
            title = builder.title;
            subTitle = builder.subTitle;
            summary = builder.summary;
            productId = builder.productId;
            productName = builder.productName;
            productProperty = builder.productProperty;
            productReview = builder.productReview;
            findId = builder.findId;
            pictureUrl = builder.pictureUrl;
            shareType = builder.shareType;
            showFooter = builder.showFooter;
            findType = builder.findType;
            productRiskValue = builder.productRiskValue;
            productStatus = builder.productStatus;
            waterMarker = builder.waterMarker;
            productMinAmount = builder.productMinAmount;
            hideProductShare = builder.hideProductShare;
            productOutId = builder.productOutId;
            productCurrencyUnit = builder.productCurrencyUnit;

            showQrCode = builder.showQrCode;
            qrCodeId = builder.qrCodeId;
            qrCodeName = builder.qrCodeName;
            courseId = builder.courseId;
            shareConfigValue = builder.shareConfigValue;
        }
    }

    /**
     * Fluent builder for DataHolder; each setter returns the same Builder. E.g. new
     * Builder().setLink(url).setShowFooter(false).build() gives a footer-less page with no
     * watermark, QR code or course.
     */
    public static class Builder {
        private String link;
        private String title;
        private String subTitle;
        protected String summary;
        private long productId;
        private String productName;
        private int productProperty;
        private String productReview;
        private String findId;
        private String pictureUrl;
        private int findType;
        private int shareType;
        private boolean showFooter;
        private int productRiskValue;
        private int productStatus;
        private boolean waterMarker;
        private double productMinAmount;
        private boolean hideProductShare;
        private String productOutId;
        private String productCurrencyUnit;
        private boolean showQrCode;
        private String qrCodeId;
        private String qrCodeName;
        private long courseId;
        private int shareConfigValue;


        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setProductId(long productId) {
            this.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setProductProperty(int productProperty) {
            this.productProperty = productProperty;
            return this;
        }

        public Builder setProductReview(String productReview) {
            this.productReview = productReview;
            return this;
        }

        public Builder setFindId(String findId) {
            this.findId = findId;
            return this;
        }

        public Builder setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
            return this;
        }

        public Builder setFindType(int findType) {
            this.findType = findType;
            return this;
        }

        public Builder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public Builder setProductRiskValue(int productRiskValue) {
            this.productRiskValue = productRiskValue;
            return this;
        }

        public Builder setProductStatus(int productStatus) {
            this.productStatus = productStatus;
            return this;
        }

        public Builder setWaterMarker(boolean waterMarker) {
            this.waterMarker = waterMarker;
            return this;
        }

        public Builder setProductMinAmount(double productMinAmount) {
            this.productMinAmount = productMinAmount;
            return this;
        }

        public Builder setHideProductShare(boolean hideProductShare) {
            this.hideProductShare = hideProductShare;
            return this;
        }

        public Builder setProductOutId(String productOutId) {
            this.productOutId = productOutId;
            return this;
        }

        public Builder setProductCurrencyUnit(String productCurrencyUnit) {
            this.productCurrencyUnit = productCurrencyUnit;
            return this;
        }

        public Builder setShowQrCode(boolean showQrCode) {
            this.showQrCode = showQrCode;
            return this;
        }

        public Builder setQrCodeId(String qrCodeId) {
            this.qrCodeId = qrCodeId;
            return this;
        }

        public Builder setQrCodeName(String qrCodeName) {
            this.qrCodeName = qrCodeName;
            return this;
        }

        public Builder setCourseId(long courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder setShareConfigValue(int shareConfigValue) {
            this.shareConfigValue = shareConfigValue;
            return this;
        }

        /**
         * Each call makes a new holder from the current values, so one Builder can produce several
         * holders.
         */
        public DataHolder build() {
            return new DataHolder(this);
        }
    }
}
