/*
 * Requests a page with no extra fields: a null map, pageNo and pageSize go to the inherited paging
 * builder.
 */
package unnamed;

public class PagingRequest extends BaseRequest {

    private int pageNo;
    private int pageSize;

    public PagingRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public String buildRequestBody() {
        return buildRequestBody(null, true,true, pageNo, pageSize);
    }

}
