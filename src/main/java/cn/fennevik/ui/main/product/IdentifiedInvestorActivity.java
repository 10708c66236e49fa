/*
 * Lets a salesperson pick a customer for a product reservation and returns the customer's id,
 * name, mobile and gender as the activity result. A pick comes either from the embedded
 * IdentifiedInvestorFragment or from the search screen's result, and both paths arrive at
 * onInvestorSelected. For template 1 products that are not insurance type 1, the server first
 * checks that the customer may see the product. Next, the salesperson's reservation config decides
 * whether the customer's risk level must match the product's. Passing every required check ends in
 * registerNetworkReceiver, which sets the result and leaves. Failing a check shows a dialog and
 * keeps the screen open.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.IdentifiedInvestorModel;

import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.EmptyRequest;
import unnamed.LegacyApiManager;
import unnamed.ProductCustomerRequest;
import unnamed.RxHelper;

public class IdentifiedInvestorActivity extends BaseFragmentActivity implements IdentifiedInvestorFragment.InvestorSelectListener {
    /**
     * Product risk bits from the intent, compared with the investor's risk bits in onRightClick. A
     * missing extra gives -1, which shares a bit with any nonzero investor risk.
     */
    private int riskValue;
    /**
     * Product property 9 skips the risk comparison entirely.
     */
    private int productProperty;
    private long productId;// 产品id
    private int insureType;// 保险属性
    private int productTemplate;  // 产品属性模板 0: 老产品，1：新产品。

    /**
     * Result extra keys that callers read after this activity returns RESULT_OK.
     */
    public static final String EXTRA_INVESTOR_ID = "extra_investor_id";
    public static final String EXTRA_INVESTOR_NAME = "extra_investor_name";
    public static final String EXTRA_INVESTOR_MOBILE = "extra_investor_mobile";
    public static final String EXTRA_INVESTOR_GENDER = "extra_investor_gender";

    /**
     * The customer currently being checked. It is set at the start of onInvestorSelected, and the
     * later async callbacks read it, so it must be set before any request is started.
     */
    private IdentifiedInvestorModel.IdentifiedInvestorBean investor;
    /**
     * Request code for the search screen; onActivityResult only acts on results with this code.
     */
    public static final int REQUEST_CODE_INVESTOR = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identified_investor;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        //产品的风险等级
        riskValue = getIntent().getIntExtra("extra_product_risk_value", -1);
        //产品属性
        productProperty = getIntent().getIntExtra("extra_product_property", -1);
        // 产品id
        productId = getIntent().getLongExtra("extra_product_id", -1);
        // 保险属性
        insureType = getIntent().getIntExtra("extra_insure_type", - 1);
        // 产品属性模板
        productTemplate = getIntent().getIntExtra("extra_product_template", -1);
        setTitle(R.string.consumer_select_investor);
        // Puts a search icon on the right of the title bar. Its click is handled by the listener
        // below.
        setRightTitle(null, R.drawable.icon_search, 0, 0, 0);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                // Passes the product risk and property so the search screen has the same
                // constraints. Its chosen customer comes back through onActivityResult.
                Intent intent = new Intent(IdentifiedInvestorActivity.this, IdentifiedInvestorSearchActivity.class);
                intent.putExtra("extra_product_risk_value", riskValue);
                intent.putExtra("extra_product_property", productProperty);
                startActivityForResult(intent, REQUEST_CODE_INVESTOR);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_INVESTOR) {
                // The search screen returns the chosen customer as a Serializable extra. It then
                // goes through the same checks as a pick from the list.
                IdentifiedInvestorModel.IdentifiedInvestorBean investor = (IdentifiedInvestorModel.IdentifiedInvestorBean) data.getSerializableExtra("extra_investor");
                onInvestorSelected(investor);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 校验用户是否存在适合的产品
     *
     * @param productId  产品id
     * @param customerId 用户id
     */
    @SuppressWarnings("unchecked")
    private void checkInvestorProduct(long productId, long customerId) {
        // The body pairs the product with the customer. The server answers by success or by error,
        // so the value itself is not inspected.
        String body = new ProductCustomerRequest(productId, customerId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService()
                .checkCustomerPrd(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object model) {
                        onCheckResult((String) model);
                    }

                    public void onCheckResult(String model) {
                        // 适合选择的客户
                        initPush();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the out-of-range dialog before the base error handling, so any
                        // message from the base observer appears in addition to this dialog.
                        showOutOfRangeDialog(); // 不适合选择的客户
                        super.onError(e);
                    }
                });
    }

    /**
     * 查询当前销售人员对客户的授权
     */
    @SuppressWarnings("unchecked")
    private void initPush() {
        // The request carries no parameters; the config returned is the current salesperson's.
        String body = new EmptyRequest().buildRequestBody();
        LegacyApiManager.getInstance().getApiService()
                .getReserveProductConfig(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object model) {
                        onPermissionResult((String) model);
                    }

                    public void onPermissionResult(String model) {
                        // Defaults to 0, so an empty or non-numeric reply counts as no flags set
                        // and the customer is returned without a risk check. For example, "3"
                        // gives 3 & 2 = 2, so the risk check runs, while "1" gives 0.
                        int permission = 0;
                        try {
                            permission = Integer.parseInt((String) model);
                        } catch (Exception e) {

                        }
                        // 授权位 2 置位时再校验风险等级，否则直接返回客户
                        if ((permission & 2) != 0) {
                            onRightClick();
                        } else {
                            registerNetworkReceiver();
                        }
                    }
                });
    }

    private void registerNetworkReceiver(){
        // Every value comes from investor, so this method must only run after onInvestorSelected
        // has stored one.
        long customerId = investor.getId();
        String customerName = investor.getName();
        String customerMobile = investor.getMobile();
        // A null gender becomes an empty string, 0 becomes 男 and any other value becomes 女.
        String customerGender = investor.getGender() == null ? "" : investor.getGender() == 0 ? "男" : "女";
        Intent intent = new Intent();
        intent.putExtra(EXTRA_INVESTOR_ID, customerId);// 客户id
        intent.putExtra(EXTRA_INVESTOR_NAME, customerName);// 客户姓名
        intent.putExtra(EXTRA_INVESTOR_MOBILE, customerMobile);// 客户手机号
        intent.putExtra(EXTRA_INVESTOR_GENDER, customerGender);// 客户性别
        // RESULT_OK with the customer extras, then back navigation finishes the activity so the
        // caller receives them.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    private void onRightClick() {
        // riskValue 风险等级
        int investorRisk = investor.getRiskValue();
        // Rules are tried in order and the first match wins. First, an investor with type 2 and
        // status 1 passes regardless of risk.
        int investorType = investor.getType();
        int investorStatus = investor.getStatus();
        if (investorType == 2 && investorStatus == 1) {
            registerNetworkReceiver();
        } else if (productProperty == 9) {
            registerNetworkReceiver();
        } else if (riskValue == 0){
            registerNetworkReceiver();
        } else if ((riskValue & investorRisk) != 0) {
            registerNetworkReceiver();
        } else if (investorRisk == 0) {
            // 未评测
            showUnEvaluatedDialog();
        } else {
            // 不匹配
            showUnMatchDialog();
        }
    }

    /**
     * 是否已经完成对这个产品的风险评测
     */
    private void showUnEvaluatedDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle(R.string.un_evaluation_prompt);
        dialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Skips showing when the activity is finishing, since a dialog cannot be attached to a
        // closing window.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 弹出风险等级不匹配提示
     */
    private void showUnMatchDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle(R.string.evaluation_un_match);
        dialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 弹出超出范围
     */
    private void showOutOfRangeDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        // Static message shown when the server-side product check fails. Dismissing it leaves the
        // customer unselected.
        dialog.setTitle("该客户不在后台设置的产品可见范围内，不能预约。");
        dialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Entry point for both the list fragment and the search result.
     */
    @Override
    public void onInvestorSelected(IdentifiedInvestorModel.IdentifiedInvestorBean investor) {
        // Stored before any request starts, because the callbacks of checkInvestorProduct and
        // initPush end up reading this field.
        this.investor = investor;
        // Only template 1 products with an insurance type other than 1 need the server-side
        // visibility check. All other products go straight to the permission lookup.
        if (1 == productTemplate) {
            if (insureType == 1) {
                initPush();
            } else {
                checkInvestorProduct(productId, investor.getId());// 校验客户与产品是否适合
            }
        } else {
            initPush();
        }
    }
}
