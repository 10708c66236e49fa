/*
 * Adds device and app version headers to every request that passes through the OkHttp client.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个接口请求加上设备和版本的请求头，与H5页面的请求头相同
 */
public class HeaderInterceptor implements Interceptor {
    private final String version;

    public HeaderInterceptor(Context context) {
        String name = "";
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger2.error(e);
        }
        // The version falls back to an empty string when the package lookup fails or versionName
        // is null, so the header value is never null.
        this.version = name == null ? "" : name;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("device", "Android")
                .header("version", version)
                .build();
        return chain.proceed(request);
    }
}
