/*
 * Builds a signed, token-bearing body whose param object is empty.
 */
package unnamed;

public class EmptyRequest2 extends BaseRequest {


    @Override
    public String buildRequestBody() {
        return buildRequestBody(null, true, true);
    }
}
