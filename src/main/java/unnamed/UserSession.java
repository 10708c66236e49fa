/*
 * Process-wide singleton holding the signed-in user's token, profile and push client id, each
 * mirrored into SpUtils so that the state survives restarts. The constructor reads all three back
 * on the first getInstance call and turns empty stored strings into null. Setters update the field
 * and storage together, and null passed to setToken or setUserProfile removes the stored entry.
 * The push appId is not cached; it is read from the manifest meta-data on each call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.net.api2.content.UserProfile;

import com.google.gson.Gson;

/**
 * 当前登录用户的会话：token、用户信息和推送 clientId。三者都存进 SpUtils，应用重启后仍保持登录。
 */
public class UserSession {

    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER_PROFILE = "user_profile";
    private static final String KEY_SESSION_KEY = "session_key";
    /** 个推在清单 meta-data 里配置的 appId */
    private static final String META_PUSH_APP_ID = "PUSH_APPID";

    /**
     * Created lazily under the class lock in getInstance. After that, the same object lives for
     * the whole process.
     */
    private static UserSession instance;

    /**
     * The profile is stored as a Gson JSON string and parsed back into a UserProfile in the
     * constructor.
     */
    private final Gson gson = new Gson();
    private String token;
    private UserProfile userProfile;
    private String sessionKey;

    private UserSession() {
        // The stored value is read with an empty-string default and cast to String. An empty
        // result is treated as never saved.
        token = (String) SpUtils.get(KEY_TOKEN, "");
        if (token.isEmpty()) {
            token = null;
        }
        String profileJson = (String) SpUtils.get(KEY_USER_PROFILE, "");
        if (!profileJson.isEmpty()) {
            userProfile = gson.fromJson(profileJson, UserProfile.class);
        }
        sessionKey = (String) SpUtils.get(KEY_SESSION_KEY, "");
        if (sessionKey.isEmpty()) {
            sessionKey = null;
        }
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot build two
     * sessions.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    /**
     * null 表示退出登录
     */
    public void setToken(String token) {
        this.token = token;
        // Null removes the stored key instead of saving an empty value, so the next process starts
        // without a token.
        if (token == null) {
            SpUtils.remove(KEY_TOKEN);
        } else {
            SpUtils.put(KEY_TOKEN, token);
        }
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * null 表示退出登录
     */
    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        if (userProfile == null) {
            SpUtils.remove(KEY_USER_PROFILE);
        } else {
            // The whole profile is serialized again on every call.
            SpUtils.put(KEY_USER_PROFILE, gson.toJson(userProfile));
        }
    }

    /**
     * 当前用户 id，未登录时为 0
     */
    public long getUserId() {
        return userProfile == null ? 0 : userProfile.getId();
    }

    /**
     * 服务端随用户信息下发的 name1：请求签名时拼在参数后面，H5 地址里作为 appkey 传递。未登录时为 null。
     */
    public String getCachedName() {
        return userProfile == null ? null : userProfile.getName1();
    }

    /**
     * 推送 clientId，登录、注册时作为 cid 上传
     */
    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        SpUtils.put(KEY_SESSION_KEY, sessionKey);
    }

    /**
     * 推送 appId，登录、注册时作为 appId 上传；清单里没有配置时为 null
     */
    public String getSignKey() {
        Context context = FenneVikApplication.getInstance();
        // The manifest's application meta-data is read on every call. A missing meta-data bundle
        // or key gives null.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(META_PUSH_APP_ID);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the error is logged and null is
            // returned, the same as for a missing key.
            AppLogger2.error(e);
            return null;
        }
    }
}
