/*
 * Loads one paged list of marketing customers for an activity and shows it in a recycler view
 * whose header gives a count. The TYPE value in the arguments picks the row adapter, the click
 * behaviour, the request sent in requestData and the header text written when a page arrives. Each
 * load sends the current page number and then advances it, and every response goes through
 * bindListResult, which updates the header and passes the rows on to onDataLoaded. Tapping one of
 * your own customers first checks with the server whether that customer is still valid, and
 * tapping a member opens MarketingActivity again for that member's customers.
 */
package cn.fennevik.ui.main.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.MarketingModel;
import cn.fennevik.ui.main.consumer.CheckInvalidActivity;
import cn.fennevik.ui.main.consumer.ConsumerInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.ActivityIfaRequest;
import unnamed.ActivityRequest;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.CustomerCountCallAdapter;
import unnamed.CustomerNameTimeAdapter;
import unnamed.CustomerTimeCallAdapter;
import unnamed.DensityUtil2;
import unnamed.IntValuePagingRequest;
import unnamed.LongValueRequest;

public class MarketingFragment extends BaseStatusFragment {
    /**
     * Sentinel member id for the types that do not target one member; sent as is in the
     * single-member request.
     */
    public static final long DEFAULT_FAID = -1;
    /**
     * Type values stored under ARG_TYPE and compared in initAdapter, requestData and
     * bindListResult; the pager puts TYPE_MY_CONSUMER on page 0 and TYPE_INDEPENDENT on page 1.
     */
    public static final int TYPE_MY_CONSUMER = 0;
    public static final int TYPE_INDEPENDENT_CONSUMER = 2;
    public static final int TYPE_INDEPENDENT = 1;
    public static final String ARG_TYPE = "type";
    public static final String ARG_FAID = "faid";
    public static final String ARG_ACTIVITY_ID = "activity_id";
    public static final String ARG_FA_NAME = "fa_name";
    private long mFaid;
    private int mType;
    private int mActivityId;
    private TextView mHeadTextView;
    private String mFaName;
    private ConfirmDialog mCallDialog;
    /**
     * Starts as UNSET (all customers) and is sent only with TYPE_MY_CONSUMER requests; setSortType
     * changes it before a reload.
     */
    private int mSortType = ActivityRequest.UNSET;

    /**
     * Shortcut for the list types that need no member: it passes DEFAULT_FAID and a null name.
     */
    public static MarketingFragment newInstance(int type, int activityId) {
        return newInstance(type, activityId, DEFAULT_FAID, null);
    }

