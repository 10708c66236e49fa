// Stand-in for rxdownload3's zlc.season.rxdownload3.core.DownloadConfig: set once, at the app's
// start, before RxDownload is used: the context, the default save folder and the table that
// keeps the missions.
package zlc.season.rxdownload3.core;

import android.content.Context;

import zlc.season.rxdownload3.database.SQLiteActor;

public class DownloadConfig {

    private static Context context;
    private static String defaultSavePath;
    private static SQLiteActor dbActor;

    public static void init(Builder builder) {
        context = builder.context;
        defaultSavePath = builder.defaultSavePath != null
                ? builder.defaultSavePath : context.getFilesDir().getPath();
        dbActor = builder.dbActor != null ? builder.dbActor : new SQLiteActor(context);
    }

    public static String getDefaultSavePath() {
        return defaultSavePath;
    }

    /** The mission table; fails when init was not called. */
    public static SQLiteActor getDbActor() {
        if (dbActor == null) {
            throw new IllegalStateException("DownloadConfig.init was not called");
        }
        return dbActor;
    }

    public static class Builder {

        private final Context context;
        private String defaultSavePath;
        private SQLiteActor dbActor;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder setDefaultPath(String defaultSavePath) {
            this.defaultSavePath = defaultSavePath;
            return this;
        }

        public Builder setDbActor(SQLiteActor dbActor) {
            this.dbActor = dbActor;
            return this;
        }
    }
}
