/*
 * Fetches disclosure entries page by page from ApiManager and shows them through
 * InformationAdapter, using BaseStatusFragment's paging fields. Each requestData call sends the
 * current page and then advances it. Results are observed on the main thread, and only non-null
 * lists go to onDataLoaded.
 */
package cn.fennevik.ui.main.workroom.information;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.InfomationModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.InformationAdapter;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.PagingRequest;

public class InformationFragment extends BaseStatusFragment
{

	@Override
	public void initAdapter()
	{
		adapter = new InformationAdapter( R.layout.item_information_activity, dataList);
		base_recycler_view.setAdapter(adapter);
	}

	@Override
	public void requestData() {
		String request = new PagingRequest(
				this.page++,
				PAGE_SIZE
		)
				.buildRequestBody();
		ApiManager.getInstance().getApiService().listPrdDisclosures(request)
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(getActivity())
				{
					@Override
					public void onNext(Object responseData)
					{
						handleResult((List<InfomationModel.InfomationBean>) responseData);
					}

					public void handleResult(List<InfomationModel.InfomationBean> listData)
					{
						// A null result is ignored, so dataList and the shown list stay as they
						// were.
						if (null != listData) {
							dataList = listData;
							onDataLoaded(dataList);
						}
					}
				});
	}

}
