/*
 * Shows the current user's own profile card and offers to dial the user's number. The card has
 * name, phone, company, introduction, avatar, and an optional WeChat ID, customer count and
 * specialty. initData reads the profile once from the session singleton, and bindProfile fills the
 * views, hiding rows whose data is missing. The profile is kept in a field so the call button can
 * read the mobile number later. The button opens a confirm dialog whose positive action launches
 * the dialer.
 */
package cn.fennevik.ui.main.workroom.cooperate;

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
import cn.fennevik.base.BaseFragment;
import cn.fennevik.net.api2.content.UserProfile;

import unnamed.ConfirmDialog;
import unnamed.GlideImageLoader2;
import unnamed.StringUtils;
import unnamed.UserSession;

public class InviteFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_cus_num_key)
    TextView tvCusNumKey;
    @BindView(R.id.tv_specialty_key)
    TextView tvSpecialtyKey;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    private ConfirmDialog callDialog;
    /**
     * Set in initData; the call handler reads its mobile number, so it is only meaningful after
     * initData has run.
     */
    private UserProfile userProfile;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userProfile = UserSession.getInstance().getUserProfile();
        bindProfile(userProfile);


    }

    private void bindProfile(UserProfile profile) {
        tvName.setText(profile.getName());
        tvPhone.setText(profile.getMobile());
        tvCompany.setText(profile.getEnterpirseName());
        tvIntroduce.setText(profile.getEnterpriseIntruduction());
        GlideImageLoader2.loadCircleWithSize(getActivity(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head, profile.getPictureUrl());
        // Optional rows are switched both ways, hide and show, so binding a different profile
        // brings back rows an earlier bind hid.
        if (StringUtils.isEmpty(profile.getWeChatID())) {
            hideViews(tvWx);
        } else {
            showViews(tvWx);
            tvWx.setText(profile.getWeChatID());
        }
        // The count row shows only when the count and the display flag are both nonzero. For
        // example, 12 customers with flag 0 stays hidden. When shown, the text is the count
        // followed by a unit suffix.
        if (profile.getCustomerNum() == 0||profile.getDisplayCusNum()==0) {
            hideViews(tvCusNumKey, tvCusNum);
        } else {
            showViews(tvCusNum, tvCusNumKey);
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
    public void onViewClicked() {
        showCallDialog(userProfile.getMobile());
    }
    private void showCallDialog(final String mobile) {
        callDialog=new ConfirmDialog(getActivity());
        callDialog.setCancelable(true);
        callDialog.setTitle(mobile);
        callDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialog.dismiss();
            }
        });
        callDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer prefilled with the number rather than placing the
                // call directly.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                callDialog.dismiss();
            }
        });
		// Skips showing when the host activity is finishing, since a dialog on a finishing window
		// can fail to attach.
		if (!getActivity().isFinishing()&&!callDialog.isShowing()) {
			callDialog.show();
		}
    }

}
