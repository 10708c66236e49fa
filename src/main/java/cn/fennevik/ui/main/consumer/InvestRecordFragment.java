/*
 * Shows one consumer's reservation records in pages, with the consumer id and status supplied as
 * fragment arguments. Each requestData call sends the id, the status, the current page and the
 * page size, then passes the page's reservations to onDataLoaded. For status 0, a header with the
 * total amount is shown when the page has items, and the total count is posted on the event bus as
 * type 8, or type 9 for status 1.
 */
package cn.fennevik.ui.main.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.ReservationModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import unnamed.CustomerOverRequest;
import unnamed.EventBusHelper;
import unnamed.LegacyApiManager;
import unnamed.BaseObserver;
import unnamed.ReservationAdapter;
import unnamed.RxHelper;
import unnamed.TypedItem;

public class InvestRecordFragment extends BaseStatusFragment {

    /**
     * Argument key for the status that selects which reservations are requested.
     */
    public static final String OVER_KEY = "is_over";

    private long consumerId;

    private int overStatus;

    /**
     * Instances should come from here, because the arguments read in onCreateView are set only by
     * this method.
     */
    public static InvestRecordFragment newInstance(long consumerId, int overStatus) {
        InvestRecordFragment fragment = new InvestRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_consumer_id", consumerId);
        bundle.putInt(OVER_KEY, overStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        if (null != bundle) {
            // The fields are read before the base view is built, and without a bundle they stay at
            // 0.
            consumerId = bundle.getLong("extra_consumer_id");
            overStatus = bundle.getInt(OVER_KEY);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        adapter = new ReservationAdapter(R.layout.item_invest_record, dataList);
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        base_recycler_view.setAdapter(adapter);
    }

    private View createHeader(ReservationModel bean) {
        // The total amount is wrapped in fixed prefix and unit text, so an amount of 12.5 gives
        // "总计12.5万元".
        String total_sum = "总计" + bean.getTotalAmount() + "万元";
        View headerView = getLayoutInflater().inflate(R.layout.head_invest_record, (ViewGroup) base_recycler_view.getParent(), false);
        TextView tv_total_amount = (TextView) headerView.findViewById(R.id.tv_total_amount);
        tv_total_amount.setText(total_sum);
        return headerView;
    }

    @Override
    public void requestData() {
        // The post-increment sends the current page and advances to the next one.
        String jsonStr = new CustomerOverRequest(consumerId, overStatus, page++, PAGE_SIZE).buildRequestBody();
        LegacyApiManager.getInstance().getApiService()
                .listConsumerReservations(jsonStr)
                .compose(RxHelper.<ReservationModel>unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<ReservationModel>(getContext()) {
                    @Override
                    public void onNext(ReservationModel reservationModel) {
                        showReservations(reservationModel);
                    }

                    public void showReservations(ReservationModel reservationModel) {
                        dataList = reservationModel.getReservations();
                        // The header is shown only for status 0 and only when this page has rows.
                        if (0 == overStatus && dataList.size() > 0)
                            adapter.setHeaderView(createHeader(reservationModel));
                        onDataLoaded(dataList);
                        // Status 0 posts the count as type 8 and status 1 as type 9, while any
                        // other status posts nothing.
                        if (0 == overStatus)
                            EventBusHelper.postEvent(new TypedItem(8, reservationModel.getTotalCount()));
                        else if (1 == overStatus) {
                            EventBusHelper.postEvent(new TypedItem(9, reservationModel.getTotalCount()));
                        }
                    }
                });
    }

}
