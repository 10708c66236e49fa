/*
 * Lists the reservations of one month in a read-only BespeakAdapter, paging through
 * BaseStatusFragment. No request goes out until setTime supplies a timestamp. setTime resets
 * paging and then fetches the first page.
 */
package cn.fennevik.ui.main.workroom.history;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.BespeakModel;

import java.util.List;

import unnamed.BespeakAdapter;
import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.PerformanceDateOffsetRequest;

public class ReservationListFragment extends BaseStatusFragment
{
	/**
	 * -1 means no month has been set yet; requestData sends nothing while it holds.
	 */
	private long time = -1;

	@Override
	public void createItemDecoration()
	{
		itemDecoration = null;
	}

	@Override
	public void initAdapter()
	{
		BespeakAdapter adapter = new BespeakAdapter(R.layout.fragment_bespeakpage_item, dataList);
		adapter.setReadOnly(true);
		this.adapter = adapter;
		base_recycler_view.setAdapter(adapter);
	}



	public void setTime(long time)
	{
		this.time = time;
		// Paging is reset before the request so that a new time always starts from the first page.
		resetPaging();
		requestData();
	}

	@Override
	public void requestData()
	{
		if (-1 != time) {
			String request = new PerformanceDateOffsetRequest(
					time,
					this.page++,
					PAGE_SIZE
			)
					.buildRequestBody();
			LegacyApiManager.getInstance().getApiService().listReservations(request)
					.compose(RxHelper.unwrapResponse())
					.compose(this.bindToLifecycle())
					.subscribe(new BaseObserver(getContext())
					{
						@Override
						public void onNext(Object responseData)
						{
							handleResult((List<BespeakModel.BespeakBeanList>) responseData);
						}

						public void handleResult(List<BespeakModel.BespeakBeanList> listData)
						{
							if (null != listData) {
								// dataList is reassigned to just this page's rows before they are
								// passed to onDataLoaded.
								dataList = listData;
								onDataLoaded(dataList);
							}
						}
					});
		}
	}
}
