/*
 * Connects BaseFragmentActivity's navigation-bar fields to views in a view tree and clears them
 * again. The constructor fills all eight fields by id, and unbind sets them back to null and drops
 * the link to the activity, so the object can be unbound only once.
 */
package cn.fennevik.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BaseFragmentActivity_ViewBinding implements Unbinder {
  private BaseFragmentActivity activity;

  /**
   * Looks up views from the window's decor view, so the content must already be set before this is
   * built.
   */
  @UiThread
  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails with an exception if the id is missing or the view is not of the stated
    // type; the quoted text names the field in that message.
    activity.navBarView = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navBarView'", ViewGroup.class);
    activity.navBarLeft = Utils.findRequiredViewAsType(source, R.id.navbar_left, "field 'navBarLeft'", ViewGroup.class);
    activity.navBarRight = Utils.findRequiredViewAsType(source, R.id.navbar_right, "field 'navBarRight'", ViewGroup.class);
    activity.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_navbar_title, "field 'txtTitle'", TextView.class);
    activity.txtTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_navbar_left, "field 'txtTitleLeft'", TextView.class);
    activity.tvNavBarMiddle = Utils.findRequiredViewAsType(source, R.id.tv_navbar_middle, "field 'tvNavBarMiddle'", TextView.class);
    activity.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_navbar_right, "field 'txtTitleRight'", TextView.class);
    activity.tvNavbarLeftMiddle = Utils.findRequiredViewAsType(source, R.id.tv_navbar_left_middle, "field 'tvNavbarLeftMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragmentActivity activity = this.activity;
    // A second unbind throws because the activity reference was cleared the first time.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.navBarView = null;
    activity.navBarLeft = null;
    activity.navBarRight = null;
    activity.txtTitle = null;
    activity.txtTitleLeft = null;
    activity.tvNavBarMiddle = null;
    activity.txtTitleRight = null;
    activity.tvNavbarLeftMiddle = null;
  }
}
