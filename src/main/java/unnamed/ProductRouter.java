package unnamed;

import android.content.Context;

/**
 * Opens a product linked from a web page (the bridge's correlatedProduct).
 */
public class ProductRouter {

    /**
     * The link type is the product's template: 0 opens the product's web page, 1 the native
     * detail screen, as ContentOpener does. The page gives no status, review, risk or currency.
     */
    public static void openProduct(Context context, int productProperty, long productId, int insureType, int linkType,
                                   String productName, String channelOutId, String imageUrl, String periodStr,
                                   int linkPage, double amount, String contactWay) {
        ContentOpener.openProduct(context, linkType, productId, productProperty, 0, productName, null, imageUrl,
                channelOutId, 0, amount, null);
    }
}
