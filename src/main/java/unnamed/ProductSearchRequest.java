/*
 * Builds the signed, token-bearing, paged body for a filtered product search. The short
 * constructor sets the keyword, the sort flags and defaults. The long constructor chains to it and
 * adds the query type, auth status, risk and source arrays, and ranges on sign count and sign
 * amount. Each filter except keyWord and queryType is added to param only when it is non-null.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONArray;

public class ProductSearchRequest extends BaseRequest {
    private String keyWord;
    private Boolean byCount;
    private Boolean asc;
    private int pageNo;
    private int pageSize;
    private Boolean defaults;
    private Integer queryType;
    private Integer authStatus;
    private JSONArray riskValues;
    private JSONArray sources;
    private Integer startSignNum;
    private Integer endSignNum;
    private BigDecimal startSignAmount;
    private BigDecimal endSignAmount;

    public ProductSearchRequest(String keyWord, Boolean byCount, Boolean asc,
                                int pageNo, int pageSize, Boolean defaults,
                                Integer queryType, Integer authStatus,
                                JSONArray riskValues, JSONArray sources,
                                Integer startSignNum, Integer endSignNum,
                                BigDecimal startSignAmount, BigDecimal endSignAmount) {
        // Delegating first sets the shared fields in one place. After that, the filter fields are
        // assigned on top.
        this(keyWord, byCount, asc, pageNo, pageSize, defaults);
        this.queryType = queryType;
        this.authStatus = authStatus;
        this.riskValues = riskValues;
        this.sources = sources;
        this.startSignNum = startSignNum;
        this.endSignNum = endSignNum;
        this.startSignAmount = startSignAmount;
        this.endSignAmount = endSignAmount;
    }

    /**
     * Leaves each filter field null, so only keyWord, the non-null flags and the positive paging
     * values can appear in the body.
     */
    public ProductSearchRequest(String keyWord, Boolean byCount, Boolean asc,
                                int pageNo, int pageSize, Boolean defaults) {
        this.keyWord = keyWord;
        this.byCount = byCount;
        this.asc = asc;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.defaults = defaults;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.KEY_WORD, keyWord);
        // Null means no filter, and the key is left out. Boolean.FALSE is a value and is sent.
        if (byCount != null) {
            param.put(Keys.BY_COUNT, byCount);
        }
        if (asc != null) {
            param.put(Keys.ASC, asc);
        }
        if (defaults != null) {
            param.put(Keys.DEFAULTS, defaults);
        }
        // queryType and keyWord skip the null check, yet a null one still ends up absent because
        // the base builder's JSON copy drops null values.
        param.put(Keys.QUERY_TYPE, queryType);
        if (authStatus != null) {
            param.put(Keys.AUTH_STATUS, authStatus);
        }
        if (riskValues != null) {
            param.put(Keys.RISK_VALUES, riskValues);
        }
        if (sources != null) {
            param.put(Keys.SOURCES, sources);
        }
        // The bounds are checked one by one, so an open range sends just one bound. For example,
        // only startSignNum 5 sends startSignNum alone.
        if (startSignNum != null) {
            param.put(Keys.START_SIGN_NUM, startSignNum);
        }
        if (endSignNum != null) {
            param.put(Keys.END_SIGN_NUM, endSignNum);
        }
        if (startSignAmount != null) {
            param.put(Keys.START_SIGN_AMOUNT, startSignAmount);
        }
        if (endSignAmount != null) {
            param.put(Keys.END_SIGN_AMOUNT, endSignAmount);
        }
        // Paging goes to the top level, outside param, and only for positive values.
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String KEY_WORD = "keyWord";
        public static final String BY_COUNT = "byCount";
        public static final String ASC = "asc";
        public static final String DEFAULTS = "defaults";
        public static final String QUERY_TYPE = "queryType";
        public static final String AUTH_STATUS = "authStatus";
        public static final String RISK_VALUES = "riskValues";
        public static final String SOURCES = "sources";
        public static final String START_SIGN_NUM = "startSignNum";
        public static final String END_SIGN_NUM = "endSignNum";
        public static final String START_SIGN_AMOUNT = "startSignAmount";
        public static final String END_SIGN_AMOUNT = "endSignAmount";
    }
}