    /**
     * Arguments are stored in a Bundle rather than in fields, so they are still there when the
     * fragment is recreated and initAdapter reads them back.
     */
    public static MarketingFragment newInstance(final int type, int activityId, long faid, String faName) {
        MarketingFragment fragment = new MarketingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putLong(ARG_FAID, faid);
        args.putInt(ARG_ACTIVITY_ID, activityId);
        args.putString(ARG_FA_NAME, faName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createItemDecoration() {
        // Leaves the rows without the base class's item decoration.
        itemDecoration = null;
    }

    @Override
    public void initAdapter() {
        // Without arguments, mType keeps 0 and the fragment behaves as TYPE_MY_CONSUMER.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
            mFaid = getArguments().getLong(ARG_FAID);
            mActivityId = getArguments().getInt(ARG_ACTIVITY_ID);
            mFaName = getArguments().getString(ARG_FA_NAME);
        }
        switch (mType) {
            case TYPE_MY_CONSUMER:
                adapter = new CustomerTimeCallAdapter(R.layout.fragment_marketing_my_item, dataList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the row from this fragment's adapter field rather than the
                        // callback parameter; both are the same adapter set in this branch.
                        List data = MarketingFragment.this.adapter.getData();
                        // Opens nothing directly; the server check in checkAndOpenConsumer chooses
                        // which screen to open.
                        checkAndOpenConsumer(((MarketingModel.MarketingItemCustorm) data.get(position)).getId());
                    }
                });
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_call:// 拨打电话
                                MarketingModel.MarketingItemCustorm item = (MarketingModel.MarketingItemCustorm) adapter.getData().get(position);
                                showCallDialog(item.getMobile());
                                break;
                        }
                    }
                });
                break;
            case TYPE_INDEPENDENT:
                adapter = new CustomerCountCallAdapter(R.layout.fragment_marketing_indept_item, dataList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List data = MarketingFragment.this.adapter.getData();
                        Intent intent = new Intent(getBaseActivity(), MarketingActivity.class);
                        intent.putExtra(MarketingActivity.EXTRA_ACTIVITY_ID, mActivityId);
                        intent.putExtra(MarketingActivity.EXTRA_INDEPENDENT_CONSUMER, true);
                        // Opens this same activity in single-member mode for the tapped member,
                        // passing its id and name so the next screen can load and title that
                        // member's customers.
                        intent.putExtra(MarketingActivity.EXTRA_INDEPENDENT_ID, ((MarketingModel.MarketingItemCustorm) data.get(position)).getId());
                        intent.putExtra(MarketingActivity.EXTRA_INDEPENDENT_NAME, ((MarketingModel.MarketingItemCustorm) data.get(position)).getName());
                        startActivity(intent);
                    }
                });
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_call:// 拨打电话
                                MarketingModel.MarketingItemCustorm item = (MarketingModel.MarketingItemCustorm) adapter.getData().get(position);
                                showCallDialog(item.getMobile());
                                break;
                        }
                    }
                });
                break;
            case TYPE_INDEPENDENT_CONSUMER:
                // Single-member rows get no row or call handlers, so taps on them do nothing.
                adapter = new CustomerNameTimeAdapter(R.layout.fragment_marketing_indep_customer_item, dataList);
                break;
        }
        View headView = View.inflate(getContext(), R.layout.item_marketing_head, null);
        mHeadTextView = (TextView) headView.findViewById(R.id.tv_head);
        // The header text is given a fixed 44dp height, converted to pixels for the current screen
        // density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(getContext(), 44));
        mHeadTextView.setLayoutParams(layoutParams);
        adapter.addHeaderView(headView);
        // Keeps the header visible even when the list is empty and the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        base_recycler_view.setAdapter(adapter);
    }

    /**
     * Starts the request for the next page that matches mType.
     */
    @Override
    public void requestData() {
        switch (mType) {
            case TYPE_MY_CONSUMER:
                loadMyConsumers(mSortType, mActivityId);
                break;
            case TYPE_INDEPENDENT:
                loadIndependents(mActivityId);
                break;
            case TYPE_INDEPENDENT_CONSUMER:
                loadIndependentConsumers(mActivityId, mFaid);
                break;
        }
    }

    public void loadMyConsumers(int sortType, int activityId) {
        // page++ sends the current page and then moves the counter forward, so the next call asks
        // for the following page.
        String requestBody = new ActivityRequest(sortType, activityId, page++, PAGE_SIZE).buildRequestBody();
        bindListResult(ApiManager.getInstance().getApiService().listMarketingCustomers(requestBody));
    }

    public void loadIndependents(int activityId) {
        String requestBody = new IntValuePagingRequest(activityId, page++, PAGE_SIZE).buildRequestBody();
        bindListResult(ApiManager.getInstance().getApiService().listMarketingIndependent(requestBody));
    }

    public void loadIndependentConsumers(int activityId, long faid) {
        String requestBody = new ActivityIfaRequest(activityId, faid, page++, PAGE_SIZE).buildRequestBody();
        bindListResult(ApiManager.getInstance().getApiService().listMarketingIndependentCustomers(requestBody));
    }

    /**
     * Every load ends here: the subscription is tied to the fragment's lifecycle, results are
     * handled on the main thread, the header is set, and the rows are handed to onDataLoaded.
     */
    private void bindListResult(Observable<MarketingModel> observable) {
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MarketingModel>(getActivity()) {
                    @Override
                    public void onNext(MarketingModel result) {
                        switch (mType) {
                            case TYPE_MY_CONSUMER:
                                // Own-customer lists show the total count; member lists show the
                                // sign-up count; a single member's list shows that member's name
                                // with its total.
                                mHeadTextView.setText(getString(R.string.marketing_my_consumer, result.getTotalCount()));
                                break;
                            case TYPE_INDEPENDENT:
                                mHeadTextView.setText(getString(R.string.marketing_independent, result.getSignUpCustomerCount()));
                                break;
                            case TYPE_INDEPENDENT_CONSUMER:
                                mHeadTextView.setText(getString(R.string.marketing_independent_consumer, mFaName, result.getTotalCount()));
                                break;
                        }
                        onDataLoaded(result.getList());
                    }
                });
    }

    /**
     * Only stores the value; it affects the next TYPE_MY_CONSUMER request, which the activity
     * triggers with refreshData.
     */
    public void setSortType(int sortType) {
        this.mSortType = sortType;
    }

    /**
     * 拨打电话
     *
     * @param mobile mobile
     */
    private void showCallDialog(final String mobile) {
        mCallDialog = new ConfirmDialog(getContext());
        mCallDialog.setCancelable(true);
        mCallDialog.setTitle(mobile);
        mCallDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallDialog.dismiss();
            }
        });
        mCallDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer; the call is not placed until
                // the user confirms there.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                mCallDialog.dismiss();
            }
        });
        // Shows the dialog only while the host activity is still running, so it is not attached to
        // a window that is closing.
        if (!getActivity().isFinishing() && !mCallDialog.isShowing()) {
            mCallDialog.show();
        }
    }


    /**
     * 检查客户是否失效
     *
     * @param consumerId
     */
    private void checkAndOpenConsumer(final Long consumerId) {
        String requestBody = new LongValueRequest(consumerId).buildRequestBody();
        ApiManager.getInstance().getApiService().checkOnceCustomer(requestBody)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>(getBaseActivity()) {
                    @Override
                    public void onNext(Boolean result) {
                        if (result != null) {
                            if (result) {
                                startActivityOfClass(CheckInvalidActivity.class);
                            } else {
                                Intent intent = new Intent(getBaseActivity(), ConsumerInfoActivity.class);
                                intent.putExtra("extra_consumer_id", consumerId);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Source-only retention means this annotation cannot be read by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Marker {
    }
}
