// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Account calls: login (password or SMS code), captchas, check codes, register, find password,
 * identity authentication, the profile and its review status, logout, change password and mobile,
 * the agreement, the app config and the insurance-tab flag.
 *
 * <p>Passwords are stored and compared as the app sends them (already hashed by the app), ignoring
 * case. An identity authentication is pending (status 0) until the seed's
 * {@code idAuthReviewSeconds} have passed, then approved (status 1).
 */
public class AccountEndpoints {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final int CAPTCHA_AFTER_FAILURES = 3;

    private final StandInServer server;
    private final Store store;
    private final Codes codes;
    private final Map<String, Integer> loginFailures = new HashMap<>();

    public AccountEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
        this.codes = server.codes();
    }

    public void register() {
        server.add("advisor/login.json", this::login);
        server.add("advisor/authCodeLogin.json", this::authCodeLogin);
        server.add("advisor/logout.json", this::logout);
        server.add("advisor/register.json", this::register);
        server.add("advisor/findPassword.json", this::findPassword);
        server.add("common/checkAuthCode.json", this::checkAuthCode);
        server.add("common/sendCheckCode.json", this::sendCheckCode);
        server.add("common/captcha.json", this::captcha);
        server.add("common/captchaByUuid.json", this::captchaByUuid);
        server.add("advisor/myInfo.json", this::myInfo);
        server.add("advisor/idAuth.json", this::idAuth);
        server.add("advisor/changePassword.json", this::changePassword);
        server.add("advisor/changeMobile.json", this::changeMobile);
        server.add("common/agreement/detail.json", this::agreement);
        server.add("advisor/advisorAppConfig/search.json", request -> store.seedObject("appConfig"));
        server.add("common/showInsTab.json", request -> store.seedObject("insTab"));
    }

    /**
     * Param mobile, password, captcha. After {@link #CAPTCHA_AFTER_FAILURES} failures the captcha
     * stored for the mobile must match; such a failure carries {"captcha": image} in data.
     */
    private JsonElement login(Request request) throws ApiError {
        String mobile = request.required("mobile", "请输入手机号");
        String password = request.required("password", "请输入密码");
        int failures = loginFailures.containsKey(mobile) ? loginFailures.get(mobile) : 0;
        if (failures >= CAPTCHA_AFTER_FAILURES && !codes.checkCaptcha(mobile, request.string("captcha"))) {
            throw new ApiError(ApiError.GENERIC, "图形验证码错误", captchaData(mobile));
        }
        JsonObject account = store.accountByMobile(mobile);
        if (account == null || !password.equalsIgnoreCase(Store.string(account, "password"))) {
            loginFailures.put(mobile, failures + 1);
            throw new ApiError(ApiError.GENERIC, "手机号或密码错误",
                    failures + 1 >= CAPTCHA_AFTER_FAILURES ? captchaData(mobile) : null);
        }
        loginFailures.remove(mobile);
        return profile(account, store.openSession(account));
    }

    private JsonObject captchaData(String mobile) {
        JsonObject data = new JsonObject();
        data.addProperty("captcha", codes.captchaImage(codes.newCaptcha(mobile)));
        return data;
    }

    /** Param mobile, authCode (a type-6 code). */
    private JsonElement authCodeLogin(Request request) throws ApiError {
        String mobile = request.required("mobile", "请输入手机号");
        String code = request.required("authCode", "请输入验证码");
        JsonObject account = store.accountByMobile(mobile);
        if (account == null) {
            throw ApiError.of("该手机号未注册");
        }
        if (!codes.checkSms(mobile, 6, code)) {
            throw ApiError.of("验证码错误");
        }
        return profile(account, store.openSession(account));
    }

    private JsonElement logout(Request request) throws ApiError {
        request.account();
        store.closeSession(request.token());
        return null;
    }

    /** Param mobile, password. The mobile must have passed checkAuthCode (type 1) before. */
    private JsonElement register(Request request) throws ApiError {
        String mobile = validMobile(request);
        String password = request.required("password", "请输入密码");
        if (store.accountByMobile(mobile) != null) {
            throw ApiError.of("该手机号已注册");
        }
        if (!codes.takeVerified(mobile, 1)) {
            throw ApiError.of("请先验证手机号");
        }
        long id = store.newId();
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("outId", "A" + id);
        account.addProperty("mobile", mobile);
        account.addProperty("password", password);
        account.addProperty("name", "");
        account.addProperty("identifiedAuth", 0);
        account.addProperty("status", 0);
        account.addProperty("independent", 0);
        account.addProperty("manager", 0);
        account.addProperty("displayCusNum", 0);
        account.addProperty("customerNum", 0);
        account.add("empDeptVoList", new JsonArray());
        store.addAccount(account);
        return profile(account, store.openSession(account));
    }

    /** Param mobile, password. The mobile must have passed checkAuthCode (type 0) before. */
    private JsonElement findPassword(Request request) throws ApiError {
        String mobile = request.required("mobile", "请输入手机号");
        String password = request.required("password", "请输入密码");
        JsonObject account = store.accountByMobile(mobile);
        if (account == null) {
            throw ApiError.of("该手机号未注册");
        }
        if (!codes.takeVerified(mobile, 0)) {
            throw ApiError.of("请先验证手机号");
        }
        account.addProperty("password", password);
        return null;
    }

    /** Param mobile, authCode, type (absent on the register screen, meaning 1). */
    private JsonElement checkAuthCode(Request request) throws ApiError {
        String mobile = request.required("mobile", "请输入手机号");
        String code = request.required("authCode", "请输入验证码");
        Long typeValue = request.number("type");
        int type = typeValue == null ? 1 : typeValue.intValue();
        if (type == 2 && !mobile.equals(Store.string(request.account(), "mobile"))) {
            throw ApiError.of("手机号与当前账号不符");
        }
        if (!codes.checkSms(mobile, type, code)) {
            throw ApiError.of("验证码错误");
        }
        codes.markVerified(mobile, type);
        return null;
    }

    /**
     * Param mobile, type, and for types 0, 1 and 6 the captcha's uuid and answer (captCha).
     * Types 2 and 3 need a signed-in account.
     */
    private JsonElement sendCheckCode(Request request) throws ApiError {
        String mobile = validMobile(request);
        Long typeValue = request.number("type");
        int type = typeValue == null ? -1 : typeValue.intValue();
        JsonObject owner = store.accountByMobile(mobile);
        switch (type) {
            case 0:
            case 1:
            case 6:
                if (!codes.checkCaptcha(request.string("uuid"), request.string("captCha"))) {
                    throw ApiError.of("图形验证码错误");
                }
                if (type == 1 && owner != null) {
                    throw ApiError.of("该手机号已注册");
                }
                if (type != 1 && owner == null) {
                    throw ApiError.of("该手机号未注册");
                }
                break;
            case 2:
                if (request.account() != owner) {
                    throw ApiError.of("手机号与当前账号不符");
                }
                break;
            case 3:
                request.account();
                if (owner != null) {
                    throw ApiError.of("该手机号已被使用");
                }
                break;
            default:
                throw ApiError.of("验证码类型错误");
        }
        codes.sendSms(mobile, type);
        return null;
    }

    /** Param value = mobile; data is the captcha image for the password login screen. */
    private JsonElement captcha(Request request) throws ApiError {
        String mobile = request.required("value", "请输入手机号");
        return new JsonPrimitive(codes.captchaImage(codes.newCaptcha(mobile)));
    }

    /** Data {uuid, captcha}; sendCheckCode names the captcha by its uuid. */
    private JsonElement captchaByUuid(Request request) {
        String uuid = Store.randomHex(16);
        JsonObject data = new JsonObject();
        data.addProperty("uuid", uuid);
        data.addProperty("captcha", codes.captchaImage(codes.newCaptcha(uuid)));
        return data;
    }

    private JsonElement myInfo(Request request) throws ApiError {
        return profile(request.account(), request.token());
    }

    /** Param name, documentNo. Sets identifiedAuth 1 and the review pending (status 0). */
    private JsonElement idAuth(Request request) throws ApiError {
        JsonObject account = request.account();
        String name = request.required("name", "请输入姓名");
        String documentNo = request.required("documentNo", "请输入证件号码");
        JsonElement seconds = store.seed().get("idAuthReviewSeconds");
        account.addProperty("name", name);
        account.addProperty("documentNo", documentNo);
        account.addProperty("identifiedAuth", 1);
        account.addProperty("status", 0);
        account.addProperty("reviewDoneAt",
                System.currentTimeMillis() + (seconds == null ? 0 : seconds.getAsLong() * 1000));
        return null;
    }

    /** Param mobile, password (new), oldPassword. */
    private JsonElement changePassword(Request request) throws ApiError {
        JsonObject account = request.account();
        String password = request.required("password", "请输入新密码");
        String oldPassword = request.required("oldPassword", "请输入原密码");
        if (!oldPassword.equalsIgnoreCase(Store.string(account, "password"))) {
            throw ApiError.of("原密码错误");
        }
        account.addProperty("password", password);
        return null;
    }

    /** Param mobile (the new one), authCode (a type-3 code sent to it). */
    private JsonElement changeMobile(Request request) throws ApiError {
        JsonObject account = request.account();
        String mobile = validMobile(request);
        String code = request.required("authCode", "请输入验证码");
        if (store.accountByMobile(mobile) != null) {
            throw ApiError.of("该手机号已被使用");
        }
        if (!codes.checkSms(mobile, 3, code)) {
            throw ApiError.of("验证码错误");
        }
        account.addProperty("mobile", mobile);
        return null;
    }

    /** Param value = agreement id; data {id, title, content} from the seed's agreements. */
    private JsonElement agreement(Request request) throws ApiError {
        Long id = request.number("value");
        for (JsonElement e : store.seedList("agreements")) {
            if (id != null && e.getAsJsonObject().get("id").getAsLong() == id) {
                return e;
            }
        }
        throw ApiError.of("协议不存在");
    }

    private String validMobile(Request request) throws ApiError {
        String mobile = request.required("mobile", "请输入手机号");
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.of("手机号格式不正确");
        }
        return mobile;
    }

    /**
     * The account as the app's UserProfile reads it: without the password, with the token, and with
     * name1 (the key the app signs its calls with and passes to web pages as appkey), made once.
     */
    private static JsonObject profile(JsonObject account, String token) {
        if (!account.has("name1")) {
            account.addProperty("name1", Store.randomHex(8));
        }
        JsonElement due = account.get("reviewDoneAt");
        if (due != null && System.currentTimeMillis() >= due.getAsLong()) {
            account.remove("reviewDoneAt");
            if (account.get("status").getAsInt() == 0) {
                account.addProperty("status", 1);
            }
        }
        JsonObject profile = account.deepCopy();
        profile.remove("password");
        profile.remove("reviewDoneAt");
        if (token != null) {
            profile.addProperty("token", token);
        }
        return profile;
    }
}
