/*
 * Paged list of summary rows for one department code. The code arrives through setDeptCode, which
 * stores it and immediately calls requestData. A request sends the code with the current page and
 * PAGE_SIZE through the API service. It receives the result on the main thread only while the
 * fragment's lifecycle lasts, then hands the rows to onDataLoaded from the base class.
 */
package cn.fennevik.ui.main.workroom.myteam;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.MyDeptSummaryModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DeptSummaryAdapter;
import unnamed.StringUtils;
import unnamed.StringValuePagingRequest;

public class MyDeptSummaryFragment extends BaseStatusFragment {

    /**
     * Null until setDeptCode runs; while it is null or empty, requestData sends nothing.
     */
    private String deptCode;

    @Override
    public void initAdapter() {
        adapter = new DeptSummaryAdapter(R.layout.item_activity_mydeptsummary, dataList);
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        if (!StringUtils.isEmpty(deptCode)) {
            // page is incremented only once a response arrives, so a failed request asks for the
            // same page of 20 rows again.
            final StringValuePagingRequest request = new StringValuePagingRequest(deptCode, page, PAGE_SIZE);
            String content = request.buildRequestBody();
            ApiManager.getInstance().getApiService().listMyDeptSummary(content)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(getActivity()) {
                        @Override
                        public void onNext(Object o) {
                            page++;
                            // The observer is untyped, so the response object is cast to the
                            // summary list here.
                            showSummaries((List<MyDeptSummaryModel.MyDeptSummaryBean>) o);
                        }

                        public void showSummaries(List<MyDeptSummaryModel.MyDeptSummaryBean> summaries) {
                            if (summaries != null) {
                                // Each response replaces dataList with the rows just received
                                // rather than adding to it; a null list leaves the current data
                                // untouched.
                                dataList = summaries;
                                onDataLoaded(dataList);
                            }
                        }
                    });
        }
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
        requestData();
    }


}
