/*
 * Lists the product reservations passed in the launch intent, with no network call. initPage reads
 * the serialized list stored under EXTRA_PRODUCT_KEY and sets the title. initPush then shows the
 * list in the bound RecyclerView through ReservationAdapter2, with an empty view inflated against
 * the RecyclerView's parent for when there are no rows.
 */
package cn.fennevik.ui.main.workroom.myteam;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.MyTeamModel;

import java.util.List;

import unnamed.ReservationAdapter2;

public class ProductSaleActivity extends BaseFragmentActivity {

    public static final String EXTRA_PRODUCT_KEY = "extra_product";
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private List<MyTeamModel.ResevervationsBean> reservations;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productsale;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // The caller must put the list into the intent as a Serializable; the cast assumes that
        // element type.
        reservations = (List<MyTeamModel.ResevervationsBean>) getIntent().getSerializableExtra
                (EXTRA_PRODUCT_KEY);
        setTitleText(getString(R.string.workroom_item_myteam_productsale));
        initPush();
    }

    private void initPush() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ReservationAdapter2 adapter = new ReservationAdapter2(R.layout.item_productsale,reservations);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecycleView.getParent());
        mRecycleView.setAdapter(adapter);
    }

}
