/*
 * Connects GestureSettingActivity's bound fields to views found under a root view, and routes taps
 * on the modify row and the switch to target.onClick. The constructor must run before the activity
 * uses those fields. unbind reverses the wiring and may run only once, since a second call throws.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class GestureSettingActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  /**
   * Becomes null in unbind. That null is how a repeated unbind is detected.
   */
  private GestureSettingActivity target;

  /**
   * Held only so unbind can detach the click listener it attached.
   */
  private View viewModifyGesture;

  private View viewGestureSwitch;

  @UiThread
  public GestureSettingActivity_ViewBinding(GestureSettingActivity target) {
    // With no explicit root, the window's decor view is used, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureSettingActivity_ViewBinding(final GestureSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type. The quoted text names
    // the field in that error.
    target.llOpenCloseGesture = Utils.findRequiredViewAsType(source, R.id.ll_open_close_gesture, "field 'llOpenCloseGesture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_gesture, "field 'llModifyGesture' and method 'onClick'");
    target.llModifyGesture = Utils.castView(view, R.id.ll_modify_gesture, "field 'llModifyGesture'", LinearLayout.class);
    viewModifyGesture = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the tap to the
    // activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gesture_switch, "field 'gesture_switch' and method 'onClick'");
    target.gesture_switch = Utils.castView(view, R.id.gesture_switch, "field 'gesture_switch'", SwitchCompat.class);
    viewGestureSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // divider is declared as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    GestureSettingActivity target = this.target;
    // Guards against double unbinding. After the first call, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOpenCloseGesture = null;
    target.llModifyGesture = null;
    target.gesture_switch = null;
    target.divider = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    // super.unbind runs last, after this class's bindings are released.
    viewModifyGesture.setOnClickListener(null);
    viewModifyGesture = null;
    viewGestureSwitch.setOnClickListener(null);
    viewGestureSwitch = null;

    super.unbind();
  }
}
