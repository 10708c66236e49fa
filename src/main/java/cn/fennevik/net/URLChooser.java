/*
 * Selects the API and H5 server roots and builds H5 page URLs from them. Two enums hold the
 * selectable roots. The chosen constant of each is cached in a static field and persisted by name
 * through SpUtils. When a cache is empty, getBaseUrlType and getBaseH5UrlType call
 * restoreSavedTypes, which also copies any saved custom address into the Demo constants. Most
 * builders take getH5BaseUrl, or a port-8443 host derived from it, and append a page path and
 * query values from UserSession. Those with a try block log any exception and return an empty
 * string.
 */
package cn.fennevik.net;

import android.text.TextUtils;

import java.net.URLEncoder;

import unnamed.AppLogger2;
import unnamed.StringHelper;
import unnamed.SpUtils;
import unnamed.UserSession;

/**
 * 主应用入口根URL选择器
 */

public class URLChooser {
    /**
     * Preference key for a custom Demo API root; restoreSavedTypes copies a non-empty stored value
     * into BaseURLType.Demo.
     */
    public static final String BASE_URL_DETAIL = "base_url_detail";
    /**
     * Same as BASE_URL_DETAIL, but for BaseH5URLType.Demo.
     */
    public static final String BASE_H5_URL_DETAIL = "base_h5_url_detail";
    /**
     * Preference keys under which the chosen constant names are stored; restoreSavedTypes passes
     * the stored names to valueOf.
     */
    private static final String BASE_URL_TYPE_KEY = "base_url_type";
    private static final String BASE_H5_URL_TYPE_KEY = "base_H5_url_type";
    /**
     * Null until first read or set; a null value is what makes the getters call restoreSavedTypes.
     */
    private static BaseURLType currentBaseUrlType;
    private static BaseH5URLType currentBaseH5UrlType;
    private static final String INSURANCE_PATH = "insurance/";

    /**
     * API root of the current type, restored from preferences on first use; resolveUrl prepends it
     * to relative paths.
     */
    public static String getBaseUrl2() {
        return getBaseUrlType().getBaseUrl();
    }

    /**
     * Enum constants are singletons, so setBaseUrl on a constant changes the address every later
     * caller sees, for as long as the process lives.
     */
    public enum BaseURLType {
        Product("https://api.alpha.example/"),
        Development("https://internal-api.beta.example/"),
        Demo("https://fs-service.beta.example/http/");

        private String baseUrl;

