// Stand-in for rxdownload3's zlc.season.rxdownload3.database.SQLiteActor: the SQLite table of
// missions (one row per tag, with the downloaded size and the state). Subclasses add columns by
// overriding provideCreateSql, onCreate and onGetAllMission, and may change onTransformStatus.
package zlc.season.rxdownload3.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.core.Deleted;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.extension.ApkInstallExtension;

public class SQLiteActor {

    private static final String DATABASE_NAME = "RxDownload.db";
    private static final int DATABASE_VERSION = 1;

    private final SQLiteOpenHelper helper;

    public SQLiteActor(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(provideCreateSql());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    protected final String getTABLE_NAME() {
        return "missions";
    }

    protected final String getTAG() {
        return "tag";
    }

    protected final String getURL() {
        return "url";
    }

    protected final String getSAVE_NAME() {
        return "save_name";
    }

    protected final String getSAVE_PATH() {
        return "save_path";
    }

    protected final String getRANGE_FLAG() {
        return "range_flag";
    }

    protected final String getCURRENT_SIZE() {
        return "current_size";
    }

    protected final String getTOTAL_SIZE() {
        return "total_size";
    }

    protected final String getSTATUS_FLAG() {
        return "status_flag";
    }

    public String provideCreateSql() {
        return "CREATE TABLE " + getTABLE_NAME() + " (\n"
                + getTAG() + " TEXT PRIMARY KEY NOT NULL,\n"
                + getURL() + " TEXT NOT NULL,\n"
                + getSAVE_NAME() + " TEXT,\n"
                + getSAVE_PATH() + " TEXT,\n"
                + getRANGE_FLAG() + " INTEGER,\n"
                + getCURRENT_SIZE() + " TEXT,\n"
                + getTOTAL_SIZE() + " TEXT,\n"
                + getSTATUS_FLAG() + " INTEGER)";
    }

    /** The row of a new mission. */
    public ContentValues onCreate(RealMission mission) {
        Mission actual = mission.getActual();
        ContentValues values = new ContentValues();
        values.put(getTAG(), actual.getTag());
        values.put(getURL(), actual.getUrl());
        values.put(getSAVE_NAME(), actual.getSaveName());
        values.put(getSAVE_PATH(), actual.getSavePath());
        // Whether the server takes ranges is found out on each start, so it is not kept.
        values.put(getRANGE_FLAG(), 0);
        values.put(getCURRENT_SIZE(), mission.getStatus().getDownloadSize());
        values.put(getTOTAL_SIZE(), mission.getStatus().getTotalSize());
        values.put(getSTATUS_FLAG(), onTransformStatus(mission.getStatus()));
        return values;
    }

    /** The mission of a row. */
    public Mission onGetAllMission(Cursor cursor) {
        return new Mission(
                cursor.getString(cursor.getColumnIndexOrThrow(getURL())),
                cursor.getString(cursor.getColumnIndexOrThrow(getSAVE_NAME())),
                cursor.getString(cursor.getColumnIndexOrThrow(getSAVE_PATH())),
                cursor.getString(cursor.getColumnIndexOrThrow(getTAG())));
    }

    /** The code kept for a state; restoreStatus reads it back. */
    public int onTransformStatus(Status status) {
        if (status instanceof Normal) {
            return 1;
        } else if (status instanceof Suspend) {
            return 2;
        } else if (status instanceof Failed) {
            return 3;
        } else if (status instanceof Succeed) {
            return 4;
        } else if (status instanceof ApkInstallExtension.Installed) {
            return 5;
        } else if (status instanceof Deleted) {
            return 6;
        }
        return 1;
    }

    private static Status restoreStatus(int flag, Status status) {
        switch (flag) {
            case 2:
                return new Suspend(status);
            case 3:
                return new Failed(status, new Exception("failed before"));
            case 4:
                return new Succeed(status);
            case 5:
                return new ApkInstallExtension.Installed(status);
            case 6:
                return new Deleted(status);
            default:
                return new Normal(status);
        }
    }

    public boolean isExists(RealMission mission) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT " + getTAG() + " FROM " + getTABLE_NAME() + " WHERE " + getTAG() + " = ?",
                new String[]{mission.getActual().getTag()});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void create(RealMission mission) {
        helper.getWritableDatabase().insert(getTABLE_NAME(), null, onCreate(mission));
    }

    /** Keeps the sizes and the state of a mission. */
    public void updateStatus(RealMission mission) {
        Status status = mission.getStatus();
        ContentValues values = new ContentValues();
        values.put(getCURRENT_SIZE(), status.getDownloadSize());
        values.put(getTOTAL_SIZE(), status.getTotalSize());
        values.put(getSTATUS_FLAG(), onTransformStatus(status));
        helper.getWritableDatabase().update(getTABLE_NAME(), values, getTAG() + " = ?",
                new String[]{mission.getActual().getTag()});
    }

    /** The kept state of a mission, or null when it has no row. */
    public Status read(RealMission mission) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT * FROM " + getTABLE_NAME() + " WHERE " + getTAG() + " = ?",
                new String[]{mission.getActual().getTag()});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Status status = new Status(
                    cursor.getLong(cursor.getColumnIndexOrThrow(getCURRENT_SIZE())),
                    cursor.getLong(cursor.getColumnIndexOrThrow(getTOTAL_SIZE())));
            return restoreStatus(cursor.getInt(cursor.getColumnIndexOrThrow(getSTATUS_FLAG())), status);
        } finally {
            cursor.close();
        }
    }

    public void delete(RealMission mission) {
        helper.getWritableDatabase().delete(getTABLE_NAME(), getTAG() + " = ?",
                new String[]{mission.getActual().getTag()});
    }

    public List<Mission> getAllMission() {
        List<Mission> missions = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM " + getTABLE_NAME(), null);
        try {
            while (cursor.moveToNext()) {
                missions.add(onGetAllMission(cursor));
            }
        } finally {
            cursor.close();
        }
        return missions;
    }
}
