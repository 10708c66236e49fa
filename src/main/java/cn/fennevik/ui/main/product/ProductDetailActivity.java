/*
 * Shows the detail screen for one product whose id arrives in the launching intent. initPage
 * styles the window, reads the id and starts loadProduct. The network result is stored in
 * productDetail and productProperty, and only then does showProductDetail run: it picks the insure
 * or non-insure title bar, sets the share and copy-writer state, configures the appointment
 * button, and adds the header, body, optional chart and tail fragments. onClick reads
 * productDetail for sharing and for the appointment screen, so those actions rely on the load
 * having finished. setStatusBarPadding adjusts the toolbar's top padding to suit each title style.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.common.ProductType;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.NewProductDetailModel;
import cn.fennevik.ui.main.ShareDialogFragment;

import unnamed.FragmentUtils;
import unnamed.DensityUtil2;
import unnamed.OssImageUtils;
import unnamed.DateUtils;
import unnamed.GlideImageLoader2;
import unnamed.StatusBarUtils;
import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.ProductDetailRequest;

public class ProductDetailActivity extends BaseProductActivity {

    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.insure_title)
    RelativeLayout insure_tile;
    @BindView(R.id.insure_background)
    ImageView insure_background;
    @BindView(R.id.non_insure_title)
    RelativeLayout non_insure_title;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.fr_container_chart)
    FrameLayout fr_container_chart;
    @BindView(R.id.tv_copy_writer)
    TextView tv_copy_writer;
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;
    /**
     * Filled only when the detail request succeeds; it is null until then.
     */
    private NewProductDetailModel productDetail;
    /**
     * Read once from the "extra_product_id" extra and reused for the chart, copy-writer and
     * appointment screens.
     */
    private long productId;
    /**
     * Copied from productDetail's property so later branches can test the product kind directly.
     * It is compared against ProductType values and against the raw numbers 1 and 9.
     */
    private int productProperty;
    @BindView(R.id.insure_img_share)
    ImageView insure_img_share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        hideNavBar();
        StatusBarUtils.setStatusBarStyle(this);
        StatusBarUtils.setWindowStyle(getWindow());
        // A missing extra yields -1, and loadProduct is still called with that value.
        productId = getIntent().getLongExtra("extra_product_id", -1L);
        addWaterMark();
        loadProduct(productId);
    }

    private void loadProduct(long productId) {
        // The request body string built from the id is passed to the API as its url argument.
        String url = new ProductDetailRequest(productId).buildRequestBody();
        // unwrapResponse turns the raw response into the model before onNext sees it.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        LegacyApiManager.getInstance().getApiService().getNewProductDetail(url).compose(RxHelper.<NewProductDetailModel>unwrapResponse()).compose(this.<NewProductDetailModel>bindToLifecycle()).subscribe(new BaseObserver<NewProductDetailModel>(this) {
            @Override
            public void onNext(NewProductDetailModel o) {
                handleResult(o);
            }

            public void handleResult(NewProductDetailModel result) {
                // Both fields must be set before showProductDetail runs, because it reads them
                // throughout.
                productDetail = result;
                productProperty = productDetail.getProperty();
                showProductDetail();
            }
        });
    }

    private void showProductDetail() {
        // Insure products show insure_title with a resized background image and no toolbar
        // padding. Every other kind shows non_insure_title with the product name and pads the
        // toolbar by the status bar height.
        if (ProductType.INSURE.getType() == productProperty) {
            setStatusBarPadding(false);
            insure_tile.setVisibility(View.VISIBLE);
            non_insure_title.setVisibility(View.GONE);
            // The small picture URL is resized through OssImageUtils with the values 320 and 750
            // before Glide loads it into the background view.
            GlideImageLoader2.load(this,OssImageUtils.buildResizedImageUrlWithSize(productDetail.getSmallPic(),320,750),insure_background);
        } else {

            setStatusBarPadding(true);
            insure_tile.setVisibility(View.GONE);
            non_insure_title.setVisibility(View.VISIBLE);
            product_title.setText(productDetail.getName());
        }

        // Share status 0 disables both share icons and 1 enables both; any other value leaves them
        // as they are.
        if (productDetail.getShareStatus() == 0) {
            img_share.setEnabled(false);
            insure_img_share.setEnabled(false);
        } else if (productDetail.getShareStatus() == 1) {
            img_share.setEnabled(true);
            insure_img_share.setEnabled(true);
        }

        // The copy-writer link follows the same scheme: 0 hides it, 1 shows it, and other values
        // change nothing.
        if (productDetail.getSalesMarketingStatus() == 0) {
            tv_copy_writer.setVisibility(View.GONE);
        } else if (productDetail.getSalesMarketingStatus() == 1) {
            tv_copy_writer.setVisibility(View.VISIBLE);
        }


        updateAppointmentButton();
        // The header, body and tail fragments are always added, each into its own container. The
        // chart goes into its own container only for security private funds and public funds.
        FragmentUtils.addFragment(getSupportFragmentManager(), PDHeaderFragment.newInstance(productProperty, productDetail, productDetail.getProductReview()), R.id.fr_container_header);

        FragmentUtils.addFragment(getSupportFragmentManager(), PDBodyFragment.newInstance(productProperty, productDetail), R.id.fr_container_body);

        if (ProductType.SECURITY_PRIVATE_FUND.getType() == productProperty
                || ProductType.PUBLIC_FUND.getType() == productProperty) {
            // The chart container is made visible only here; for other kinds its visibility stays
            // as the layout defines it.
            fr_container_chart.setVisibility(View.VISIBLE);
            FragmentUtils.addFragment(getSupportFragmentManager(), PDChartFragment.newInstance(productId), R.id.fr_container_chart);
        }
        FragmentUtils.addFragment(getSupportFragmentManager(), PDTailFragment.newInstance(productProperty, productDetail), R.id.fr_container_tail);

    }

    private void updateAppointmentButton() {
        // properties 1 and 9 keep the appointment button untouched
        if (productProperty != 1 && productProperty != 9) {
            tv_appointment.setEnabled(false);
            if (productDetail.isCanReseve()) {
                tv_appointment.setText("立即预约");
                tv_appointment.setEnabled(true);
            } else {
                if (productDetail.getReleaseStatus() == 2) {
                    tv_appointment.setBackgroundColor(ContextCompat.getColor(this, R.color.c16));
                    tv_appointment.setText("待上架");
                } else {
                    tv_appointment.setBackgroundColor(ContextCompat.getColor(this, R.color.c16));
                    tv_appointment.setText("不可预约");
                }
            }
        }
    }

    /**
     * The insure and non-insure title bars each carry their own back and share buttons, so each
     * pair shares one case.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.tv_copy_writer, R.id.tv_appointment,R.id.insure_img_back,R.id.insure_img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.insure_img_back:
                onBackPressed();
                break;
            case R.id.img_share:
            case R.id.insure_img_share:
                ShareDialogFragment dialogFragment = new ShareDialogFragment();
                Bundle args = new Bundle();
                // The share link is built from the product's out id and property with the fixed
                // value 1. It is passed to the dialog under its extra_share key along with the
                // title, description, image and config value.
                args.putString("extra_share_url", URLChooser.getShareProductUrl(productDetail.getOutId(), productDetail.getProperty(), 1));
                args.putString("extra_share_title", productDetail.getName());
                // P2P products get a description built from the annual return (an empty string
                // when null) and the minimum amount formatted by DateUtils.formatAmount. Other
                // kinds reuse the product review text.
                if (ProductType.P2P.getType() == productDetail.getProperty()) {
                    args.putString("extra_share_des", "业绩比较基准:" + (productDetail.getAnnualReturn() != null ? productDetail.getAnnualReturn() : "") + ", 起投金额:" + DateUtils.formatAmount(productDetail.getMinAmount()) + "元");
                } else {
                    args.putString("extra_share_des", productDetail.getProductReview());
                }
                args.putString("extra_share_img_url", productDetail.getSmallPic());
                args.putInt("extra_share_config_value",
                        productDetail.getShareConfigValue());
                dialogFragment.setArguments(args);
                dialogFragment.show(getSupportFragmentManager(), "sharedialogfragment");
                break;
            case R.id.tv_copy_writer:
                // The copy-writer screen receives the cached product id and the template value 1.
                Intent intent = new Intent(this, CopyWriterActivity.class);
                intent.putExtra("extra_product_id", productId);
                intent.putExtra("extra_product_template", 1);
                startActivity(intent);
                break;
            case R.id.tv_appointment:
                // Every extra is copied from productDetail or from the cached id and property,
                // with template value 1.
                Intent intentAppoint = new Intent(this, AppointmentActivity.class);
                intentAppoint.putExtra("extra_product_name", productDetail.getName());
                intentAppoint.putExtra("extra_product_id", productId);
                intentAppoint.putExtra("extra_product_property", productProperty);
                intentAppoint.putExtra("extra_product_min_amount", productDetail.getMinAmount());
                intentAppoint.putExtra("extra_product_risk_value", productDetail.getRiskValue());
                intentAppoint.putExtra("extra_product_currency_unit", productDetail.getUnitTypeStr());
                intentAppoint.putExtra("extra_term_type", productDetail.getTermType());
                intentAppoint.putExtra("extra_product_template", 1);
                startActivity(intentAppoint);
                break;
            default:
                break;
        }
    }


    @Override
    public void setStatusBarPadding(boolean isPadding) {
        // On API levels below 19 the padding is never changed. With padding on, the toolbar's top
        // inset equals the status bar height from DensityUtil2; with padding off, all insets are
        // cleared to zero.
        if (Build.VERSION.SDK_INT >= 19) {
            if (isPadding) {
                tool_bar.setPadding(0, DensityUtil2.getStatusBarHeight(getApplicationContext()), 0, 0);
            } else {
                tool_bar.setPadding(0, 0, 0, 0);
            }
        }
    }

}
