/*
 * Lists the advisors the user cooperates with in a RecyclerView with a fixed header and an
 * empty-state view, and pull-to-refresh reloads the list. initData calls showActivityLoading,
 * hooks the host's app-bar offset, sets up refresh and the list, then fires the first load. Each
 * successful load replaces the adapter data and posts the list size on EventBus as an
 * AdvisorCountEvent. Tapping an item opens MyIfaDetailActivity with that advisor's id. The
 * appBarOffset field is shared between the offset listener and the refresh check.
 */
package cn.fennevik.ui.main.workroom.cooperate;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.MyCooperateAdvisorModel;
import cn.fennevik.ui.main.workroom.CooperationActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvisorCountEvent;
import unnamed.CooperateAdvisorAdapter;
import unnamed.EmptyRequest;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import org.greenrobot.eventbus.EventBus;

public class MyCooperateAdvisorFragment extends BaseFragment {

    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private CooperateAdvisorAdapter advisorAdapter;
    private List<MyCooperateAdvisorModel.ListBean> advisorList=new ArrayList<>();
    /**
     * Latest vertical offset of the host's app bar. It stays 0 when the host is not a
     * CooperationActivity, so refresh then depends only on the list's scroll position.
     */
    private int appBarOffset;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycooperate_advisor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showActivityLoading();
        initAppBarListener();
        initPullToRefresh();
        initRecyclerView();
        loadAdvisors();
    }

    private void initAppBarListener() {
        BaseFragmentActivity activity = getBaseActivity();
        // Only CooperationActivity exposes the offset hook; under any other host no listener is
        // installed.
        if (activity instanceof CooperationActivity) {
            ((CooperationActivity)activity).setTitleClickListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    appBarOffset = verticalOffset;
                }
            });
        }
    }

    private void initPullToRefresh() {
        // Ties the refresh header's last-update time record to this fragment.
        mPtr.setLastUpdateTimeRelateObject(this);
        mPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the app bar is fully expanded (offset 0) and the list
                // is scrolled to its top. A partly collapsed bar, e.g. offset -120, blocks the
                // pull.
                return appBarOffset == 0 &&
                        PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadAdvisors();
            }
        });
    }

    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the empty advisorList; setNewData later swaps in the server's
        // list.
        advisorAdapter = new CooperateAdvisorAdapter(R.layout.item_mycooperate_advisor, advisorList);
        View headerView = View.inflate(getContext(), R.layout.item_head_mycooperate_advisor, null);
        View emptyview = View.inflate(getContext(), R.layout.empty_view, null);
        advisorAdapter.addHeaderView(headerView);
        advisorAdapter.setEmptyView(emptyview);
        mRecycleView.setAdapter(advisorAdapter);
        advisorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry is read from the adapter's data by position. Its id goes as a
                // long under EXTRA_FAID, which the detail screen reads with getLongExtra.
                MyCooperateAdvisorModel.ListBean listBean = (MyCooperateAdvisorModel.ListBean) adapter.getData().get(position);
                long faId = listBean.getId();
                Intent intent = new Intent(getBaseActivity(), MyIfaDetailActivity.class);
                intent.putExtra(MyIfaDetailActivity.EXTRA_FAID,faId);
                startActivity(intent);
            }
        });
    }

    private void loadAdvisors() {
        EmptyRequest request = new EmptyRequest();
        String param = request.buildRequestBody();


        ApiManager
                .getInstance()
                .getApiService()
                .getMyIfaReservation(param)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyCooperateAdvisorModel>(getActivity()) {
                    @Override
                    public void onNext(MyCooperateAdvisorModel data) {
                        // refreshComplete is called on both success and error, so a running pull
                        // refresh always ends.
                        mPtr.refreshComplete();
                        showAdvisors(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPtr.refreshComplete();
                        // super.onError keeps BaseObserver's common error handling.
                        super.onError(e);
                    }
                });
    }

    private void showAdvisors(MyCooperateAdvisorModel data) {
        // A null response leaves the current list and count unchanged.
        if (data != null) {
            List<MyCooperateAdvisorModel.ListBean> list = data.getList();
            AdvisorCountEvent event=new AdvisorCountEvent();
            // The posted count is the raw list size: 3 advisors posts 3, before the adapter is
            // updated.
            event.setCount(list.size());
            EventBus.getDefault().post(event);
            advisorAdapter.setNewData(list);
        }
    }

}
