/*
 * Builds a paged product list body in one of three modes, chosen by which constructor was used.
 */
package unnamed;

import java.util.HashMap;

public class ProductListRequest extends BaseRequest {
    private int type;
    private long bigPicFlag;
    private int pageSize;
    private int pageNo;
    private boolean useBigPic;
    public ProductListRequest(int type) {
        this.type = type;
    }
    public ProductListRequest(boolean useBigPic, int size, int page) {
        this.useBigPic = useBigPic;
        pageSize = size;
        pageNo = page;
    }
    public ProductListRequest(long id, int size, int page) {
        this.bigPicFlag = id;
        pageSize = size;
        pageNo= page;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        // Traced by constructor: type 1 sends bigPic=1; (true, size, page) sends only paging; (7L,
        // size, page) sends categoryId=7. The int constructor with any other type sends
        // categoryId=0, and it leaves pageSize and pageNo at 0.
        if (type == 1) {
            p.put(ProductListKeys.BIG_PIC, type);
        } else {
            if (!useBigPic) {
                p.put(ProductListKeys.CATEGORY_ID, bigPicFlag);
            }
        }
        return buildRequestBody(p, true, true, pageSize, pageNo);
    }

    static class ProductListKeys {
        static String CATEGORY_ID = "categoryId";
        static String BIG_PIC = "bigPic";
        private ProductListKeys() {
        }
    }
}
