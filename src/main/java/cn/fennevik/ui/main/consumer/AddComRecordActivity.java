/*
 * A form for recording a communication with a consumer: a required consumer and memo, plus
 * optional start and reminder times. Both time labels share one picker; pickingTarget records
 * which label a pick goes to, and a tag on each label marks that the user picked a time. Saving
 * checks the consumer, then the memo, then asks for confirmation and posts a CommunicationRequest.
 * On success the page either returns RESULT_OK to CheckoutComRecordActivity or opens it for this
 * consumer.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import com.bigkoo.pickerview.TimePickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.Date;

import unnamed.ActionResponse;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.CommunicationRequest;
import unnamed.ConfirmDialog;
import unnamed.DateUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

public class AddComRecordActivity extends BaseFragmentActivity implements TextWatcher {
	/**
	 * The consumer picker returns extra_investor_id, extra_investor_name and
	 * extra_investor_mobile.
	 */
	public static final int REQUEST_SELECT_CONSUMER = 1001;

	@BindView(R.id.img_right_arrow)
	ImageView img_right_arrow;
	@BindView(R.id.tv_select_time)
	TextView tv_select_time;
	@BindView(R.id.tv_select_prompt_time)
	TextView tv_select_prompt_time;
	@BindView(R.id.tv_select_consumer)
	TextView tv_select_consumer;
	@BindView(R.id.edit_tv_memo)
	EditText edit_tv_memo;
	@BindView(R.id.tv_note)
	TextView mTvNote;
	@BindView(R.id.tv_custom)
	TextView mTvCustom;
	@BindView(R.id.tv_com_content)
	TextView mTvComContent;

	private ConfirmDialog confirmDialog;
	private TimePickerView promptTimePicker;
	private TimePickerView startTimePicker;
	private final int TARGET_TIME = 1;
	private final int TARGET_PROMPT_TIME = 2;
	/**
	 * Stays -1 until a time label is tapped; onTimeSelect ignores picks when no target matches.
	 */
	private int pickingTarget = -1;
	/**
	 * -1 means no consumer is chosen yet, and the save click refuses to continue.
	 */
	private long consumerId;
	private String consumerName;
	private String consumerMobile;
	/**
	 * Read at the save click and sent later, from the confirm handler.
	 */
	private String memo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_com_record;
	}

	@Override
	protected void initPage(Bundle savedInstanceState) {
		setTitle(R.string.consumer_add_com_record);
		setRightTitleRes(R.string.consumer_save);
		setTitleClickListener(new DefaultTitleClickListener() {
			@Override
			public void onRightClick(View v) {
				super.onRightClick(v);
				// The checks run in order: consumer first, then memo. The confirm dialog opens
				// only when both pass.
				if (consumerId == -1) {
					ToastUtils2.show(AddComRecordActivity.this, R.string.addcomrecord_select_custom);
				} else {
					// memo keeps the text exactly as typed; the save click checks it with
					// StringUtils.isEmpty.
					memo = edit_tv_memo.getText().toString();
					if (StringUtils.isEmpty(memo)) {
						ToastUtils2.show(AddComRecordActivity.this, R.string.addcomrecord_contenthint);
					} else {
						showConfirmDialog();
					}
				}
			}
		});
		initLabels();
		initTimePicker();
		edit_tv_memo.addTextChangedListener(this);
		consumerName = getIntent().getStringExtra("extra_consumer_name");
		// A consumer passed in locks the label and hides the arrow, so the user cannot pick
		// another; without one, the label opens the picker.
		consumerId = getIntent().getLongExtra("extra_consumer_id", -1);
		if (!StringUtils.isEmpty(consumerName)) {
			tv_select_consumer.setText(consumerName);
			tv_select_consumer.setEnabled(false);
			img_right_arrow.setVisibility(View.GONE);
		} else {
			tv_select_consumer.setEnabled(true);
			img_right_arrow.setVisibility(View.VISIBLE);
		}
	}

	private void initLabels(){
		mTvCustom.setText(StringUtils.markRequired(getString(R.string.addcomrecord_custom)));
		mTvComContent.setText(StringUtils.markRequired(getString(R.string.addcomrecord_content)));
	}

	@OnClick({R.id.tv_select_prompt_time, R.id.tv_select_time, R.id.tv_select_consumer})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_select_time:
				// Both time labels use promptTimePicker, and pickingTarget tells onTimeSelect
				// which label to fill. The picker is reset to the current time each time it opens.
				pickingTarget = TARGET_TIME;
				Calendar nowcal = Calendar.getInstance();
				promptTimePicker.setDate(nowcal);
				promptTimePicker.show();
				break;
			case R.id.tv_select_prompt_time:
				pickingTarget = TARGET_PROMPT_TIME;
				nowcal = Calendar.getInstance();
				promptTimePicker.setDate(nowcal);
				promptTimePicker.show();
				break;

			case R.id.tv_select_consumer:
				startActivityForResult(new Intent(this, NoNeedIdentifiedInvestorActivity.class), REQUEST_SELECT_CONSUMER);
				break;
		}
	}

	private void initTimePicker() {
		Calendar minCal = Calendar.getInstance();
		minCal.set(2013, 02, 29);
		Calendar beginTime = Calendar.getInstance();
		beginTime.set(2013, 01, 23);
		Calendar endTime = Calendar.getInstance();
		endTime.set(2099, 11, 31);

		promptTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String time = DateUtils.formatDateTime(date);
				if (pickingTarget == TARGET_TIME) {
					tv_select_time.setText(time);
					// The tag marks that the user picked this time; the confirm handler relies on
					// it.
					tv_select_time.setTag(true);
				} else if (pickingTarget == TARGET_PROMPT_TIME) {
					tv_select_prompt_time.setText(time);
					tv_select_prompt_time.setTag(true);
				}
			}
		})
				.setContentSize(20)
				.setLabel("", "", "", "", "", "")
				.setDate(minCal)
				.setRangDate(beginTime, endTime)
				.build();
	}

	private void showConfirmDialog() {
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCancelable(true);
		confirmDialog.setTitle("确认添加该沟通记录吗？");
		confirmDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.setPositiveButton(getResources().getString(R.string.consumer_confirm), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String startTime = null;
				String promptTime = null;
				// A label's text is sent only when its tag is set; otherwise null is sent, so
				// placeholder text never goes out as a time.
				if (tv_select_time.getTag() != null) {
					startTime = tv_select_time.getText().toString();
				}
				if (tv_select_prompt_time.getTag() != null) {
					promptTime = tv_select_prompt_time.getText().toString();
				}

				// The loading dialog is closed in handleResult once the request succeeds.
				showLoading();

				CommunicationRequest r = new CommunicationRequest(consumerId, startTime, promptTime, memo);
				String body = r.buildRequestBody();
				ApiManager.getInstance().getApiService().addCommunication(body)
						.compose(bindToLifecycle())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<ActionResponse>(AddComRecordActivity.this) {
							@Override
							public void onNext(ActionResponse actionResponse) {
								handleResult(actionResponse);
							}

							public void handleResult(ActionResponse actionResponse) {
								//去掉Loading框
								dismissLoading(true);

								ToastUtils2.show(AddComRecordActivity.this, R.string.addcomrecord_success);

								// When fromPage equals CheckoutComRecordActivity's simple name,
								// the caller gets RESULT_OK instead of a new copy of that page.
								if (CheckoutComRecordActivity.class.getSimpleName().equals(fromPage)) {
									setResult(RESULT_OK);
								} else {
									Intent intent = new Intent(AddComRecordActivity.this, CheckoutComRecordActivity.class);
									intent.putExtra("extra_consumer_name", consumerName);
									intent.putExtra("extra_consumer_id", consumerId);
									startActivity(intent);
								}
								onBackPressed();
							}
						});
				// The dialog closes as soon as the request is sent, without waiting for the
				// response.
				confirmDialog.dismiss();
			}
		});
		// The guard avoids showing the dialog while the activity is finishing, or a second time
		// while it is open.
		if (!isFinishing() && !confirmDialog.isShowing()) {
			confirmDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks leave the previous consumer unchanged. The ID falls back to -1 if the
		// extra is missing.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_SELECT_CONSUMER) {
				consumerId = data.getLongExtra("extra_investor_id", -1);
				consumerName = data.getStringExtra("extra_investor_name");
				consumerMobile = data.getStringExtra("extra_investor_mobile");
				tv_select_consumer.setText(consumerName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		int charLength = s.length();
		// Shows the length against 200; for example, 35 characters gives "35/200".
		mTvNote.setText(charLength + "/" + 200);
	}
}
