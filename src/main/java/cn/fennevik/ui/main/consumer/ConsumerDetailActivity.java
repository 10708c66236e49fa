/*
 * Shows one consumer's details read-only, with a title action that opens AddConsumerActivity to
 * edit them. The consumer id comes from the launching intent in initPage. Each onResume reloads
 * the detail from the server, so returning from the editor shows fresh data. The loaded model is
 * kept in consumerDetail, and both the display and the edit action read from it; the edit action
 * does nothing until a response has arrived.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.ConsumerDetailModel;

import unnamed.BaseObserver;
import unnamed.DateUtils;
import unnamed.LegacyApiManager;
import unnamed.OrderIdRequest;
import unnamed.RxHelper;
import unnamed.StringUtils;

public class ConsumerDetailActivity extends BaseFragmentActivity {

    /**
     * Set to -1 when the intent carries no id; the request is still sent with that value.
     */
    private long consumerId;
    private ConsumerDetailModel consumerDetail;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_can_contact_time)
    TextView tv_can_contact_time;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_birthday_remind)
    TextView tv_birthday_remind;
    @BindView(R.id.tv_can_invest_amount)
    TextView tv_can_invest_amount;
    @BindView(R.id.tv_consumer_intent)
    TextView tv_consumer_intent;
    @BindView(R.id.tv_consumer_prefer)
    TextView tv_consumer_prefer;
    @BindView(R.id.tv_memo)
    TextView tv_memo;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_document_type)
    TextView tv_document_type;
    @BindView(R.id.tv_id_number)
    TextView tv_id_number;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_detail_info;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.consumer_detail_infor);
        setRightTitleRes(R.string.consumer_edit);
        // The right title action runs the default handling first, then builds the edit intent.
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                onRightActionCallBack(v);
            }
        });
        consumerId = getIntent().getLongExtra("extra_consumer_id", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        initPush();
    }

    /**
     * Requests the detail for consumerId. bindToLifecycle ties the subscription to this activity's
     * lifecycle, so a response arriving after the activity is gone is not delivered.
     */
    private void initPush() {
        OrderIdRequest request = new OrderIdRequest(consumerId);
        String body = request.buildRequestBody();
        LegacyApiManager.getInstance().getApiService().getConsumerDetail(body)
                .compose(RxHelper.unwrapResponse()).compose(bindToLifecycle())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object response) {
                        onDetailLoaded((ConsumerDetailModel) response);
                    }

                    public void onDetailLoaded(ConsumerDetailModel consumer) {
                        consumerDetail = consumer;
                        showConsumerDetail(consumerDetail);
                    }
                });

    }

    /**
     * Returns early when there is no model. Each optional text view is set to empty text when its
     * value is null, so a reload overwrites earlier values rather than leaving stale ones. An
     * empty name shows the consumer_not_identify string instead.
     */
    private void showConsumerDetail(ConsumerDetailModel consumerDetail) {
        if (consumerDetail == null) return;
        tv_name.setText(StringUtils.isEmpty(consumerDetail.getName()) ? getResources().getString(R.string.consumer_not_identify) : consumerDetail.getName());
        tv_phone.setText(consumerDetail.getMobile());

        if (consumerDetail.getSourceString() != null) {
            tv_from.setText(consumerDetail.getSourceString());
        } else {
            tv_from.setText(null);
        }

        if (consumerDetail.getGenderString() != null) {
            tv_sex.setText(consumerDetail.getGenderString());
        } else {
            tv_sex.setText(null);
        }

        if (consumerDetail.getEmail() != null) {
            tv_email.setText(consumerDetail.getEmail());
        } else {
            tv_email.setText(null);
        }

        if (consumerDetail.getContactTimeString() != null) {
            tv_can_contact_time.setText(consumerDetail.getContactTimeString());
        } else {
            tv_can_contact_time.setText(null);
        }

        if (consumerDetail.getBirthday() != null) {
            // The birthday is a number formatted by DateUtils; the same value goes to the editor
            // as a long.
            tv_birthday.setText(DateUtils.formatDate(consumerDetail.getBirthday()));
        } else {
            tv_birthday.setText(null);
        }

        if (consumerDetail.getBirthdayRemindDate() != null) {
            tv_birthday_remind.setText(consumerDetail.getBirthdayRemindDate());
        } else {
            tv_birthday_remind.setText(null);
        }

        if (consumerDetail.getInvestAmount() != null) {
            // The amount is turned into text by concatenation and placed into the
            // consumer_invest_amount format string.
            tv_can_invest_amount.setText(getResources().getString(R.string.consumer_invest_amount, "" + consumerDetail.getInvestAmount()));
        } else {
            tv_can_invest_amount.setText(null);
        }

        if (consumerDetail.getIntentionString() != null) {
            tv_consumer_intent.setText(consumerDetail.getIntentionString());
        } else {
            tv_consumer_intent.setText(null);
        }

        if (consumerDetail.getInvestmentPreferenceString() != null) {
            tv_consumer_prefer.setText(consumerDetail.getInvestmentPreferenceString());
        } else {
            tv_consumer_prefer.setText(null);
        }

        if (consumerDetail.getAppMemo() != null) {
            tv_memo.setText(consumerDetail.getAppMemo());
        } else {
            tv_memo.setText(null);
        }

        if (consumerDetail.getAreaStr() != null) {
            tv_area.setText(consumerDetail.getAreaStr());
        } else {
            tv_area.setText(null);
        }

        tv_document_type.setText(consumerDetail.getDocumentNoTypeStr());
        // 证件号中间部分打码显示，身份证与其他证件保留的尾部位数不同
        if (1 == consumerDetail.getDocumentNoType()) {
            if (!StringUtils.isEmpty(consumerDetail.getDocumentNO())) {
                tv_id_number.setText(StringUtils.maskMiddle(3, 4, consumerDetail.getDocumentNO()));
            } else {
                tv_id_number.setText(null);
            }
        } else {
            if (!StringUtils.isEmpty(consumerDetail.getDocumentNO())) {
                tv_id_number.setText(StringUtils.maskMiddle(3, 2, consumerDetail.getDocumentNO()));
            } else {
                tv_id_number.setText(null);
            }
        }

        tv_address.setText(consumerDetail.getAddress());

        if (consumerDetail.getAge() == null) {
            tv_age.setText(null);
        } else {
            // Concatenating with "" makes the age text, because setText with a plain int would be
            // read as a resource id.
            tv_age.setText(consumerDetail.getAge() + "");
        }

        tv_profession.setText(consumerDetail.getProfession());
        tv_bank_name.setText(consumerDetail.getBank());
        tv_bank_number.setText(consumerDetail.getBankAcount());
        tv_hobby.setText(consumerDetail.getHobby());
    }


    /**
     * Copies the loaded fields into a bundle under field_* keys, mostly as strings, and opens the
     * editor in mode 2 with the same consumer id. Numeric values are turned into strings by
     * concatenating with "".
     */
    public void onRightActionCallBack(View v) {
        if (consumerDetail == null) {
            return;
        }
        Intent intent = new Intent(this, AddConsumerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("field_name", consumerDetail.getName());
        bundle.putString("field_mobile", consumerDetail.getMobile());
        bundle.putString("field_source_id", consumerDetail.getSource() + "");
        bundle.putString("field_source_string", consumerDetail.getSourceString());
        bundle.putString("field_gender_id", consumerDetail.getGender() + "");
        bundle.putString("field_gender_string", consumerDetail.getGenderString() + "");
        bundle.putString("field_email", consumerDetail.getEmail());
        bundle.putString("field_contact_time_id", consumerDetail.getContactTime() + "");
        bundle.putString("field_contact_time_string", consumerDetail.getContactTimeString());
        if (consumerDetail.getBirthday() != null) {
            bundle.putLong("field_birthday", consumerDetail.getBirthday());
        } else {
            // -1 tells the editor that no birthday is set.
            bundle.putLong("field_birthday", -1);
        }
        bundle.putString("field_birthday_remind", consumerDetail.getBirthdayRemindDate());
        bundle.putString("field_invest_amount", consumerDetail.getInvestAmount() + "");
        bundle.putString("field_intent_id", consumerDetail.getIntention() + "");
        bundle.putString("field_intent_string", consumerDetail.getIntentionString());
        bundle.putString("field_prefer_string_id", consumerDetail.getInvestmentPreference() + "");
        bundle.putString("field_prefer_string", consumerDetail.getInvestmentPreferenceString());
        bundle.putString("field_memo", consumerDetail.getAppMemo());
        bundle.putString("field_id_nubmer", consumerDetail.getDocumentNO());
        bundle.putInt("field_document_type", consumerDetail.getDocumentNoType());
        bundle.putInt("field_city_code", consumerDetail.getCity());
        bundle.putString("field_address", consumerDetail.getAddress());
        bundle.putString("field_age", consumerDetail.getAge() + "");
        bundle.putString("field_profession", consumerDetail.getProfession());
        bundle.putString("field_bank", consumerDetail.getBank());
        bundle.putString("field_bank_account", consumerDetail.getBankAcount());
        bundle.putString("field_hobby", consumerDetail.getHobby());
        bundle.putInt("extra_mode", 2);
        // The auth status is passed when it is 2, or when it is 1 and the document type is 1;
        // otherwise -1 is sent. For example, status 1 with document type 3 sends -1.
        if (consumerDetail.getAuthStatus() == 2 || (consumerDetail.getAuthStatus() == 1 && consumerDetail.getDocumentNoType() == 1)) {
            bundle.putLong("field_identified_auth", consumerDetail.getAuthStatus());
        } else {
            bundle.putLong("field_identified_auth", -1);
        }
        intent.putExtras(bundle);
        intent.putExtra("extra_consumer_id", consumerId);
        startActivity(intent);
    }


}
