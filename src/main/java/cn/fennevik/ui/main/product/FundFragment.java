/*
 * Shows a single button that opens the fund page in the app's web view with the footer hidden. The
 * link is built on each click from the current user's entity id, so it reflects whatever profile
 * is active at that moment.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;

import unnamed.AppLogger2;
import unnamed.UserSession;

public class FundFragment extends BaseFragment {

    @BindView(R.id.btn)
    Button button;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.launch(getContext(), new CommonWebViewActivity.Builder()
                        .setLink(getFundUrl())
                        .setShowFooter(false)
                        .build());
            }
        });
    }

    /**
     * 获取基金url
     * */
    public static String getFundUrl(){
        // Starts empty, so if any step of the profile lookup throws, the error is logged and an
        // empty link is returned rather than an exception.
        String url = "";
        try {
            // The entity id is appended after the fragment part of the URL as an eId query value.
            url = "https://fs.fundportal.example/#/fund?eId=" + UserSession.getInstance().getUserProfile().getEntId();
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }
}
