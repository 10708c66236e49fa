/*
 * Binds each product's information card: a title, a button that opens the product's customer list,
 * and one inflated sub-row per disclosure showing date, introduction and attachment name. Tapping
 * a sub-row's attachment area opens a PDF viewer with that attachment's name and URL. The sub-rows
 * are rebuilt from scratch on every bind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.InfomationModel;
import cn.fennevik.ui.main.product.PDFViewActivity;
import cn.fennevik.ui.main.workroom.information.LookCustomActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InfomationModel.InfomationBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, InfomationModel.InfomationBean item) {
        bindInformation(helper,item);
    }

    public InformationAdapter(int layoutResId, List<InfomationModel.InfomationBean> data) {
        super(layoutResId, data);
    }

    protected void bindInformation(BaseViewHolder holder,final InfomationModel.InfomationBean bean){
        holder.setText(R.id.tv_title,bean.getProductName());
        final LinearLayout itemContent = (LinearLayout) holder.getView(R.id.ll_content);
        final List<InfomationModel.InfomationBean.DisclosuresBean> disclosures = bean.getDisclosures();
        // The product id is passed under "extra_custom_id". The bean parameter is final, so the
        // listener uses the item from this bind.
        holder.setOnClickListener(R.id.tv_look_custom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LookCustomActivity.class);
                intent.putExtra("extra_custom_id",bean.getProductId());
                mContext.startActivity(intent);
            }
        });
        // Clears sub-rows left from the previous item bound to this recycled row; without this,
        // disclosures would pile up across binds.
        itemContent.removeAllViews();
        // A null or empty disclosure list leaves the container empty.
        if (disclosures != null) {
            if (disclosures.size() > 0) {

                for (int i = 0; i < disclosures.size(); i++) {

                    // Each disclosure is held in a final local, so its click listener opens that
                    // disclosure rather than a later one from the loop.
                    final InfomationModel.InfomationBean.DisclosuresBean disclosuresBean = disclosures.get(i);

                    // Inflated with a null parent, so layout attributes on the sub-row's root are
                    // ignored and addView gives it the container's default layout params.
                    View itemView = View.inflate(mContext, R.layout.item_information_item, null);
                    TextView tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                    TextView tvSub = (TextView) itemView.findViewById(R.id.tv_sub);
                    TextView tvPdfName = (TextView) itemView.findViewById(R.id.tv_pdf_name);
                    View rlPdf  = itemView.findViewById(R.id.rl_pdf);
                    tvDate.setText(DateUtils.formatDate(disclosuresBean.getCreateTime()));
                    tvSub.setText(disclosuresBean.getIntroduction());
                    tvPdfName.setText(disclosuresBean.getAttachmentName());
                    rlPdf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PDFViewActivity.class);
                            intent.putExtra("extra_pdf_name", disclosuresBean.getAttachmentName());
                            intent.putExtra("extra_pdf_url", disclosuresBean.getUrl());
                            mContext.startActivity(intent);
                        }
                    });
                    itemContent.addView(itemView);
                }
            }
        }
    }

}
