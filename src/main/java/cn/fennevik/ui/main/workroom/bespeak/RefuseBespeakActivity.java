/*
 * Lets the user enter a reason and reject one reservation by id. Each edit of the reason field
 * runs afterTextChanged, which updates a note with the current length. Tapping the refuse button
 * trims the text and opens a confirm dialog. Confirming posts the id and reason through the legacy
 * API. On success it closes the dialog, sets RESULT_OK and goes back, so the opening screen can
 * tell that a refusal happened; on error only the dialog closes and the page stays open.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.DisableEmojiEditText;

import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.LegacyApiManager;
import unnamed.RejectReasonRequest;
import unnamed.RxHelper;

public class RefuseBespeakActivity extends BaseFragmentActivity implements TextWatcher {

  public static final int REQUEST_REFUSE = 0x02;
  public static final String EXTRA_ID = "extra_id";
  @BindView(R.id.et_reason) DisableEmojiEditText etReason;
  @BindView(R.id.tv_note) TextView tvNote;
  @BindView(R.id.btn_refuse) Button btnRefuse;
  private long bespeakId;

  @Override protected int getLayoutId() {
    return R.layout.activity_refuse_bespeak;
  }

  @Override protected void initPage(Bundle savedInstanceState) {
    setTitleText("预约处理");
    // The id arrives as a long extra; if the extra is absent it stays -1, and that value is what
    // gets sent.
    bespeakId = getIntent().getLongExtra(EXTRA_ID, -1L);
    // Registered after the views are bound, so afterTextChanged can update tvNote from the very
    // first edit.
    etReason.addTextChangedListener(this);
  }

  @OnClick(R.id.btn_refuse) public void onViewClicked() {
    String content = etReason.getText().toString().trim();
    refuseBespeak(bespeakId, content);
  }

  private void refuseBespeak(final long id, final String reason) {
    final ConfirmDialog dialog = new ConfirmDialog(this);
    dialog.setCancelable(true);
    dialog.setTitle(getString(R.string.bespeak_refuse_dialog_title));
    dialog.setNegativeButton(getResources().getString(R.string.bespeak_cancel), new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    // Only the positive button sends the request, and the body is built inside the click, so it
    // carries the id and reason captured when this dialog was created.
    dialog.setPositiveButton(getResources().getString(R.string.bespeak_confirm), new View.OnClickListener() {
      @Override public void onClick(View v) {
        String requestBody = new RejectReasonRequest(id, reason).buildRequestBody();
        LegacyApiManager.getInstance()
            .getApiService()
            .rejectReservationRecord(requestBody)
            .compose(RxHelper.<String>unwrapResponse())
            .compose(RefuseBespeakActivity.this.<String>bindToLifecycle())
            .subscribe(new BaseObserver<String>(RefuseBespeakActivity.this, false) {
              @Override public void onNext(String data) {
                onRefused(data);
              }

              public void onRefused(String data) {
                dialog.dismiss();
                RefuseBespeakActivity.this.setResult(Activity.RESULT_OK);
                RefuseBespeakActivity.this.onBackPressed();
              }

              // BaseObserver handles the error first; then the dialog closes so the user can
              // change the reason and confirm again.
              @Override public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
              }
            });
      }
    });
    // Skips showing when the activity is finishing or this dialog is already up.
    if (!isFinishing() && !dialog.isShowing()) {
      dialog.show();
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * The length counts the raw text, including whitespace that trim() later drops. For example,
   * typing "ab " shows 3 while "ab" is sent.
   */
  @Override public void afterTextChanged(Editable s) {
    int length = s.length();
    tvNote.setText(Html.fromHtml(getResources().getString(R.string.max_50, length)));
  }
}
