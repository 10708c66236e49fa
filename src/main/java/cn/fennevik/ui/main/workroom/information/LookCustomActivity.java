/*
 * Shows a paged, read-only list of invested records for the customer id passed in EXTRA_CUSTOM_ID,
 * with pull-to-refresh and load-more. initPage shows the loading state, wires the pull handler and
 * the adapter, then fetches page 1 through onRightClick. A pull resets paging and fetches again,
 * and load-more advances page and fetches. The shared loadingMore flag tells handleResult whether
 * to append rows or replace them.
 */
package cn.fennevik.ui.main.workroom.information;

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
import unnamed.BottomSpaceItemDecoration;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.LongValuePagingRequestAlt;

public class LookCustomActivity extends BaseFragmentActivity implements BaseQuickAdapter.RequestLoadMoreListener
{
	public static final String EXTRA_CUSTOM_ID = "extra_custom_id";
	private static final int PAGE_SIZE = 10;
	@BindView(R.id.recycleView)
	RecyclerView mRecycleView;
	@BindView(R.id.iv_empty)
	ImageView mIvEmpty;
	@BindView(R.id.ptr)
	PtrClassicFrameLayout ptr;
	BespeakAdapter adapter;

	private List<BespeakModel.BespeakBeanList> customList = new ArrayList<>();
	private int page = 1;
	private boolean loadingMore = false;
	private int customId;
	private int limit=500;


	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_bespeakpage;
	}

	@Override
	protected void initPage(Bundle savedInstanceState)
	{
		showLoading();
		setTitleText(getString(R.string.workroom_item_information_lookcustom));
		// The caller puts a long; it is kept as an int, -1 for a missing extra, and every load then
		// shows only the empty image.
		customId = (int) getIntent().getLongExtra(EXTRA_CUSTOM_ID, -1);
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

				// Only mRecycleView being scrolled to its top allows a pull to start.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				// Resets paging before fetching, so a pull always reloads from page 1 and replaces
				// the list.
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
		if (-1 == customId) {
			mIvEmpty.setVisibility(View.VISIBLE);
			mRecycleView.setVisibility(View.GONE);
			return;
		}
		// Sends customId with `page` and a row count of 10, the same as PAGE_SIZE, which
		// onLoadMoreRequested uses to decide whether another page can exist.
		String request = new LongValuePagingRequestAlt(
				customId,
				page,
				10
		)
				.buildRequestBody();
		ApiManager.getInstance().getApiService().listMyInvested(request)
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
						// loadingMore is true only while a load-more fetch is pending; in that
						// case the rows are appended through addData.
						if (loadingMore) {
							//上拉加载数据
							if (ListData != null && ListData.size() > 0) {
								loadingMore = false;
								adapter.addData(ListData);
								adapter.loadMoreComplete();
							} else {
								loadingMore = false;
								// An empty or null page ends load-more and puts page back to 1 for
								// the next pull.
								page = 1;
								adapter.loadMoreEnd(true);
								adapter.loadMoreComplete();
							}
						} else
						{//下拉刷新
							// A refresh with rows shows the list and replaces its data. An empty
							// refresh shows the empty image instead.
							if (ListData != null && ListData.size() > 0) {
								mIvEmpty.setVisibility(View.GONE);
								mRecycleView.setVisibility(View.VISIBLE);
								adapter.setNewData(ListData);
								finishRefresh();
							} else {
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
						// Stops the pull and load-more indicators so that a failed request does
						// not leave either one running.
						finishRefresh();
					}

				});

	}

	private void finishRefresh()
	{
		// Ends both indicators together, because a single fetch may have come from either a pull
		// or the first load.
		ptr.refreshComplete();
		adapter.loadMoreComplete();
	}

	private void resetPaging()
	{
		// Re-enables load-more after loadMoreEnd switched it off. The null check covers a call
		// made before the adapter exists.
		page = 1;
		loadingMore = false;
		if (adapter != null) {
			adapter.setEnableLoadMore(true);
		}
	}

	private void initRecyclerView()
	{
		mRecycleView.addItemDecoration(new BottomSpaceItemDecoration(20));
		mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		// The adapter is backed by customList, which starts empty. It is set read-only and given
		// this activity as the load-more listener.
		adapter = new BespeakAdapter(R.layout.fragment_bespeakpage_item, customList);
		adapter.setOnLoadMoreListener(this);
		adapter.openLoadAnimation(2);
		adapter.setReadOnly(true);
		mRecycleView.setAdapter(adapter);
	}

	@Override
	public void onLoadMoreRequested()
	{
		mRecycleView.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Example: after a first page of 4 rows, 4 < 10 ends load-more without a request.
				// After 10 rows, page becomes 2 and the fetch appends.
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
