/*
 * Shows search results in sections. Each SearchAllModel holds one section's name, a flag for the
 * more link and its list of results. Every section uses one outer layout containing a nested
 * RecyclerView. bindSection gives that nested list a new vertical layout manager and a child
 * adapter chosen by item type, for information, activity, course, service or customer rows.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SearchAllModel;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAllAdapter extends BaseMultiItemQuickAdapter<SearchAllModel,BaseViewHolder> {
    public SearchAllAdapter( List<SearchAllModel> data) {
        super(data);
        //添加多类型视图
        addItemType(1, R.layout.item_search_all);
        addItemType(2, R.layout.item_search_all);
        addItemType(3, R.layout.item_search_all);
        addItemType(4, R.layout.item_search_all);
        addItemType(5, R.layout.item_search_all);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAllModel item) {
        bindSection(holder,item);
    }

    protected void bindSection(BaseViewHolder holder,SearchAllModel model){
        holder.setText(R.id.tv_type_name,model.getName());
        final List<SearchAllModel.DataBean> dataBeen = model.getData();
        // In this library setVisible switches between VISIBLE and INVISIBLE, so a hidden more link
        // still takes up its space.
        holder.setVisible(R.id.tv_more,model.isHasMore());
        final RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.recyclerView);
        // A new layout manager and child adapter are made on every bind, so the nested list is
        // rebuilt whenever the section rebinds.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // Taps on the more link go to the outer adapter's child-click callback; the section is
        // told apart by its position.
        holder.addOnClickListener(R.id.tv_more);

        BaseQuickAdapter informationAdapter = null;
        // Item types 1 to 5 each pick one child adapter; any other type leaves it null, and
        // setAdapter(null) leaves the nested list without an adapter.
        switch (model.getItemType()){
            case 1:
                holder.setText(R.id.tv_more,"搜索更多资讯");
                informationAdapter = new InformationAdapter2(R.layout.item_search_infomation,dataBeen);
                break;
            case 2:
                holder.setText(R.id.tv_more,"搜索更多市场活动");
                informationAdapter = new MarketActivityAdapter(R.layout.item_search_infomation,dataBeen);
                break;
            case 3:
                holder.setText(R.id.tv_more,"搜索更多培训课程");
                informationAdapter = new CourseAdapter(R.layout.item_search_course,dataBeen);
                break;
            case 4:
                holder.setText(R.id.tv_more,"搜索更多服务");
                informationAdapter = new ServiceAdapter(R.layout.item_search_product,dataBeen);
                break;
            case 5:
                holder.setText(R.id.tv_more,"搜索更多客户");
                informationAdapter = new CustomerAdapter(R.layout.item_search_custome,dataBeen);
                break;
        }
        recyclerView.setAdapter(informationAdapter);
    }
}
