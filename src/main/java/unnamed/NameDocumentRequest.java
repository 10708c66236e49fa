/*
 * Builds a signed, token-bearing request body that pairs a name with a document number inside
 * param.
 */
package unnamed;

import java.util.HashMap;

public class NameDocumentRequest extends BaseRequest {
    private String name;
    private String documentNo;

    public NameDocumentRequest(String name, String documentNo) {
        this.name = name;
        this.documentNo = documentNo;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.NAME, name);
        param.put(Keys.DOCUMENT_NO, documentNo);
        // If either field is null, the base builder drops it and only the other stays in param. No
        // paging fields are sent.
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String NAME = "name";
        public static final String DOCUMENT_NO = "documentNo";
    }
}
