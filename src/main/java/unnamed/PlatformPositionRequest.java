/*
 * Sends two ints, platform and position, as boxed Integers in a map under the PlatformPositionKeys
 * names. The map goes to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class PlatformPositionRequest extends BaseRequest{

    private int platform;
    private int position;

    public PlatformPositionRequest(int platform, int position) {
        this.platform = platform;
        this.position = position;
    }

    @Override
    public String buildRequestBody() {
        // Example: (1, 3) maps to {platform=1, position=3}.
        HashMap<String, Object> map = new HashMap<>();
        map.put(PlatformPositionKeys.PLATFORM,platform);
        map.put(PlatformPositionKeys.POSITION,position);
        return buildRequestBody(map, true,true);
    }

    public static class PlatformPositionKeys {
        public static final String PLATFORM = "platform";
        public static final String POSITION = "position";
    }
}
