/*
 * Lets the user book a reservation on one product. It reads product facts from the launching
 * intent and collects four inputs: an investor (picked in another screen and returned through
 * onActivityResult), an amount, a purchase date from a wheel picker and a remark. It then asks for
 * confirmation in a dialog and posts the booking. Every input change calls refreshCommitButton, so
 * the commit button is enabled only once the required fields are present. When template is 1 and
 * property is not 9, it also fetches display config and remaining quota at start, and asks the
 * server for an expected return each time the keyboard closes over the amount field.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.EarnConfigModel;
import cn.fennevik.ui.main.workroom.bespeak.BeSpeakActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ActionResponse;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.KeyboardWatcher;
import unnamed.LegacyApiManager;
import unnamed.LongValueRequest;
import unnamed.EmptyRequest;
import unnamed.ProductSignRequest;
import unnamed.ReservationRequest2;
import unnamed.RxHelper;
import unnamed.StringUtils;
import unnamed.DateUtils;
import unnamed.ToastUtils2;

/**
 * Implements KeyboardWatcher.Listener so that keyboard show and hide events reach
 * onKeyboardChange2, where the expected return is fetched once typing ends.
 */
public class AppointmentActivity extends BaseFragmentActivity implements KeyboardWatcher.Listener{

    /**
     * Request code for the investor picker; onActivityResult only reads results carrying this
     * code.
     */
    public static final int REQUEST_INVESTOR = 1001;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.edit_tv_invest_amount)
    EditText edit_tv_invest_amount;
    @BindView(R.id.tv_select_purchase_time)
    TextView tv_select_purchase_time;
    @BindView(R.id.edit_tv_beizhu)
    EditText edit_tv_beizhu;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_expect_plan)
    LinearLayout ll_expect_plan;
    @BindView(R.id.tv_expected_return)
    TextView tv_expected_return;
    @BindView(R.id.ll_payment_plan)
    LinearLayout ll_payment_plan;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * Created on the first commit tap and reused afterwards; its title and buttons are set again
     * on every show.
     */
    ConfirmDialog dialog;

    private String productName;
    /**
     * Read from the intent, -1 when absent. The value 9 drops the amount requirement for enabling
     * commit, skips the minimum check on submit and suppresses the extra loads.
     */
    private int productProperty;
    /**
     * Last text seen by the amount field's watcher; submitAppointment re-reads the field itself
     * rather than relying on this.
     */
    private String amountInput;
    private int riskValue;
    private String remark;
    private long productId;
    private long investorId;
    private String investorName;
    private String investorMobile;
    /**
     * Zero-padded yyyy-MM-dd string set by the time picker; null until a date is chosen, which
     * keeps commit disabled.
     */
    private String purchaseDate;
    private BigDecimal investAmount;
    private TimePickerView timePicker;
    /**
     * Minimum investment from the intent; defaults to -1, so with no extra any non-negative amount
     * passes the minimum checks.
     */
    private double minAmount;
    private String currencyUnit;
    private int termType;
    private double balance;
    /**
     * Only the value 1, together with a property other than 9, turns on the earn config, quota and
     * expected-return requests.
     */
    private int template;
    /**
     * Reports keyboard visibility changes to onKeyboardChange2 once its listener is set below.
     */
    private KeyboardWatcher presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apponitment;
    }

    @Override
    protected void initPage(Bundle bundle) {
        // Missing extras fall back to -1, or null for strings, so they simply fail later equality
        // tests such as template == 1.
        productId = getIntent().getLongExtra("extra_product_id",-1);
        productName = getIntent().getStringExtra("extra_product_name");
        productProperty = getIntent().getIntExtra("extra_product_property",-1);
        termType = getIntent().getIntExtra("extra_term_type",-1);
        riskValue = getIntent().getIntExtra("extra_product_risk_value",-1);
        minAmount = getIntent().getDoubleExtra("extra_product_min_amount",-1);
        currencyUnit = getIntent().getStringExtra("extra_product_currency_unit");
        template = getIntent().getIntExtra("extra_product_template",-1);
        setTitle(R.string.productAppointment);
        tvProductName.setText(productName);
        tv_unit.setText(currencyUnit);
        // The picker must exist before any click on the date field, because onClick calls
        // timePicker.show() directly.
        initTimePicker();

        edit_tv_invest_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The button state is recomputed from the EditText itself, so it does not matter
                // that amountInput is updated only on the next line.
                refreshCommitButton();
                amountInput = text.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Both loads only adjust section visibility and the balance label; nothing else waits on
        // them.
        if (1 == template && productProperty != 9){
            loadEarnConfig();
            loadBalance();
        }
        presenter = new KeyboardWatcher(this);
        presenter.setListener(this);

    }

    /**
     * One handler serves the four clickable views; the view binding routes each of them here.
     */
    @OnClick({R.id.img_add, R.id.tv_select_purchase_time, R.id.ll_payment_plan, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // Hands over the product's risk value, property, id and template; the chosen
                // investor comes back in onActivityResult under REQUEST_INVESTOR.
                Intent intent = new Intent(this,IdentifiedInvestorActivity.class);
                intent.putExtra("extra_product_risk_value",riskValue);
                intent.putExtra("extra_product_property",productProperty);
                intent.putExtra("extra_product_id",productId);
                intent.putExtra("extra_product_template",template);
                startActivityForResult(intent,REQUEST_INVESTOR);
                break;
            case R.id.tv_select_purchase_time:
                // Hides the soft keyboard before showing the wheel picker so the two do not
                // overlap.
                AppUtils.hideKeyboard(getApplicationContext(),view);
                timePicker.show();
                break;
            case R.id.ll_payment_plan:
                // Checks run in order and stop at the first failure, each with its own toast:
                // investor, then a parseable amount, then amount at least minAmount, then date.
                // For example, with minAmount 10000 and input 5000, the third toast appears and no
                // screen opens.
                if (TextUtils.isEmpty(investorName)){
                    ToastUtils2.show(this,"请先填写真实姓名");
                }else if (TextUtils.isEmpty(amountInput) || !isNumber(amountInput)){
                    ToastUtils2.show(this,"请先填写预约额度");
                }else if (Float.parseFloat(amountInput) < minAmount){
                    ToastUtils2.show(this, "预约额度不可小于起投金额");
                }else if (TextUtils.isEmpty(purchaseDate)){
                    ToastUtils2.show(this,"请先填写预购日期");
                }else {
                    // The amount is passed on as the raw typed string, not as a number.
                    Intent paymentPlan = new Intent(this,PaymentPeriodActivity.class);
                    paymentPlan.putExtra("extra_product_id", productId);
                    paymentPlan.putExtra("extra_sign_amount", amountInput);
                    paymentPlan.putExtra("extra_pay_date", purchaseDate);
                    startActivity(paymentPlan);
                }
                break;
            case R.id.btn_commit:
                showConfirmDialog();
                break;
        }
    }

    /**
     * Builds the confirm dialog lazily. The title and both listeners are set on every call, so the
     * reused instance always points at the current handlers.
     */
    private void showConfirmDialog() {
        if(dialog == null){
            dialog= new ConfirmDialog(this);
        }
        dialog.setCancelable(true);
        dialog.setTitle("确定预约该产品吗?");
        dialog.setNegativeButton(getResources().getString(R.string.bespeak_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.bespeak_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAppointment();
            }
        });
        // Skips showing while the activity is finishing, or when an earlier tap already has the
        // dialog up.
        if(!isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored, keeping any investor chosen earlier.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_INVESTOR:
                    // Stores id, name and mobile for the request and shows them. It then
                    // re-evaluates the commit button, since a name is one of its conditions.
                    investorId = data.getLongExtra("extra_investor_id",-1);
                    investorName = data.getStringExtra("extra_investor_name");
                    investorMobile = data.getStringExtra("extra_investor_mobile");
                    tv_real_name.setText(investorName);
                    tv_mobile.setText(investorMobile);
                    refreshCommitButton();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds the date picker once, with a custom layout whose own finish and cancel labels drive
     * it.
     */
    private void initTimePicker() {
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the chosen date as zero-padded year-month-day. This same string goes to
                // the payment plan screen and into the reservation request.
                SimpleDateFormat simpleD = new SimpleDateFormat("yyyy-MM-dd");
                purchaseDate = simpleD.format(date);
                tv_select_purchase_time.setText(purchaseDate);
                refreshCommitButton();

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect above with the wheel's current
                                // date.
                                timePicker.returnData(tvSubmit);
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .build();

    }

    /**
     * Validates again from the live field text, because the commit button only checks that the
     * text is non-empty, not that it parses.
     */
    private void submitAppointment() {
        //预约
        amountInput = edit_tv_invest_amount.getText().toString();
        if (!isNumber(amountInput)){
            ToastUtils2.show(this,"请先填写预约额度");
        }else if (Float.parseFloat(amountInput) < minAmount && productProperty != 9){
            ToastUtils2.show(this, "预约额度不可小于起投金额");
        }else {
            // BigDecimal keeps the exact typed digits for the request, while the checks above
            // compare through Float.
            investAmount = new BigDecimal(amountInput);
            remark = edit_tv_beizhu.getText().toString();
            String json = new ReservationRequest2(productId,investorId,investAmount,purchaseDate,remark)
                    .buildRequestBody();
            showLoading();
            // Results are delivered on the main thread and dropped if the activity's lifecycle
            // ends first; errors are left to BaseObserver.
            ApiManager.getInstance().getApiService().addReservation(json)
                    .compose(this.<ActionResponse>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ActionResponse>(this) {
                        @Override
                        public void onNext(ActionResponse data) {
                            ToastUtils2.show(AppointmentActivity.this,"预约产品成功");
                            Intent intent = new Intent(AppointmentActivity.this, BeSpeakActivity.class);
                            startActivity(intent);
                            // After opening the booking list, this screen is left through the back
                            // handling.
                            onBackPressed();
                        }
                    });
        }
    }

    /**
     * Enables commit only when every required input is present. For a property other than 9 that
     * means investor name, non-empty amount text and date; for property 9 it means name and date.
     * For example, with name and date set but amount empty, the button stays disabled unless
     * property is 9.
     */
    private void refreshCommitButton() {
        if (productProperty != 9){
            String amount = edit_tv_invest_amount.getText().toString();
            if (!TextUtils.isEmpty(investorName) && !TextUtils.isEmpty(amount)){
                if (!TextUtils.isEmpty(purchaseDate)){
                    btn_commit.setEnabled(true);
                }else{
                    btn_commit.setEnabled(false);
                }
            }else{
                btn_commit.setEnabled(false);
            }
        }else{
            if (!TextUtils.isEmpty(investorName) && !TextUtils.isEmpty(purchaseDate)){
                btn_commit.setEnabled(true);
            }else{
                btn_commit.setEnabled(false);
            }

        }
    }

    /**
     * True when the text parses as a BigDecimal: "5000" and "0.5" pass, "abc" fails.
     */
    private static boolean isNumber(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // 请求计算预期收益
    private void loadExpectedReturn(String amount) {
        // Unparseable text is ignored silently; a too-small amount shows the minimum toast instead
        // of sending a request.
        if (!isNumber(amount)){
            return;
        }
        if (Float.parseFloat(amount) < minAmount){
            ToastUtils2.show(this,"预约额度不可小于起投金额");
        }else {

            // The request carries today's date, the product id and the typed amount string. The
            // returned text is shown with the currency unit appended.
            String json = new ProductSignRequest(DateUtils.formatDate(System.currentTimeMillis()),
                    productId,amount).buildRequestBody();
            LegacyApiManager.getInstance().getApiService().calculateIncome(json)
                    .compose(RxHelper.<String>unwrapResponse())
                    .compose(this.<String>bindToLifecycle())
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onNext(String data) {
                            tv_expected_return.setText(data + currencyUnit);

                        }
                    });
        }
    }

    /**
     * Fetches a flag deciding whether the plan sections are shown at all.
     */
    private void loadEarnConfig(){
        String json = new EmptyRequest().buildRequestBody();
        LegacyApiManager.getInstance().getApiService().getEarnConfigs(json)
                .compose(RxHelper.<EarnConfigModel>unwrapResponse())
                .compose(this.<EarnConfigModel>bindToLifecycle())
                .subscribe(new BaseObserver<EarnConfigModel>(this) {
                    @Override
                    public void onNext(EarnConfigModel data) {
                        // Only a flag of 1 changes anything; otherwise both sections keep their
                        // layout visibility. With the flag set, property 1 shows the
                        // expected-return row, and then term type 1 or 2 hides the payment plan
                        // row, 3 shows it, and any other term leaves it as it is. Other properties
                        // hide the expected-return row.
                        if (data.getNeedShow() == 1){
                            if (productProperty == 1){
                                ll_expect_plan.setVisibility(View.VISIBLE);
                                if (termType == 1 || termType == 2){
                                    ll_payment_plan.setVisibility(View.GONE);
                                }else if (termType == 3){
                                    ll_payment_plan.setVisibility(View.VISIBLE);
                                }
                            }else{
                                ll_expect_plan.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the remaining quota for this product and shows it formatted with the currency unit.
     */
    public void loadBalance(){
        String json = new LongValueRequest(productId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().getQuota(json)
                .compose(RxHelper.<String>unwrapResponse())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String data) {
                        // An empty reply hides the label entirely.
                        if (StringUtils.isEmpty(data)){
                            tv_balance.setVisibility(View.GONE);
                        }else{
                            // A reply that is not a number is shown as 0 rather than hiding the
                            // label; for example, "abc" leaves d at 0.
                            double d = 0;
                            try{
                                d = Double.parseDouble(data);
                            }catch(Exception e){
                            }
                            balance = d;
                            tv_balance.setVisibility(View.VISIBLE);
                            tv_balance.setText(StringUtils.toStyledText(getString(R.string.balance, balance, currencyUnit)));
                        }
                    }
                });
    }

    @Override
    public void onKeyboardChange2(boolean isShow, int keyboardHeight) {
        Log.d("TAG", "onKeyboardChange() called with: isShow = [" + isShow + "], keyboardHeight = [" + keyboardHeight + "]");
        if (!TextUtils.isEmpty(amountInput) && !isShow && edit_tv_invest_amount.hasFocus() && 1 == template && productProperty != 9)
            loadExpectedReturn(amountInput);
    }
}
