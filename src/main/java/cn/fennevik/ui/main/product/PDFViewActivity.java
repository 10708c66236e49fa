/*
 * Shows a PDF whose location comes in the launching intent, downloading it first when no local
 * copy exists. initPage maps the URL to a file under the app directory. If that file is present,
 * the viewer and watermark appear at once. Otherwise the progress panel shows and
 * registerNetworkReceiver starts a download, whose listener later swaps the panels, fills the
 * watermark and loads the file. The fields pdfFile, downloadTask and savedPath are shared between
 * these steps and the button handlers. onDestroy detaches the listener before pausing, so no
 * callback reaches the finished screen.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.rxretrofit.download.DownState;
import cn.fennevik.widget.watermark.WaterMarkText;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;

import unnamed.AppLogger2;
import unnamed.DownInfo;
import unnamed.DownloadInfoManager;
import unnamed.DownloadListener;
import unnamed.Downloader;
import unnamed.StorageDirs;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;

public class PDFViewActivity extends BaseFragmentActivity {
    private static final String TAG = PDFViewActivity.class.getSimpleName();
    /**
     * Intent extra keys read in initPage; the URL extra also serves as the relative file path of
     * the local copy.
     */
    public static final String EXTRA_PDF_URL = "extra_pdf_url";
    public static final String EXTRA_PDF_NAME = "extra_pdf_name";
    @BindView(R.id.start_btn_1)
    Button startBtn1;
    @BindView(R.id.pause_btn_1)
    Button pauseBtn1;
    @BindView(R.id.delete_btn_1)
    Button deleteBtn1;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.speed_tv_1)
    TextView speedTv1;
    @BindView(R.id.filename_tv_1)
    TextView filenameTv1;
    @BindView(R.id.tv_name)
    WaterMarkText tvName;
    @BindView(R.id.tv_mobile)
    WaterMarkText tvMobile;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.rl_pdf_container)
    RelativeLayout rl_pdf_container;
    @BindView(R.id.ll_progress_container)
    LinearLayout ll_progress_container;

    private String pdfUrl;
    private String pdfName;
    private Downloader downloader;
    private DownloadInfoManager downloadManager;
    /**
     * Current download task; it stays null until registerNetworkReceiver first runs and is
     * replaced on every later run.
     */
    private DownInfo downloadTask;
    private File pdfFile;
    private String savedPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        downloader = Downloader.getInstance();
        pdfUrl = getIntent().getStringExtra(EXTRA_PDF_URL);
        pdfName = getIntent().getStringExtra(EXTRA_PDF_NAME);
        // An empty or absent name falls back to a fixed title, so the title bar is never blank.
        pdfName = StringUtils.isEmpty(pdfName) ? "pdf预览" : pdfName;
        setTitleText(pdfName);
        // The URL is appended verbatim as a relative path, so a URL of "docs/a.pdf" maps to "<app
        // dir>/docs/a.pdf". The same path is checked here and used as the download target, which
        // is how a finished download is found on the next visit.
        savedPath = StorageDirs.getAppDir(PDFViewActivity.this) + File.separator + pdfUrl;
        File file = new File(savedPath);
        // A local copy skips the download: the viewer panel replaces the progress panel and the
        // watermark is filled before the file is rendered.
        if (file.exists()) {
            rl_pdf_container.setVisibility(View.VISIBLE);
            ll_progress_container.setVisibility(View.GONE);
            onRightClick();
            showPdf(file);
        } else {
            rl_pdf_container.setVisibility(View.GONE);
            ll_progress_container.setVisibility(View.VISIBLE);
            registerNetworkReceiver();
        }

        // Each tap builds a fresh task through registerNetworkReceiver and overwrites downloadTask
        // with it.
        startBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerNetworkReceiver();
            }
        });
        pauseBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //暂停下载
                downloader.pause(downloadTask);
            }
        });
        // Removes only the local copy at savedPath; the visible panels and any running task are
        // left as they are.
        deleteBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                File file = new File(savedPath);
                file.delete();
            }
        });
    }

    /**
     * Creates a task for pdfUrl that saves to savedPath, marks it START, attaches
     * downloadListener, records it with the download manager and only then starts it, so the
     * manager has the task before the downloader works on it.
     */
    private void registerNetworkReceiver() {
        downloadManager = DownloadInfoManager.getInstance();
        pdfFile = new File(savedPath);
        downloadTask = new DownInfo(pdfUrl);
        downloadTask.setState(DownState.START);
        downloadTask.setSavePath(pdfFile.getAbsolutePath());
        downloadTask.setListener(downloadListener);
        downloadManager.insert(downloadTask);
        downloader.start(downloadTask);
    }

    @Override
    public void onDestroy() {
        // Clearing the listener first stops progress and success callbacks from touching views of
        // a destroyed screen; pausing then halts the transfer.
        if (downloadTask != null) {
            downloadTask.setListener(null);
            downloader.pause(downloadTask);
        }
        super.onDestroy();
    }

    /**
     * 显示pdf文件
     */
    private void showPdf(File file) {
        // Renders from page 0 with vertical scrolling and double-tap zoom, without annotations,
        // password or scroll handle; a parse failure shows a toast.
        pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        ToastUtils2.show(PDFViewActivity.this, "pdf解析错误，请检查pdf格式");
                    }

                })
                .enableAnnotationRendering(false).password(null)
                .scrollHandle(null).load();
    }

    /**
     * Callbacks for the download task; only onSuccess and onProgress change the screen, while the
     * others log or show a toast.
     */
    DownloadListener<DownInfo> downloadListener = new DownloadListener<DownInfo>() {
        @Override
        public void onSuccess(DownInfo messageInfo) {
            AppLogger2.debug(TAG, "提示:下载完成---- savedPath：" + messageInfo.getSavePath());
            // The file on disk is checked again rather than trusting the callback. A success with
            // no file shows a toast and leaves the progress panel in place.
            if (pdfFile != null && pdfFile.exists()) {
                rl_pdf_container.setVisibility(View.VISIBLE);
                ll_progress_container.setVisibility(View.GONE);
                onRightClick();
                showPdf(pdfFile);
            } else {
                ToastUtils2.show(PDFViewActivity.this, "文件不存在");
            }
        }

        @Override
        public void onStart() {
            AppLogger2.debug(TAG, "提示:开始下载");
        }

        @Override
        public void onFinish() {
            AppLogger2.debug(TAG, "提示:下载结束");
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AppLogger2.debug(TAG, "提示:下载失败: " + e.toString());
            ToastUtils2.show(PDFViewActivity.this, "下载失败，请重试");
        }

        @Override
        public void onPause() {
            super.onPause();
            ToastUtils2.show(PDFViewActivity.this, "提示:暂停");
            AppLogger2.debug(TAG, "提示:暂停");
        }

        @Override
        public void onStop() {
            super.onStop();
            AppLogger2.debug(TAG, "提示:停止");
        }

        @Override
        public void onProgress(long readLength, long totalLength) {
            // Both lengths are cast to int for the bar, so max and progress share one scale and
            // the bar shows the fraction read.
            progressBar.setMax((int) totalLength);
            progressBar.setProgress((int) readLength);
        }
    };

    /**
     * 添加用户水印
     */
    private void onRightClick() {
        // Fills the two watermark views with the session user's name and masked mobile number; a
        // user profile must be present in the session.
        UserProfile userProfile = UserSession.getInstance().getUserProfile();
        tvName.setText(userProfile.getName());
        tvMobile.setText(StringUtils.maskMobile(userProfile.getMobile()));
    }
}
