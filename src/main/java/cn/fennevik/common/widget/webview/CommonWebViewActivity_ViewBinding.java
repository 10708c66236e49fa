/*
 * Butter Knife binding for CommonWebViewActivity. It fills four view fields from the given root,
 * which defaults to the window's decor view: the footer container, two WaterMarkText views and the
 * watermark frame. findRequiredViewAsType fails when an id is missing or the view has a different
 * type. unbind nulls the same four fields before handing over to the base binding.
 */
package cn.fennevik.common.widget.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.watermark.WaterMarkText;

import android.support.annotation.UiThread;

public class CommonWebViewActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rl_footer_container = Utils.findRequiredViewAsType(source, R.id.rl_footer_container, "field 'rl_footer_container'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", WaterMarkText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", WaterMarkText.class);
    target.frWaterMarkerContainer = Utils.findRequiredViewAsType(source, R.id.fr_watermarker_container, "field 'frWaterMarkerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // target is nulled by the first unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_footer_container = null;
    target.tvName = null;
    target.tvMobile = null;
    target.frWaterMarkerContainer = null;

    super.unbind();
  }
}
