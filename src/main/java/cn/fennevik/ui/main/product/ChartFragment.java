/*
 * Shows one product's net-value chart for a time range chosen by index. newInstance stores the
 * index and product id as arguments; initData reads them and requests the net values for that
 * range. The list and index are then handed to ChartView, which redraws. Without arguments nothing
 * is loaded.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.net.api2.content.NetValueModel;
import cn.fennevik.widget.chart.ChartView;

import java.text.ParseException;
import java.util.List;

import unnamed.BaseObserver;
import unnamed.ChartDates;
import unnamed.LegacyApiManager;
import unnamed.ProductDateRangeRequest;
import unnamed.RxHelper;

public class ChartFragment extends BaseFragment {

    @BindView(R.id.chartview)
    ChartView chartView;

    private int index;
    private static String ARG_INDEX = "index";
    private long productId;


    /**
     * Use this rather than the constructor, so the values travel in the arguments bundle and
     * survive fragment recreation.
     */
    public static ChartFragment newInstance(int index, long productId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX, index);
        bundle.putLong("extra_product_id",productId);
        ChartFragment chartFragment = new ChartFragment();
        chartFragment.setArguments(bundle);
        return chartFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() != null){
            index = getArguments().getInt(ARG_INDEX);
            productId = getArguments().getLong("extra_product_id");
            loadChartData();
        }

    }



    private void loadChartData(){
        String json = "";
        // Indices 0 to 3 pick different range starts from ChartDates, all ending at the same
        // rangeEnd. Only these four indices build a request body.
        if (index == 0){
            json = new ProductDateRangeRequest(productId,ChartDates.firstRangeStart(), ChartDates.rangeEnd()).buildRequestBody();
        }else if (1 == index){
            json = new ProductDateRangeRequest(productId,ChartDates.secondRangeStart(), ChartDates.rangeEnd()).buildRequestBody();
        }else if (2 == index){
            json = new ProductDateRangeRequest(productId,ChartDates.thirdRangeStart(), ChartDates.rangeEnd()).buildRequestBody();
        }else if (3 == index){
            json = new ProductDateRangeRequest(productId,ChartDates.fourthRangeStart(), ChartDates.rangeEnd()).buildRequestBody();
        }
        // The subscription is tied to the fragment lifecycle, so a reply arriving after
        // destruction is not delivered.
        LegacyApiManager.getInstance().getApiService().listNetValueBySection(json)
                .compose(RxHelper.<List<NetValueModel>>unwrapResponse())
                .compose(this.<List<NetValueModel>>bindToLifecycle())
                .subscribe(new BaseObserver<List<NetValueModel>>(getContext()) {
                    @Override
                    public void onNext(List<NetValueModel> data) {
                        // A ParseException while setting points is only logged; animation and
                        // redraw still happen with whatever the view holds.
                        try {
                            chartView.setXYValue(data,index);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        chartView.setSupportAnimator(true);
                        chartView.invalidate();
                    }
                });

    }

}
