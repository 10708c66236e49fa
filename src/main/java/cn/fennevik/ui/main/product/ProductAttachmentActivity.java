/*
 * Lists either the attachments or the notices of one product, chosen by the extra_type intent
 * value. initPage reads the product id, attachment id and type, then sets the title and watermark.
 * It then sends one request. Attachments come wrapped in a ProductAttachModel and notices come as
 * a bare list, and both end in showAttachments. That method builds the list and, when an item's
 * child view is tapped, opens a PDF viewer or a video player based on the item's file type.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.common.FileType;
import cn.fennevik.common.videoplay.PlayActivity;
import cn.fennevik.net.api2.content.ProductAttachModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import unnamed.AttachmentAdapter;
import unnamed.BaseObserver;
import unnamed.DividerItemDecoration2;
import unnamed.LegacyApiManager;
import unnamed.LongValueRequest;
import unnamed.ProductTypeRequest;
import unnamed.RxHelper;

public class ProductAttachmentActivity extends BaseProductActivity {
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_ID = "extra_id";

    /**
     * These are the values expected in EXTRA_TYPE. Any other value, including the default -1,
     * leaves the title unset and sends no request.
     */
    public static final int TYPE_PROJECT_ATTACHMENT = 1;
    public static final int TYPE_NOTICE = 2;

    private int attachType;
    private long productId;
    private String attachId;

    @BindView(R.id.rv_project_attach)
    RecyclerView rv_project_attach;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_attachment;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // The product id is read under extra_product_id, not EXTRA_ID. EXTRA_ID carries the string
        // attachment id, which only the attachment request uses.
        productId = getIntent().getLongExtra("extra_product_id", -1);
        attachId = getIntent().getStringExtra(EXTRA_ID);
        attachType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        if (attachType == TYPE_PROJECT_ATTACHMENT) {
            setTitleText("项目附件");
        } else if (attachType == TYPE_NOTICE) {
            setTitleText("公告");
        }
        addWaterMark();
        registerNetworkReceiver();
    }


    /**
     * Sends exactly one request chosen by attachType, or none for an unknown type. Each branch
     * unwraps the response and ties the subscription to the activity lifecycle before subscribing.
     */
    private void registerNetworkReceiver() {
        if (attachType == TYPE_PROJECT_ATTACHMENT) {
            String body = new ProductTypeRequest(productId, attachId).buildRequestBody();
            LegacyApiManager.getInstance().getApiService().getProductAttachs(body)
                    .compose(RxHelper.<ProductAttachModel>unwrapResponse())
                    .compose(this.<ProductAttachModel>bindToLifecycle())
                    .subscribe(new BaseObserver<ProductAttachModel>(this) {
                        @Override
                        public void onNext(ProductAttachModel productAttachModel) {
                            // Only the attachment list inside the model reaches the screen.
                            showAttachments(productAttachModel.getAttachList());
                        }
                    });
        } else if (attachType == TYPE_NOTICE) {
            String body = new LongValueRequest(productId).buildRequestBody();
            LegacyApiManager.getInstance().getApiService().getProductAnnouncements(body)
                    .compose(RxHelper.<List<ProductAttachModel.AttachmentsBean>>unwrapResponse())
                    .compose(this.<List<ProductAttachModel.AttachmentsBean>>bindToLifecycle())
                    .subscribe(new BaseObserver<List<ProductAttachModel.AttachmentsBean>>(this) {
                        @Override
                        public void onNext(List<ProductAttachModel.AttachmentsBean> attachmentsBeen) {
                            showAttachments(attachmentsBeen);
                        }
                    });
        }
    }

    /**
     * Runs once per response. It sets a vertical layout with dividers and installs a new adapter
     * over the given list. It registers empty_view to show when that list has no items.
     */
    private void showAttachments(List<ProductAttachModel.AttachmentsBean> attachments) {
        rv_project_attach.setLayoutManager(new LinearLayoutManager(this));
        rv_project_attach.addItemDecoration(new DividerItemDecoration2(this, 0, R.drawable.item_divider));
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(R.layout.item_product_attachment, attachments);
        attachmentAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) rv_project_attach.getParent());
        rv_project_attach.setAdapter(attachmentAdapter);
        attachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast back to AttachmentsBean because the adapter returns a plain
                // Object. Any file type other than PDF or VIDEO does nothing on tap.
                ProductAttachModel.AttachmentsBean data = (ProductAttachModel.AttachmentsBean) adapter.getItem(position);
                if (FileType.PDF.getId() == data.getFileType()) {
                    Intent intent = new Intent(ProductAttachmentActivity.this, PDFViewActivity.class);
                    intent.putExtra("extra_pdf_name", data.getFileName());
                    intent.putExtra("extra_pdf_url", data.getFileUrl());
                    startActivity(intent);
                } else if (FileType.VIDEO.getId() == data.getFileType()) {
                    // Video items pass the file URL as the video source and the file name as its
                    // title.
                    Intent intent = new Intent(ProductAttachmentActivity.this, PlayActivity.class);
                    intent.putExtra("extra_thumb_img_url", "");
                    intent.putExtra("extra_video_url", data.getFileUrl());
                    intent.putExtra("extra_video_title", data.getFileName());
                    startActivity(intent);
                }
            }
        });
    }


}
