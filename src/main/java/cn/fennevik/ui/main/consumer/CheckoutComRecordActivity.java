/*
 * Shows a customer's communication records in a ComRecordFragment, and opens AddComRecordActivity
 * from the title's add button. When that screen reports success, the fragment is told to reload so
 * the new record appears. The add button is hidden when no customer name came with the intent.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.base.BaseStatusFragment;

import unnamed.StringUtils;

public class CheckoutComRecordActivity extends BaseFragmentActivity {
  private BaseFragment recordFragment;
  private long consumerId;
  private String consumerName;
  private static final int REQUEST_ADD_RECORD = 1000;

  @Override protected int getLayoutId() {
    return R.layout.activity_com_recoard;
  }

  @Override protected void initPage(Bundle savedInstanceState) {
    setTitle(R.string.consumer_com_record);
    setRightTitle(null, R.drawable.icon_add, 0, 0, 0);
    setTitleClickListener(new DefaultTitleClickListener() {
      @Override public void onRightClick(View v) {
        super.onRightClick(v);
        Intent intent = new Intent(CheckoutComRecordActivity.this, AddComRecordActivity.class);
        intent.putExtra("extra_consumer_name", consumerName);
        intent.putExtra("extra_consumer_id", consumerId);
        intent.putExtra("fromPage", CheckoutComRecordActivity.class.getSimpleName());
        startActivityForResult(intent, REQUEST_ADD_RECORD);
      }
    });
    // Read before any click can reach the listener above, so the add screen receives these values.
    // If the extra is missing, the id defaults to -1.
    consumerId = getIntent().getLongExtra("extra_consumer_id", -1);
    consumerName = getIntent().getStringExtra("extra_consumer_name");
    if (StringUtils.isEmpty(consumerName)) {
      setNavBarRightVisibility(View.GONE);
    }
    showRecordFragment();
  }

  public void showRecordFragment() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    // Reuses a fragment the manager already holds under this tag, for example after recreation,
    // instead of adding a second copy.
    recordFragment = getFragmentByTag(ComRecordFragment.class.getSimpleName());
    if (recordFragment == null) {
      recordFragment = new ComRecordFragment();
    }
    Bundle bundle = new Bundle();
    bundle.putLong("extra_consumer_id", consumerId);
    recordFragment.setArguments(bundle);
    if (!recordFragment.isAdded()) {
      ft.add(R.id.com_record_fragment, recordFragment, ComRecordFragment.class.getSimpleName());
    } else {
      ft.show(recordFragment);
    }
    // Allowing state loss lets the commit go through even after the state has been saved, at the
    // cost that the change may not be restored.
    ft.commitAllowingStateLoss();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads only after a successful add from this screen; a cancelled add leaves the list as it
    // is.
    if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_RECORD && recordFragment != null) {
      ((BaseStatusFragment) recordFragment).refreshData();
    }
  }
}
