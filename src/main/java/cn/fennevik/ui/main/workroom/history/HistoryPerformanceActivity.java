/*
 * Inflates activity_history_preformance and sets a fixed title. Nothing else happens here; the
 * screen's content comes from that layout.
 */
package cn.fennevik.ui.main.workroom.history;

import android.os.Bundle;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

public class HistoryPerformanceActivity extends BaseFragmentActivity
{

	@Override
	protected int getLayoutId() {
		return R.layout.activity_history_preformance;
	}


	@Override
	protected void initPage(Bundle savedInstanceState) {

		setTitleText("历史业绩");
	}


}
