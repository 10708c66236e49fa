/*
 * Binds ProductBigPictureFragment's views and its right navbar click for ButterKnife, and releases
 * them on unbind. The constructor looks up each required view in the given source view and wires
 * the navbar click to the fragment's onClick. unbind nulls every field and detaches that click
 * listener. Unlike the activity bindings, it implements Unbinder directly, with no base binding to
 * chain to.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.refresh.FenneVikRefreshFrameLayout;

import com.view.jameson.library.SpeedRecyclerView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ProductBigPictureFragment_ViewBinding implements Unbinder {
  private ProductBigPictureFragment target;

  /**
   * Held so that unbind can remove the click listener from the same view.
   */
  private View navbarRightView;

  @UiThread
  public ProductBigPictureFragment_ViewBinding(final ProductBigPictureFragment target, View source) {
    this.target = target;

    View view;
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", ImageView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'productRecyclerView'", SpeedRecyclerView.class);
    target.tvIndexOfProduct = Utils.findRequiredViewAsType(source, R.id.tv_index_of_product, "field 'tvIndexOfProduct'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", FenneVikRefreshFrameLayout.class);
    target.tvProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'tvProductCategory'", TextView.class);
    target.llBigPicTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_big_pic_title_container, "field 'llBigPicTitleContainer'", LinearLayout.class);
    target.rlIndexContainer = Utils.findRequiredViewAsType(source, R.id.rl_index_container, "field 'rlIndexContainer'", RelativeLayout.class);
    // The navbar view is required even though no field holds it, so a layout without it fails
    // here.
    view = Utils.findRequiredView(source, R.id.tv_navbar_right, "method 'onClick'");
    navbarRightView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBigPictureFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blurView = null;
    target.productRecyclerView = null;
    target.tvIndexOfProduct = null;
    target.ptr = null;
    target.tvProductCategory = null;
    target.llBigPicTitleContainer = null;
    target.rlIndexContainer = null;

    // Detaching the listener stops the view from keeping the fragment reachable through the
    // anonymous class.
    navbarRightView.setOnClickListener(null);
    navbarRightView = null;
  }
}
