/*
 * Connects ProductDetailActivity to its layout. The constructor looks up ten views by id and
 * assigns them to the activity's fields, then attaches a debouncing click listener to six views,
 * each forwarding to the activity's onClick. The clickable views are also kept here so that unbind
 * can detach their listeners. unbind may run only once after construction: it clears the
 * activity's fields and listeners, then lets the base binding clear its own.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ProductDetailActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProductDetailActivity target;

  private View imgShareView;

  private View tvCopyWriterView;

  private View tvAppointmentView;

  private View insureImgShareView;

  /**
   * The two back buttons have no field in the activity, so these references are the only handle
   * for removing their listeners.
   */
  private View imgBackView;

  private View insureImgBackView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    // The base binding runs first and binds whatever the base activity declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has the wrong type, so a layout mismatch shows up at bind time.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.insure_tile = Utils.findRequiredViewAsType(source, R.id.insure_title, "field 'insure_tile'", RelativeLayout.class);
    target.insure_background = Utils.findRequiredViewAsType(source, R.id.insure_background, "field 'insure_background'", ImageView.class);
    // This view is both a field and a click source, so it is looked up once and then cast, and the
    // error description names both uses.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    // DebouncingOnClickListener ignores a further tap that arrives while a previous one is still
    // being dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.non_insure_title = Utils.findRequiredViewAsType(source, R.id.non_insure_title, "field 'non_insure_title'", RelativeLayout.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
    target.fr_container_chart = Utils.findRequiredViewAsType(source, R.id.fr_container_chart, "field 'fr_container_chart'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_writer, "field 'tv_copy_writer' and method 'onClick'");
    target.tv_copy_writer = Utils.castView(view, R.id.tv_copy_writer, "field 'tv_copy_writer'", TextView.class);
    tvCopyWriterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tv_appointment' and method 'onClick'");
    target.tv_appointment = Utils.castView(view, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    tvAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.insure_img_share, "field 'insure_img_share' and method 'onClick'");
    target.insure_img_share = Utils.castView(view, R.id.insure_img_share, "field 'insure_img_share'", ImageView.class);
    insureImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.insure_img_back, "method 'onClick'");
    insureImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call throws instead of silently succeeding, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.insure_tile = null;
    target.insure_background = null;
    target.img_share = null;
    target.non_insure_title = null;
    target.product_title = null;
    target.fr_container_chart = null;
    target.tv_copy_writer = null;
    target.tv_appointment = null;
    target.insure_img_share = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvCopyWriterView.setOnClickListener(null);
    tvCopyWriterView = null;
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
    insureImgShareView.setOnClickListener(null);
    insureImgShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    insureImgBackView.setOnClickListener(null);
    insureImgBackView = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
