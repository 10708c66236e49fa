package cn.fennevik;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The device's media provider, which the host lacks: Android hands a camera intent's file
 * EXTRA_OUTPUT to its scanner for apps targeting below SDK 30. Scanning hands the file back.
 * Installing it also applies the rule a device starts an app with: from target SDK 24 on, a file
 * URI that leaves the app is fatal.
 */
public class MediaScanner extends ContentProvider {
    public static void install() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        }
    }

    @Override public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return result;
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
