/*
 * Binds an AddComRecordActivity's views by id onto its fields and sends taps on the consumer, time
 * and prompt-time text views to the activity's onClick. The base binding runs its own lookups
 * first, then each view here is found in the source hierarchy, and a missing id fails the bind.
 * The three clickable views are also kept in fields so unbind can detach their listeners. unbind
 * clears the activity's fields and listeners, then the base bindings, and may run only once.
 */
package cn.fennevik.ui.main.consumer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AddComRecordActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private AddComRecordActivity target;

  private View selectConsumerView;

  private View selectTimeView;

  private View selectPromptTimeView;

  @UiThread
  public AddComRecordActivity_ViewBinding(AddComRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddComRecordActivity_ViewBinding(final AddComRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_consumer, "field 'tv_select_consumer' and method 'onClick'");
    target.tv_select_consumer = Utils.castView(view, R.id.tv_select_consumer, "field 'tv_select_consumer'", TextView.class);
    selectConsumerView = view;
    // All three listeners forward to the same onClick, which has to tell the views apart by the
    // view it receives; the debouncing base drops a second tap that arrives before the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'onClick'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_prompt_time, "field 'tv_select_prompt_time' and method 'onClick'");
    target.tv_select_prompt_time = Utils.castView(view, R.id.tv_select_prompt_time, "field 'tv_select_prompt_time'", TextView.class);
    selectPromptTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views get no listener; the lookup throws if the id is absent or the view is not the
    // requested type.
    target.edit_tv_memo = Utils.findRequiredViewAsType(source, R.id.edit_tv_memo, "field 'edit_tv_memo'", EditText.class);
    target.img_right_arrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'img_right_arrow'", ImageView.class);
    target.mTvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
    target.mTvComContent = Utils.findRequiredViewAsType(source, R.id.tv_com_content, "field 'mTvComContent'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    AddComRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_consumer = null;
    target.tv_select_time = null;
    target.tv_select_prompt_time = null;
    target.edit_tv_memo = null;
    target.img_right_arrow = null;
    target.mTvCustom = null;
    target.mTvComContent = null;
    target.mTvNote = null;

    // Detaching the listeners drops their captured reference to the activity.
    selectConsumerView.setOnClickListener(null);
    selectConsumerView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    selectPromptTimeView.setOnClickListener(null);
    selectPromptTimeView = null;

    super.unbind();
  }
}
