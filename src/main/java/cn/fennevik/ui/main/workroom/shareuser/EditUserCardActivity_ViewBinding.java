/*
 * Binds the four settings rows of the edit-user-card screen to fields on the activity and sends
 * clicks on any of them to the activity's one onViewClicked handler, which gets the clicked view
 * to tell them apart. The constructor finds each view by id, failing if it is missing, casts it,
 * keeps the raw view and attaches a click listener. unbind clears the fields and listeners and
 * then runs the base binding's unbind. It may run only once, since a second call finds target
 * already null and throws.
 */
package cn.fennevik.ui.main.workroom.shareuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.SettingsItem;

import android.support.annotation.UiThread;

public class EditUserCardActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private EditUserCardActivity target;

  /**
   * The raw views are kept so that unbind can detach their click listeners after the activity's
   * fields are cleared.
   */
  private View viewSiIntroduce;

  private View viewSiSpeciality;

  private View viewSiWx;

  private View viewSiNum;

  @UiThread
  public EditUserCardActivity_ViewBinding(EditUserCardActivity target) {
    // With no source view given, the window's decor view is the root, so the ids are searched
    // across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserCardActivity_ViewBinding(final EditUserCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.si_introduce, "field 'siIntroduce' and method 'onViewClicked'");
    target.siIntroduce = Utils.castView(view, R.id.si_introduce, "field 'siIntroduce'", SettingsItem.class);
    viewSiIntroduce = view;
    // The debouncing listener drops repeated taps that arrive before the previous click is
    // handled, so one tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_speciality, "field 'siSpeciality' and method 'onViewClicked'");
    target.siSpeciality = Utils.castView(view, R.id.si_speciality, "field 'siSpeciality'", SettingsItem.class);
    viewSiSpeciality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_wx, "field 'siWx' and method 'onViewClicked'");
    target.siWx = Utils.castView(view, R.id.si_wx, "field 'siWx'", SettingsItem.class);
    viewSiWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_num, "field 'siNum' and method 'onViewClicked'");
    target.siNum = Utils.castView(view, R.id.si_num, "field 'siNum'", SettingsItem.class);
    viewSiNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second call to unbind hits the check above and
    // throws.
    this.target = null;

    target.siIntroduce = null;
    target.siSpeciality = null;
    target.siWx = null;
    target.siNum = null;

    viewSiIntroduce.setOnClickListener(null);
    viewSiIntroduce = null;
    viewSiSpeciality.setOnClickListener(null);
    viewSiSpeciality = null;
    viewSiWx.setOnClickListener(null);
    viewSiWx = null;
    viewSiNum.setOnClickListener(null);
    viewSiNum = null;

    // The base binding is unbound last, after this class has released its own views.
    super.unbind();
  }
}
