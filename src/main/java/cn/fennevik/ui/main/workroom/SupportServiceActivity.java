/*
 * Shows a support screen with a link to a common-problems screen and a list of contacts fetched
 * from the server, each row showing a department name and a phone number. initPage starts the
 * fetch. The response arrives on the main thread, and showSupportList turns it into rows appended
 * to the bound container. Tapping a number opens a confirm dialog whose positive button hands the
 * number to the phone dialer, and the dialog is kept in a field so its own button listeners can
 * dismiss it.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.ListSupportModel;
import cn.fennevik.ui.main.workroom.supportservice.CommonProblemActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil2;
import unnamed.EmptyRequest;

public class SupportServiceActivity extends BaseFragmentActivity {
    /**
     * The container that showSupportList appends rows and separators to; it must already be bound
     * when the response arrives.
     */
    @BindView(R.id.ll_remote_support)
    LinearLayout mLlRemoteSupport;
    @BindView(R.id.rl_question)
    RelativeLayout mRlQuestion;
    /**
     * The most recent dialog built by getLoadingDialog; it is replaced each time a number is
     * tapped.
     */
    private ConfirmDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supportservice;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        //求助服务信息
        showLoading();
        setTitleText(getString(R.string.workroom_item_supportservice));
        initPush();
    }

    //获取远程协助信息
    private void initPush() {
        // The support list takes no parameters, so an EmptyRequest is used and only its built body
        // string is sent.
        final EmptyRequest request = new EmptyRequest();
        String requestStr = request.buildRequestBody();
        // bindToLifecycle ties the subscription to the activity's lifecycle so a late response
        // does not reach a destroyed screen, and observeOn moves onNext to the main thread because
        // showSupportList changes views.
        ApiManager.getInstance().getApiService().listSupports(requestStr)
                .compose(this.<List<ListSupportModel.ListSupportBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ListSupportModel.ListSupportBean>>(this) {
                    @Override
                    public void onNext(List<ListSupportModel.ListSupportBean> data) {
                        showSupportList(data);
                    }
                });

    }

    private void showSupportList(List<ListSupportModel.ListSupportBean> data) {
        // A null or empty list leaves the container as the layout file defines it, with no rows
        // added.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                View inflate = View.inflate(getApplicationContext(), R.layout.item_acitivty_supportservice, null);
                TextView tvName = (TextView) inflate.findViewById(R.id.tv_supportname);
                TextView tvMobile = (TextView) inflate.findViewById(R.id.tv_mobile);
                final ListSupportModel.ListSupportBean listSupportBean = data.get(i);
                // A null entry still gets a row, which keeps the layout's default texts, and
                // tapping its number does nothing.
                if (listSupportBean != null) {
                    tvName.setText(listSupportBean.getDeptName());
                    tvMobile.setText(listSupportBean.getMobile());
                }
                // listSupportBean is a new final variable on each iteration, so each row's
                // listener uses its own entry's number.
                tvMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listSupportBean != null) {
                            getLoadingDialog(listSupportBean.getMobile());
                        }
                    }
                });
                mLlRemoteSupport.addView(inflate);

                View inflate1 = View.inflate(getApplicationContext(), R.layout.view_split, null);
                // The separator is 0.5 dp tall and inset 18 dp from the left; dp2px converts these
                // values to pixels for the current screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(getApplicationContext(), 0.5));
                layoutParams.setMargins(DensityUtil2.dp2px(getApplicationContext(), 18.0), 0, 0, 0);
                inflate1.setLayoutParams(layoutParams);
                // Separators go only between rows: for three entries the container gets row,
                // separator, row, separator, row.
                if (i != data.size() - 1) {
                    mLlRemoteSupport.addView(inflate1);
                }
            }
        }
    }


    @OnClick(R.id.rl_question)
    public void onClick() {
        // Opens the common-problems screen; the binding class routes taps on rl_question here.
        startActivity(new Intent(getApplicationContext(), CommonProblemActivity.class));
    }

    /**
     * Builds a new dialog on each call, with the phone number as its title.
     */
    private void getLoadingDialog(final String phone) {
        dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle(phone);
        dialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // A dialog shown over a finishing activity can fail to attach to its window, so it is not
        // shown in that case.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
