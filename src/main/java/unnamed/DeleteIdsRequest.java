/*
 * Wraps a JSONArray of ids to delete. buildRequestBody puts that same array object into a map
 * under "toDeleteIds" and passes the map to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;

 public class DeleteIdsRequest extends BaseRequest {
     private JSONArray idList;

     public DeleteIdsRequest(JSONArray idList) {
         this.idList = idList;
     }

     @Override
     public String buildRequestBody() {
         HashMap<String, Object> map = new HashMap<>();
         map.put(DeleteIdsKeys.TO_DELETE_IDS, idList);
         return buildRequestBody(map, true,true);
     }
     
    static class DeleteIdsKeys {
        static String TO_DELETE_IDS = "toDeleteIds";

        private DeleteIdsKeys() {
        }
    }
}
