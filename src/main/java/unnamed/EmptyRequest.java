/*
 * Sends no fields: a null map goes to the inherited builder with both flags true.
 */
package unnamed;

public class EmptyRequest extends BaseRequest {

    public EmptyRequest() {

    }

    @Override
    public String buildRequestBody() {
        return buildRequestBody(null, true,true);
    }
    

}
