/*
 * Shows a product's marketing copy in an editable text box and lets the user share it to two
 * WeChat targets, send it by SMS, or copy it to the clipboard. initPage reads the product id and
 * template from the intent and then calls loadProduct, which disables the footer and fetches the
 * copy from one of two endpoints chosen by the template. When the copy arrives, the footer is
 * re-enabled and the text is filled in. The TextWatcher callback keeps marketingCopy equal to the
 * edited text, so every share button sends what the user currently sees.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.NewProductDetailModel;
import cn.fennevik.net.api2.content.ProductDetailModel;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.ProductDetailRequest;
import unnamed.RxHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

public class CopyWriterActivity extends BaseFragmentActivity implements TextWatcher {
    @BindView(R.id.edit_tv_content)
    EditText editText;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.ll_footer_container)
    LinearLayout llFooterContainer;

    /**
     * Read once in initPage. A missing product id extra becomes 1 and a missing template extra
     * becomes -1.
     */
    private long productId;
    private int productTemplate;
    /**
     * Shared text for the share and SMS actions. It is set by the load callbacks and overwritten
     * by afterTextChanged on every edit, and it stays null until one of them runs.
     */
    private String marketingCopy;

    /**
     * Only reports the outcome of a WeChat share as a toast. onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.show(CopyWriterActivity.this, getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable e) {
            ToastUtils2.show(CopyWriterActivity.this, e.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.show(CopyWriterActivity.this, getString(R.string.share_cancel));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy_writer;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        productId = getIntent().getLongExtra("extra_product_id", 1L);
        productTemplate = getIntent().getIntExtra("extra_product_template", -1);
        setTitle(R.string.productCopyWriter);
        editText.addTextChangedListener(this);
        // Called after the text watcher is attached, so the setText in the load callback also
        // passes through afterTextChanged.
        loadProduct(productId);
    }

    @OnClick({R.id.ll_weixin, R.id.ll_friend, R.id.ll_message, R.id.ll_copy})
    public void onClick(View view) {
        // The footer is disabled while loading, so taps are ignored until a load callback
        // re-enables it. With a template other than 0 or 1, no request is made and the footer
        // stays disabled.
        if (!llFooterContainer.isEnabled()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_weixin:
                //分享文字
                new ShareAction(this)
                        .withText(marketingCopy)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case R.id.ll_friend:
                //分享文字
                new ShareAction(this)
                        .withText(marketingCopy)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();

                break;
            case R.id.ll_message:
                // Despite its name, this opens the SMS composer pre-filled with the current copy.
                // It does not show a dialog.
                getLoadingDialog(marketingCopy);
                break;
            case R.id.ll_copy:
                // Copies the edit box directly. Because of afterTextChanged, this text matches
                // marketingCopy.
                StringUtils.copyToClipboard(this, editText.getText().toString());
                ToastUtils2.show(this, getString(R.string.copySuccess));
                break;
        }
    }

    private void loadProduct(long id){
        // Disabled before the template check. Only onNext re-enables it, so after a failed request
        // the buttons stay inactive.
        llFooterContainer.setEnabled(false);
        // Template 0 uses the getProductDetail endpoint and template 1 uses getNewProductDetail.
        // Both send the same ProductDetailRequest body.
        if (productTemplate == 0){
            String body = new ProductDetailRequest(id).buildRequestBody();
            BaseObserver<ProductDetailModel> observer = new BaseObserver<ProductDetailModel>(this) {
                @Override
                public void onNext(ProductDetailModel model) {
                    onProductLoaded(model);
                }

                public void onProductLoaded(ProductDetailModel model){
                    // Re-enabled even when the model is null. In that case marketingCopy keeps its
                    // previous value, which is null on first load.
                    llFooterContainer.setEnabled(true);
                    if (model != null){
                        marketingCopy = model.getProductMarketingCopy();
                        editText.setText(marketingCopy);
                    }
                }
            };
            LegacyApiManager.getInstance().getApiService()
                    .getProductDetail(body)
                    .compose(RxHelper.unwrapResponse())
                    .compose(bindToLifecycle())
                    .subscribe(observer);
        } else if (productTemplate == 1){
            String body = new ProductDetailRequest(id).buildRequestBody();
            LegacyApiManager.getInstance().getApiService()
                    .getNewProductDetail(body)
                    .compose(RxHelper.unwrapResponse())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<NewProductDetailModel>(this) {
                        @Override
                        public void onNext(NewProductDetailModel model) {
                            onNewProductLoaded(model);
                        }

                        public void onNewProductLoaded(NewProductDetailModel model){
                            // Same handling as the template 0 branch, but for the new product
                            // model type.
                            llFooterContainer.setEnabled(true);
                            if (model != null){
                                marketingCopy = model.getProductMarketingCopy();
                                editText.setText(marketingCopy);
                            }
                        }
                    });
        }

    }

    public void getLoadingDialog(String content) {
        // The smsto: scheme with ACTION_SENDTO targets messaging apps. sms_body carries the
        // pre-filled text.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the EditText rather than the Editable argument. Both hold the same text after the
        // change.
        marketingCopy = editText.getText().toString();
    }
}
