/*
 * Builds a signed, token-bearing body with an empty param and only those top-level paging fields
 * that are positive.
 */
package unnamed;

public class PagingOnlyRequest extends BaseRequest {
    private int pageNo;
    private int pageSize;

    public PagingOnlyRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }



    @Override
    public String buildRequestBody() {
        return buildRequestBody(null, true, true, pageNo, pageSize);
    }
}
