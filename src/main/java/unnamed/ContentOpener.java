package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.ui.main.VideoPlayerActivity;
import cn.fennevik.ui.main.product.ProductDetailActivity;

import java.util.List;

/**
 * Opens a product or a course from wherever it was found (banner, search, calendar reminder,
 * asset plan, web page).
 */
public class ContentOpener {

    /**
     * Template 0 opens the product's web page with the product footer (copy-writing, share,
     * appointment) and the watermark; template 1 opens the native ProductDetailActivity, which
     * loads the rest by id. Any other template opens nothing.
     */
    public static void openProduct(Context context, int newTemplate, long id, int property, int status, String name,
                                   String productReview, String smallPic, String outId, int riskValue,
                                   double minAmount, String currencyUnit) {
        if (newTemplate == 0) {
            String url = URLChooser.getProductDetailUrl(id, property);
            // The share picture is a 160 thumbnail of the small picture.
            String picture = OssImageUtils.buildResizedImageUrl(smallPic, 160);
            CommonWebViewActivity.launch(context, new CommonWebViewActivity.Builder()
                    .setLink(url)
                    .setProductId(id)
                    .setProductName(name)
                    .setProductProperty(property)
                    .setProductReview(productReview)
                    .setPictureUrl(picture)
                    .setShareType(CommonWebViewActivity.TYPE_SHARE_1)
                    .setShowFooter(true)
                    .setProductRiskValue(riskValue)
                    .setProductStatus(status)
                    .setProductMinAmount(minAmount)
                    .setWaterMarker(true)
                    .setProductOutId(outId)
                    .setProductCurrencyUnit(currencyUnit)
                    .build());
        } else if (newTemplate == 1) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("extra_product_id", id);
            context.startActivity(intent);
        }
    }

    /**
     * Type 1 (article) opens the course page in the web view, which records the visit; any other
     * type plays the course in VideoPlayerActivity, resuming where the local play record stopped.
     */
    public static void openCourse(Context context, int type, long id, String videoUrl, String title, String pictureUrl) {
        if (type == 1) {
            String url = URLChooser.getAcademicDetailUrl(id);
            CommonWebViewActivity.launch(context, new CommonWebViewActivity.Builder()
                    .setLink(url)
                    .setShowFooter(false)
                    .setCourseId(id)
                    .build());
        } else {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, videoUrl);
            intent.putExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE, title);
            intent.putExtra(VideoPlayerActivity.EXTRA_COURSE_ID, id);
            intent.putExtra(VideoPlayerActivity.EXTRA_IMG_URL, pictureUrl);
            List<PlayRecord> playRecords = PlayRecordDbManager.getInstance().queryByRecordId(id);
            if (playRecords != null && playRecords.size() > 0) {
                intent.putExtra(VideoPlayerActivity.EXTRA_SEEK, playRecords.get(0).getDuration());
            }
            context.startActivity(intent);
        }
    }
}
