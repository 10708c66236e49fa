/*
 * Reads a month timestamp from EXTRA_TIME and hands it to the embedded ReservationListFragment,
 * which starts loading. The title shows that month's number followed by a fixed suffix.
 */
package cn.fennevik.ui.main.workroom.history;

import android.os.Bundle;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import java.util.Date;

public class ReservationListActivity extends BaseFragmentActivity
{
	public static final String EXTRA_TIME = "extra_time";

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_reservation_list;
	}

	@Override
	protected void initPage(Bundle savedInstanceState)
	{
		// If the extra is missing, -1 reaches the fragment, which then sends no request.
		long time = getIntent().getLongExtra(EXTRA_TIME, -1);
		ReservationListFragment fragment = (ReservationListFragment) getFragmentById(R.id.fg_history_reservation_list);
		fragment.setTime(time);

		Date date = new Date(time);
		// Date.getMonth counts from 0, so adding 1 gives the month number shown in the title.
		setTitleText((date.getMonth()+1) + "月已签约");
	}
}
