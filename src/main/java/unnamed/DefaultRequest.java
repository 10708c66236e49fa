/*
 * Builds a body with no parameters: a null map, the first flag false and the second true.
 */
package unnamed;

public class DefaultRequest extends BaseRequest {
    @Override
    public String buildRequestBody() {
        return buildRequestBody(null, false, true);
    }
}
