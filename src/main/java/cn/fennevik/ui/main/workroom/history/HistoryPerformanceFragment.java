/*
 * Lists monthly rows fetched page by page from the legacy API, using BaseStatusFragment's page,
 * PAGE_SIZE, dataList and onDataLoaded. Tapping the rl_sign child of a row opens
 * ReservationListActivity for that row's month. requestData sends the current page and then
 * advances it, and it only forwards non-null results.
 */
package cn.fennevik.ui.main.workroom.history;

import android.content.Intent;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.HistoryPerformanceModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.GregorianCalendar;
import java.util.List;

import unnamed.HistoryPerformanceAdapter;
import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.PagingRequest;

//历史业绩列表
public class HistoryPerformanceFragment extends BaseStatusFragment
{

	@Override
	public void createItemDecoration()
	{
		// Leaves the base class's itemDecoration field null instead of building one for this list.
		itemDecoration = null;
	}

	@Override
	public void initAdapter() {
		adapter = new HistoryPerformanceAdapter(R.layout.item_activity_history_performance, dataList);
		base_recycler_view.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
		{
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
			{
				switch (view.getId()) {
					case R.id.rl_sign:
						// The row is read from the adapter's current data at the clicked position.
						// Its getYm() value (packed yyyymmdd) is sent as EXTRA_TIME in epoch millis of
						// the month's first day, as ReservationListActivity reads it.
						HistoryPerformanceModel historyPerformanceModel = (HistoryPerformanceModel) adapter.getData().get(position);
						Intent intent = new Intent(getContext(), ReservationListActivity.class);
						long ym = historyPerformanceModel.getYm();
						// ym / 10000 gives the year and ym / 100 % 100 the month, minus one
						// because GregorianCalendar months start at 0. The day is fixed at 1, and
						// the time is midnight in the device's default time zone.
						intent.putExtra(ReservationListActivity.EXTRA_TIME, new GregorianCalendar((int) (ym / 10000), (int) (ym / 100 % 100) - 1, 1).getTimeInMillis());
						startActivity(intent);
						break;
					default:
						break;
				}
			}
		});
	}

	@Override
	public void requestData() {

		// The post-increment sends the current page number and leaves page pointing at the next
		// one for the following call.
		String request = new PagingRequest(this.page++, PAGE_SIZE).buildRequestBody();
		LegacyApiManager.getInstance().getApiService().getHistoryPerformance(request)
				.compose(RxHelper.unwrapResponse())
				.compose(this.bindToLifecycle())
				.subscribe(new BaseObserver(getContext())
				{
					@Override
					public void onNext(Object responseData)
					{
						handleResult((List<HistoryPerformanceModel>) responseData);
					}

					public void handleResult(List<HistoryPerformanceModel> listData)
					{
						// A null list changes nothing: dataList keeps its rows and onDataLoaded is
						// not called.
						if (null != listData) {
							dataList = listData;
							onDataLoaded(dataList);
						}
					}
				});
	}

}
