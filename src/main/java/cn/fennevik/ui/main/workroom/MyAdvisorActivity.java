/*
 * Fetches the profile of the user's advisor and fills a card with name, phone, company,
 * introduction and avatar. The WeChat id, customer count and specialty rows appear only when their
 * values are present. The fetched profile is kept in a field that the call icon's click handler
 * reads. A tap before the reply arrives does nothing. After the reply, a tap opens a confirm
 * dialog whose positive button hands the number to the dialer.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.StringUtils;
import unnamed.ConfirmDialog;
import unnamed.GlideImageLoader2;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.EmptyRequest;

public class MyAdvisorActivity extends BaseFragmentActivity {

    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_cus_num_key)
    TextView tvCusNumKey;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.tv_specialty_key)
    TextView tvSpecialtyKey;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    /**
     * Set by every successful reply, even a null one. The call click is ignored while it is null.
     */
    private UserProfile profile;
    /**
     * Rebuilt on every call-icon tap; each button's listener dismisses the dialog held here.
     */
    private ConfirmDialog callDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shareuser;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myadvisor));
        initPush();
    }

    private void initPush() {
        EmptyRequest contentRequest = new EmptyRequest();
        String contentParam = contentRequest.buildRequestBody();
        // Empty request body. Results are observed on the main thread because `bindProfile` writes
        // views.
        ApiManager.getInstance().getApiService()
                .getMyAdvisor(contentParam)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserProfile>(this) {
                    @Override
                    public void onNext(UserProfile result) {
                        bindResult(result);
                    }

                    public void bindResult(UserProfile model) {
                        profile = model;
                        // A null profile is stored but leaves the card unchanged.
                        if (profile != null) {
                            bindProfile(profile);
                        }
                    }
                });
    }

    private void bindProfile(UserProfile profile) {
        tvName.setText(profile.getName());
        tvPhone.setText(profile.getMobile());
        tvCompany.setText(profile.getEnterpirseName());
        tvIntroduce.setText(profile.getIntroduction());
        // The default head image is used both while loading and when loading the picture URL
        // fails.
        GlideImageLoader2.loadCircleWithSize(this, ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head, profile.getPictureUrl());
        // An empty WeChat id hides its view instead of showing a blank line.
        if (StringUtils.isEmpty(profile.getWeChatID())) {
            hideViews(tvWx);
        } else {
            showViews(tvWx);
            tvWx.setText(profile.getWeChatID());
        }
        // The count appears only when both values are non-zero. For example, `customerNum` 5 with
        // `displayCusNum` 1 shows "5人", while `displayCusNum` 0 hides the row whatever the count
        // is.
        if (profile.getCustomerNum() == 0 || profile.getDisplayCusNum() == 0) {
            hideViews(tvCusNumKey, tvCusNum);
        } else {
            showViews(tvCusNumKey, tvCusNum);
            tvCusNum.setText(profile.getCustomerNum() + "人");
        }
        if (StringUtils.isEmpty(profile.getSpecialty())) {
            hideViews(tvSpecialtyKey, tvSpecialty);
        } else {
            showViews(tvSpecialtyKey, tvSpecialty);
            tvSpecialty.setText(profile.getSpecialty());
        }
    }

    @OnClick(R.id.iv_call)
    public void onClick() {
        if (profile != null) {
            getLoadingDialog(profile.getMobile());
        }
    }

    /**
     * Builds a confirm dialog titled with the number. Its positive button starts `ACTION_DIAL`,
     * which opens the dialer prefilled with "tel:" plus the number instead of placing the call.
     */
    private void getLoadingDialog(final String mobile) {
        callDialog = new ConfirmDialog(this);
        callDialog.setCancelable(true);
        callDialog.setTitle(mobile);
        callDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                // `FLAG_ACTIVITY_NEW_TASK` starts the dialer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                callDialog.dismiss();
            }
        });
        // The dialog is not shown while the activity is finishing, because showing it then would
        // have no valid window.
        if (!isFinishing() && !callDialog.isShowing()) {
            callDialog.show();
        }
    }
}
