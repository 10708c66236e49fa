/*
 * Writes each GroupMemberBean's name into tv_name of the given row layout through
 * BaseQuickAdapter.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.ui.contacts.GroupMemberBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupMemberSimpleAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The data list must hold only GroupMemberBean items, or this cast fails. Subclasses can
        // override convertItem to bind more fields.
        GroupMemberBean bean = (GroupMemberBean)o;
        this.convertItem(baseViewHolder,bean);
    }

    public GroupMemberSimpleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void convertItem(BaseViewHolder helper, GroupMemberBean item){
        helper.setText(R.id.tv_name,item.getName());
    }
}