        BaseURLType(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    /**
     * The first call restores both the API choice and the H5 choice, not only this one.
     */
    public static BaseURLType getBaseUrlType() {
        if (currentBaseUrlType == null) {
            restoreSavedTypes();
        }
        return currentBaseUrlType;
    }

    /**
     * 读取保存的服务器选择（类型和Demo输入的地址），没有保存时为Product
     */
    public static void restoreSavedTypes() {
        // An empty or absent saved address leaves Demo's built-in root in place.
        String detail = (String) SpUtils.get(BASE_URL_DETAIL, "");
        if (!TextUtils.isEmpty(detail)) {
            BaseURLType.Demo.setBaseUrl(detail);
        }
        String h5Detail = (String) SpUtils.get(BASE_H5_URL_DETAIL, "");
        if (!TextUtils.isEmpty(h5Detail)) {
            BaseH5URLType.Demo.setBaseUrl(h5Detail);
        }
        // Product's name is passed as the fallback to SpUtils; valueOf throws
        // IllegalArgumentException for a stored name that matches no constant.
        currentBaseUrlType = BaseURLType.valueOf((String) SpUtils.get(BASE_URL_TYPE_KEY, BaseURLType.Product.name()));
        currentBaseH5UrlType = BaseH5URLType.valueOf((String) SpUtils.get(BASE_H5_URL_TYPE_KEY, BaseH5URLType.Product.name()));
    }

    /**
     * Selectable H5 roots, mutable in the same way as BaseURLType; getH5BaseUrl adds a version
     * segment only for Product.
     */
    public enum BaseH5URLType {
        Product("https://investor.alpha.example/app/"),
        Development("https://internal-app.beta.example/"),
        Demo("https://fs-investor.beta.example/app/");

        private String baseUrl;

        BaseH5URLType(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    /**
     * Example: with Product selected it returns the Product root followed by v2/; the Development
     * and Demo roots are returned unchanged.
     */
    public static String getH5BaseUrl() {
        AppLogger2.debug("Api地址", getBaseH5UrlType().getBaseUrl());
        if (getBaseH5UrlType() == BaseH5URLType.Product) {
            return getBaseH5UrlType().getBaseUrl() + "v2/";
        }
        return getBaseH5UrlType().getBaseUrl();
    }

    /**
     * Only the constant name is persisted; a custom Demo address is read from BASE_URL_DETAIL only
     * when restoreSavedTypes runs.
     */
    public static void setBaseUrlType(BaseURLType baseUrlType) {
        SpUtils.put(URLChooser.BASE_URL_TYPE_KEY, baseUrlType.name());
        currentBaseUrlType = baseUrlType;
    }

    public static BaseH5URLType getBaseH5UrlType() {
        if (currentBaseH5UrlType == null) {
            restoreSavedTypes();
        }
        return currentBaseH5UrlType;
    }

    public static void setBaseH5UrlType(BaseH5URLType baseUrlType) {
        currentBaseH5UrlType = baseUrlType;
        SpUtils.put(URLChooser.BASE_H5_URL_TYPE_KEY, baseUrlType.name());
    }

    private static String getSecureHost() {
        //https://xxx:8443/
        String [] strArray = getH5BaseUrl().split("//") ;
        String baseUrl = "https://"+strArray[1].split("/")[0]+":8443/";
        return baseUrl;
    }

    /**
     * 如果url含有 http:// 或 https:// 则不加baseUrl，否则在baseUrl后面组成一个新的url使用
     */
    public static String resolveUrl(String url) {
        // Example: /api/list becomes the API root plus api/list. The leading slash is dropped
        // because the built-in roots already end in one. An empty url throws at charAt(0) and
        // nothing here catches it.
        if ((!url.startsWith("http://")) && (!url.startsWith("https://"))) {
            if (url.charAt(0) == '/') {
                url = url.substring(1);
            }
            return getBaseUrl2() + url;
        }
        return url;
    }

    /**
     * 产品详情
     */
    public static String getProductDetailUrl(long value, int property) {
        String url = "";
        try {
            String innerUrl;
            // Example: property 9 selects productBasicDetail.html, and property 2 falls through to
            // productDetail.html.
            switch (property) {
                //基础产品和保险
                case 1:
                case 9:
                    innerUrl = "productBasicDetail.html";
                    break;
                default:
                    innerUrl = "productDetail.html";
            }
            // The token is appended raw while the cached name goes through StringHelper.encode;
            // any exception leaves url as the empty string it started as.
            url = getH5BaseUrl()+ innerUrl+"?value=" + value + "&token=" + UserSession.getInstance().getToken() + "&property=" + property + "&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 项目 数据 H5
     */
    public static String getDataDetailUrl(String url, long dataId, String type) {
        String detailUrl = "";
        try {
            // url is used as given, with no root prepended, and type is appended without encoding.
            detailUrl = url + "?dataId=" + dataId + "&type=" + type + "&token=" + UserSession.getInstance().getToken() + "&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return detailUrl;
    }

    /**
     * 产品列表页
     */
    public static String getProductListUrl(String independent) {
        //https://xxx:8443/
        String url = "";
        try {
            // Without a user profile, faid, independent and name1 are sent empty instead of
            // failing. The independent argument goes into categoryId, while the independent
            // parameter comes from the profile.
            url = getSecureHost() + "list" + "?tokens=" + UserSession.getInstance().getToken() + "&faid=" + (UserSession.getInstance().getUserProfile() != null ? UserSession.getInstance().getUserProfile().getId() : "")
                    + "&independent=" + (UserSession.getInstance().getUserProfile() != null ? UserSession.getInstance().getUserProfile().getIndependent() : "")
                    + "&categoryId=" + independent+"&name1=" + (UserSession.getInstance().getUserProfile() != null ? StringHelper.encode(UserSession.getInstance().getCachedName()) : "");
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     *产品详情
     */
    public static String getProductUrl(String categoryType,String actionType,int id,String name1,String tokens,String faid) {
        String url = "";
        String path = "";
        try {
            // The comparison is null-safe: only the exact text ACTION_TYPE_ONLINE_PAY picks the
            // policy path, and any other value, including null, uses product/.
            if("ACTION_TYPE_ONLINE_PAY".equals(actionType)){
                path = "policy/product/"+categoryType;
            }else {
                path = "product/"+ categoryType;
            }
            // id, tokens, faid and name1 are appended exactly as the caller passes them, without
            // encoding.
            url = getSecureHost() + path +"?id=" + id +"&tokens=" + tokens + "&faid=" + faid+"&name1=" + name1;
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     *投保详情
     */
    public static String getPolicyProductUrl(String categoryType,int isOnlinePay,long outId) {
        String url = "";
        String path = "";
        try {
            // isOnlinePay equal to 0 picks policy/product/ and any other value picks product/.
            // Unlike the list builders, this dereferences the profile directly, so a null profile
            // makes it return an empty string.
            if(isOnlinePay == 0){
                path = "policy/product/"+categoryType;
            }else {
                path = "product/"+ categoryType;
            }
            url = getSecureHost() + path +"?id=" + outId +"&tokens=" + UserSession.getInstance().getToken() + "&faid=" + UserSession.getInstance().getUserProfile().getId()+"&name1=" + UserSession.getInstance().getUserProfile().getName1();
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * get service list url
     */

    public static String getServiceListUrl(){
        String url = "";
        try {
            // A null profile throws here, and the method returns an empty string.
            url = getSecureHost() + "list/service"  + "?independent=" + UserSession.getInstance().getUserProfile().getIndependent();
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 产品详情分享
     */
    public static String getProductShareUrl(String categoryType, String independent, String investorId) {
        String url = "";
        try {
            // The independent argument is sent as id, and faid carries the profile's outId rather
            // than its id.
            String person = "product/"+ categoryType +"/share";
            url = getSecureHost() +person+"?investorId=" + investorId + "&id=" + independent + "&faid=" + UserSession.getInstance().getUserProfile().getOutId() + "&tokens=" + UserSession.getInstance().getToken()+"&name1=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 保险列表地址
     */
    public static String getPolicyListUrl() {
        //https://xxx:8443/
        String url = "";
        try {
            // As in getProductListUrl, a missing profile yields empty adviserId and name1 values.
            url = getSecureHost() + "policylist" + "?tokens=" + UserSession.getInstance().getToken() + "&adviserId=" + (UserSession.getInstance().getUserProfile() != null ? UserSession.getInstance().getUserProfile().getId() : "")+"&name1=" + (UserSession.getInstance().getUserProfile() != null ? StringHelper.encode(UserSession.getInstance().getCachedName()) : "");
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    public static String getShareProductUrl(String value, int property, int isNewProductDetails) {
        String url = "";
        try {
            String innerUrl;
            // Only the value 1 picks the new share page; 0 or any other number uses
            // shareProduct.html.
            if (1 == isNewProductDetails) {
                innerUrl = "shareProductNew.html";
            } else {
                innerUrl = "shareProduct.html";
            }
            // name and companyName pass through String.valueOf before URLEncoder, so a null value
            // is sent as the text null instead of throwing. mobile is appended unencoded.
            url = getH5BaseUrl()+ innerUrl+"?value=" + value +
                    "&property=" + property +
                    "&mobile=" + UserSession.getInstance().getUserProfile().getMobile() +
                    "&name=" + URLEncoder.encode(String.valueOf(UserSession.getInstance().getUserProfile().getName()), "utf-8") +
                    "&companyName=" + URLEncoder.encode(String.valueOf(UserSession.getInstance().getUserProfile().getEnterpirseName()), "utf-8") +
                    "&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());


        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 获取探索的消息url
     * @param type 0.资讯 其他.问答
     * @param id 消息的id
     */
    public static String getDiscoverUrl(int type, long id) {
        String url = "";
        String page;
        try{
            // type 0 picks the news page and any other value the ask page. The name is encoded
            // directly, so a null name throws and the method returns an empty string.
            if(type == 0){
                page ="discoverNews.html";
            }else{
                page ="discoverAsk.html";
            }
            url = getH5BaseUrl()+page+"?value=" + id + "&name=" + URLEncoder.encode(UserSession.getInstance().getUserProfile().getName(),"utf-8") + "&token=" + UserSession.getInstance().getToken()+"&faid="+UserSession.getInstance().getUserProfile().getOutId()+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        }catch (Exception e){
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 获取分享资讯 问答
     * @param type 0.资讯 其他.问答
     * @param id 消息的id
     */
    public static String getShareDiscoverUrl(int type, String id) {
        String url = "";
        String page;
        try{
            if(type == 0){
                page = "shareDiscoverNews.html";
            }else{
                page = "shareDiscoverAsk.html";
            }
            // No token is sent. A null name empties the result, while a null company name becomes
            // the text null through String.valueOf.
            url = getH5BaseUrl()+page+"?value=" + id + "&name=" + URLEncoder.encode(UserSession.getInstance().getUserProfile().getName(),"utf-8")+ "&faid=" + UserSession.getInstance().getUserProfile().getOutId()+"&companyName=" + URLEncoder.encode(String.valueOf(UserSession.getInstance().getUserProfile().getEnterpirseName()), "utf-8") +"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        }catch (Exception e){
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 二维码送客
     * @param qrCodeName 板块
     */
    public static String getQrCodeUrl(String id,String qrCodeName) {
        String url = "";
        try {
            // qrCodeName is URL-encoded like the name, but enterpriseQrcodeImg is appended
            // unencoded.
            url = getH5BaseUrl()+"qrCode.html?value=" + id + "&name=" + URLEncoder.encode(UserSession.getInstance().getUserProfile().getName(),"utf-8")+"&qrCodeName=" + URLEncoder.encode(qrCodeName,"utf-8") +"&faid=" + UserSession.getInstance().getUserProfile().getOutId()+"&companyName=" + URLEncoder.encode(String.valueOf(UserSession.getInstance().getUserProfile().getEnterpirseName()), "utf-8")+"&appkey="+StringHelper.encode(UserSession.getInstance().getCachedName()) +"&enterpriseQrcodeImg="+UserSession.getInstance().getUserProfile().getEnterpriseQrcodeImg();
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 分享给朋友
     */

    public static String getShareToCustomerUrl() {
        String url = "";
        try {
            // faid carries the profile's outId; getCooperateShareOutUrl sends the same outId under
            // the key value.
            url = getH5BaseUrl()+"shareToCustomer.html?faid=" + UserSession.getInstance().getUserProfile().getOutId()+"&companyName=" + URLEncoder.encode(String.valueOf(UserSession.getInstance().getUserProfile().getEnterpirseName()), "utf-8") +"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;

    }

    /**
     * 外部合作分享
     */
    public static String getCooperateShareOutUrl() {
        String url = "";
        try {
            url = getH5BaseUrl()+"cooperateShareOut.html?value=" + UserSession.getInstance().getUserProfile().getOutId()+"&companyName=" + URLEncoder.encode(String.valueOf(UserSession.getInstance().getUserProfile().getEnterpirseName()), "utf-8")+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        } catch (Exception e) {
            AppLogger2.error(e);
        }
        return url;
    }


    /**
     * 获取正文类型
     * @param id value值
     */
    public static String getAcademicDetailUrl(long id) {
        String url = "";
        String type;
        try{
            // The academic, academic video and notice builders send the same query and differ only
            // in the page name.
            type = "academicDetail.html";
            url = getH5BaseUrl()+type+"?value=" + id + "&token=" + UserSession.getInstance().getToken()+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        }catch (Exception e){
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 获取视频类型
     * @param id value值
     */
    public static String getAcademicVideoDetailUrl(long id) {
        String url = "";
        String type;
        try{
            type = "academicDetail_video.html";
            url = getH5BaseUrl()+type+"?value=" + id + "&token=" + UserSession.getInstance().getToken()+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        }catch (Exception e){
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * 获取公告类型
     * @param id value值
     */
    public static String getNoticeDetailUrl(long id) {
        String url = "";
        String type;
        try{
            type = "noticeDetail.html";
            url = getH5BaseUrl()+type+"?value=" + id + "&token=" + UserSession.getInstance().getToken()+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        }catch (Exception e){
            AppLogger2.error(e);
        }
        return url;
    }


    /**
     * 获取分享资产详情
     */
    public static String getShareAssetDetailUrl(String value) {
        String url = "";
        String page;
        try{
            page = "shareAssetDetail.html";
            // The query sends mobile instead of a token, and mobile is not encoded.
            url = getH5BaseUrl()+page+"?value=" + value + "&mobile=" + UserSession.getInstance().getUserProfile().getMobile()+"&companyName=" + URLEncoder.encode(String.valueOf(UserSession.getInstance().getUserProfile().getEnterpirseName()), "utf-8") +"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        }catch (Exception e){
            AppLogger2.error(e);
        }
        return url;
    }


    /**
     * 获取疑义详情
     */
    public static String getProblemDetailUrl(long value){
        String url = "";
        String type;
        try{
            type = "problemDetail.html";
            url = getH5BaseUrl()+type+"?value=" + value + "&token=" + UserSession.getInstance().getToken()+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
        }catch (Exception e){
            AppLogger2.error(e);
        }
        return url;
    }

    /**
     * deep link url
     */
    public static String resolveDeepLinkUrl(String url) {
        // A null or empty input returns an empty string. Any url starting with http, https
        // included, is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http") || url.startsWith("https")) {
                return url;
            } else {
                try {
                    //产品详情
                    if (url.startsWith("/productdetails")) {
                        // Reads the query by position: the first parameter's value is value and
                        // the second must be an integer property. Example:
                        // /productdetails?value=12&property=9 gives property 9 and
                        // productBasicDetail.html. A missing query or parameter throws, and the
                        // catch returns an empty string.
                        String[] split = url.split("\\?")[1].split("&");
                        String value = split[0].split("=")[1];
                        int property = Integer.valueOf(split[1].split("=")[1]);
                        String innerUrl;
                        switch (property) {
                            //基础产品和保险
                            case 1:
                            case 9:
                                innerUrl = "productBasicDetail.html";
                                break;
                            default:
                                innerUrl = "productDetail.html";
                        }
                        url = getH5BaseUrl()+ innerUrl+"?value=" + value + "&token=" + UserSession.getInstance().getToken() + "&property=" + property+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
                    }
                    //资讯问答详情
                    else if (url.startsWith("/informationdetails") || url.startsWith("/resourcedetails")) {
                        // Only the first parameter's value is read. Unlike getDiscoverUrl, this
                        // sends the profile's id as faid and no token. Example:
                        // /resourcedetails?value=5 opens discoverAsk.html with value 5.
                        String value = url.split("\\?")[1].split("=")[1];
                        String page;
                        if(url.startsWith("/informationdetails")){
                            page = "discoverNews.html";
                        }else {
                            page = "discoverAsk.html";
                        }
                        url = getH5BaseUrl()+page+"?value=" + value + "&name=" + URLEncoder.encode(UserSession.getInstance().getUserProfile().getName(),"utf-8") + "&faid=" + UserSession.getInstance().getUserProfile().getId()+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
                    }
                    //新闻公告详情
                    else if (url.startsWith("/institutedetails")){
                        String[] split = url.split("\\?")[1].split("&");
                        String value="";
                        int type = 0;
                        // Matches parameter names case-insensitively and stops at the first
                        // type=2. A value or type key with nothing after = throws at index 1 and
                        // empties the result. Example: ?type=1&value=7 yields value 7 and type 1.
                        for (int i = 0;i < split.length;i++){
                            if ("value".equalsIgnoreCase(split[i].split("=")[0])){
                                value = split[i].split("=")[1];
                            }
                            if ("type".equalsIgnoreCase(split[i].split("=")[0])){
                                type = Integer.valueOf(split[i].split("=")[1]);
                                if (type == 2){
                                    break;
                                }
                            }
                        }
                        //type:2公告；1新闻
                        if(type == 1){
                            // Only type 1 builds a URL; type 2, a missing type that stays 0, or
                            // any other number returns an empty string.
                            url = getH5BaseUrl()+"academicDetail.html?value=" + value + "&token=" + UserSession.getInstance().getToken()+"&appkey=" + StringHelper.encode(UserSession.getInstance().getCachedName());
                        }else {
                            url = "";
                        }
                    }
                    //其他一概过滤掉，不返回结果
                    else {
                        url = "";
                    }
                } catch (Exception e) {
                    // Any malformed link of a recognised kind ends here and yields an empty
                    // string, so callers see no exception.
                    AppLogger2.error(e);
                    url = "";
                }
            }
        } else {
            url = "";
        }
        return url;
    }
}
