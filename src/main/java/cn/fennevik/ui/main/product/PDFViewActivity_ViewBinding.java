/*
 * Binds each annotated view field of PDFViewActivity to its view and clears the fields again on
 * unbind, extending the base activity binding so inherited fields are handled by the superclass.
 * Construction looks up every view by id through ButterKnife's Utils, which fails with the quoted
 * field description when a view is missing or of the wrong type. Unbind nulls the same fields and
 * then lets the base class clear its own.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.watermark.WaterMarkText;

import com.github.barteksc.pdfviewer.PDFView;

import android.support.annotation.UiThread;

/**
 * PDFViewActivity View
 */
public class PDFViewActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {

    private PDFViewActivity target;

    @UiThread
    public PDFViewActivity_ViewBinding(PDFViewActivity target) {
        // Uses the window's decor view as the lookup root, so every view in the activity's content
        // can be reached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
        // The base binding runs first, so inherited fields are bound before this class's fields.
        super(target, source);

        this.target = target;

        target.startBtn1 = Utils.findRequiredViewAsType(source, R.id.start_btn_1, "field 'startBtn1'", Button.class);
        target.pauseBtn1 = Utils.findRequiredViewAsType(source, R.id.pause_btn_1, "field 'pauseBtn1'", Button.class);
        target.deleteBtn1 = Utils.findRequiredViewAsType(source, R.id.delete_btn_1, "field 'deleteBtn1'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.speedTv1 = Utils.findRequiredViewAsType(source, R.id.speed_tv_1, "field 'speedTv1'", TextView.class);
        target.filenameTv1 = Utils.findRequiredViewAsType(source, R.id.filename_tv_1, "field 'filenameTv1'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", WaterMarkText.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", WaterMarkText.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.rl_pdf_container = Utils.findRequiredViewAsType(source, R.id.rl_pdf_container, "field 'rl_pdf_container'", RelativeLayout.class);
        target.ll_progress_container = Utils.findRequiredViewAsType(source, R.id.ll_progress_container, "field 'll_progress_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        PDFViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.startBtn1 = null;
        target.pauseBtn1 = null;
        target.deleteBtn1 = null;
        target.progressBar = null;
        target.speedTv1 = null;
        target.filenameTv1 = null;
        target.tvName = null;
        target.tvMobile = null;
        target.pdfView = null;
        target.rl_pdf_container = null;
        target.ll_progress_container = null;

        // The base class is cleared last, after this class's own fields.
        super.unbind();
    }
}
