/*
 * Shows a paged list of reservation records for the id passed in EXTRA_ID, with pull-to-refresh
 * and load-more on the list. initPage reads the id, wires the pull handler and the adapter, then
 * fetches page 1 through onRightClick. A pull resets paging and fetches again, and load-more
 * advances the page and fetches. The fields page and loadingMore are shared by these paths and the
 * response callback: loadingMore decides whether a response is appended or replaces the list.
 */
package cn.fennevik.ui.main.workroom.cooperate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.BespeakModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.BespeakAdapter;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.LongValuePagingRequest;

public class MyIfaReservationDetailActivity extends BaseFragmentActivity implements BaseQuickAdapter.RequestLoadMoreListener
{
	public static final String EXTRA_ID = "extra_id";
	private static final int PAGE_SIZE = 10;
	@BindView(R.id.recycleView)
	RecyclerView mRecycleView;
	@BindView(R.id.iv_empty)
	ImageView mIvEmpty;
	@BindView(R.id.ptr)
	PtrClassicFrameLayout ptr;
	BespeakAdapter adapter;
	private List<BespeakModel.BespeakBeanList> reservationList = new ArrayList<>();
	private int page = 1;
	private boolean loadingMore = false;
	private long reservationId;

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_bespeakpage;
	}

	@Override
	protected void initPage(Bundle savedInstanceState)
	{
		// The default of -1 marks a missing extra; onRightClick then returns at once and no
		// request is ever sent.
		reservationId = getIntent().getLongExtra(EXTRA_ID, -1);
		setTitleText(getString(R.string.cooperation_advisor_bespeak_title));
		initPush();
		initRecyclerView();
		onRightClick();
	}

	private void initPush()
	{
		ptr.setLastUpdateTimeRelateObject(this);
		ptr.setPtrHandler(new PtrHandler()
		{
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
			{

				// The check uses mRecycleView instead of the content argument, so a pull starts
				// only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				// Resets page to 1 and loadingMore to false before fetching, so the response takes
				// the replace branch of handleResult.
				registerNetworkReceiver();
			}
		});
	}

	private void registerNetworkReceiver()
	{
		resetPaging();
		onRightClick();
	}

	//获取预约
	private void onRightClick()
	{
		if (-1 == reservationId) {
			return;
		}
		// Asks for `page` with a row count of 10, the same value as PAGE_SIZE, which
		// onLoadMoreRequested compares against to decide whether another page can exist.
		String request = new LongValuePagingRequest(
				reservationId,
				page,
				10
		)
				.buildRequestBody();

		ApiManager.getInstance().getApiService().getIfaReservationDetail(request)
				.compose(bindToLifecycle())

				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(this)
				{
					@Override
					public void onNext(Object responseData)
					{
						handleResult((List<BespeakModel.BespeakBeanList>) responseData);
					}


					public void handleResult(List<BespeakModel.BespeakBeanList> ListData)
					{
						hideLoading();
						// loadingMore is true only after onLoadMoreRequested, so the rows are
						// appended; otherwise they replace the adapter's data.
						if (loadingMore) {
							//上拉加载数据
							if (ListData != null && ListData.size() > 0) {
								loadingMore = false;
								adapter.addData(ListData);
								adapter.loadMoreComplete();
							} else {
								loadingMore = false;
								// An empty or null page ends load-more and puts page back to 1, so
								// a later pull starts from the first page again.
								page = 1;
								adapter.loadMoreEnd(true);
								adapter.loadMoreComplete();
							}
						} else
						{//下拉刷新
							if (ListData != null && ListData.size() > 0) {

								mIvEmpty.setVisibility(View.GONE);
								mRecycleView.setVisibility(View.VISIBLE);
								adapter.setNewData(ListData);
								finishRefresh();
							} else {

								// An empty first page hides the list and shows the empty image
								// instead.
								mIvEmpty.setVisibility(View.VISIBLE);
								mRecycleView.setVisibility(View.GONE);
								finishRefresh();
							}
						}
					}

					@Override
					public void onError(Throwable e)
					{
						super.onError(e);
						// Stops both the pull header and the load-more footer, so neither keeps
						// spinning after a failed request.
						finishRefresh();
					}

				});
	}

	private void finishRefresh()
	{
		ptr.refreshComplete();
		adapter.loadMoreComplete();
	}

	/**
	 * Re-enables load-more, which loadMoreEnd may have switched off. The null check covers calls
	 * made before initRecyclerView has built the adapter.
	 */
	private void resetPaging()
	{
		page = 1;
		loadingMore = false;
		if (adapter != null) {
			adapter.setEnableLoadMore(true);
		}
	}

	private void initRecyclerView()
	{
		mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		// The adapter starts on the empty reservationList. Later pages go in through addData or
		// setNewData.
		adapter = new BespeakAdapter(R.layout.fragment_bespeakpage_item, reservationList);
		adapter.setReadOnly(true);
		adapter.setOnLoadMoreListener(this);
		mRecycleView.setAdapter(adapter);
	}

	@Override
	public void onLoadMoreRequested()
	{
		// The size check is posted to the view's message queue instead of running inside the
		// adapter's callback.
		mRecycleView.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Example: if page 1 returned 7 rows, 7 < 10 ends load-more with no request. With
				// 10 rows, page becomes 2 and the next fetch appends.
				if (adapter.getData().size() < PAGE_SIZE) {
					adapter.loadMoreEnd(true);
				} else {
					loadingMore = true;
					page++;
					onRightClick();
				}
			}
		});
	}

}
