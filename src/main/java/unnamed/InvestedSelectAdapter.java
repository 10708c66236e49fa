/*
 * Binds each invested person's name and mobile number with a checkbox icon that reflects the
 * item's select flag. Tapping the row flips the flag, updates the icon in place, and reports the
 * row position to the listener, if one is set. Selection is kept on the items themselves, and
 * several can be selected at once.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.IncastConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 被投人选择适配器
 */

public class InvestedSelectAdapter extends BaseQuickAdapter<IncastConsumerModel.SearchInvestedVo,
        BaseViewHolder> {

    public InvestedSelectAdapter(int layoutResId,
                                 @Nullable List<IncastConsumerModel.SearchInvestedVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncastConsumerModel.SearchInvestedVo item) {
        bindInvested(helper, item);
    }

    /**
     * 被投人名
     *
     * @param helper
     * @param item
     */
    protected void bindInvested(final BaseViewHolder helper,
                                final IncastConsumerModel.SearchInvestedVo item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setImageResource(R.id.iv_select,
                item.isSelect()? R.drawable.ic_checked : R.drawable.ic_unchecked);
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is picked from the flag's old value just before the flag flips, so
                // afterwards the icon and the flag match.
                helper.setImageResource(R.id.iv_select,
                        item.isSelect()? R.drawable.ic_unchecked : R.drawable.ic_checked);
                item.setSelect(!item.isSelect());
                if (selectListener != null) {
                    // The position is read at tap time, after the flag has already changed.
                    selectListener.onItemSelectChanged(helper.getPosition());
                }
            }
        });
    }

    /**
     * Stays null until it is set, and until then selection changes are not reported.
     */
    OnSelectListener selectListener;

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        public void onItemSelectChanged(int position);
    }
}
