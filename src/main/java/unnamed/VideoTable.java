package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;

import zlc.season.rxdownload3.core.Deleted;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.database.SQLiteActor;
import zlc.season.rxdownload3.extension.ApkInstallExtension;


public class VideoTable extends SQLiteActor {
    private String imageColumn = "video_img";
    private String titleColumn = "video_title";
    private String idColumn = "video_id";

    public VideoTable(@NonNull Context context) {
        super(context);
    }

    /**
     * The table name fills the first slot, then the eight base columns, then id, image and title
     * follow. Arguments must stay in the same order as the column types listed. The first column
     * is the primary key.
     */
    @Override
    public @NonNull String provideCreateSql() {
        return String.format("CREATE TABLE %s (\n" +

                        "%s TEXT PRIMARY KEY NOT NULL,\n" +
                        "%s TEXT NOT NULL,\n" +
                        "%s TEXT,\n" +
                        "%s TEXT,\n" +
                        "%s INTEGER,\n" +
                        "%s TEXT,\n" +
                        "%s TEXT,\n" +
                        "%s INTEGER,\n" +
                        "%s LONG,\n" +
                        "%s TEXT,\n" +
                        "%s TEXT)",
                getTABLE_NAME(),
                getTAG(),
                getURL(),
                getSAVE_NAME(),
                getSAVE_PATH(),
                getRANGE_FLAG(),
                getCURRENT_SIZE(),
                getTOTAL_SIZE(),
                getSTATUS_FLAG(),
                idColumn,
                imageColumn,
                titleColumn
        );
    }

    @Override
    public @NonNull ContentValues onCreate(@NonNull RealMission taskEntity) {
        ContentValues values = super.onCreate(taskEntity);
        Object ext = taskEntity.getActual();
        // Only when taskEntity.getActual() is a VideoDownloadRecord are the three video columns added.
        // Otherwise the values leave them out.
        if (ext instanceof VideoDownloadRecord) {
            VideoDownloadRecord entity = (VideoDownloadRecord) ext;
            values.put(imageColumn, entity.getImage());
            values.put(titleColumn, entity.getTitle());
            values.put(idColumn, entity.getVideoId());
        }
        return values;
    }

    @Override
    public @NonNull Mission onGetAllMission(@NonNull Cursor cursor) {
        Mission record = super.onGetAllMission(cursor);
        // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
        // columns.
        String image = cursor.getString(cursor.getColumnIndexOrThrow(imageColumn));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(titleColumn));
        long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
        return new VideoDownloadRecord(record, title, image, videoId);
    }

    @Override
    public int onTransformStatus(Status taskStatus) {
        int status;
        // The instanceof checks run in order and the first match wins. Anything unmatched falls
        // back to 1, the same code as Normal.
        if (taskStatus instanceof Normal) {
            status = 1;
        } else if (taskStatus instanceof Suspend) {
            status = 2;
        } else if (taskStatus instanceof Failed) {
            status = 3;
        } else if (taskStatus instanceof Succeed) {
            status = 4;
        } else if (taskStatus instanceof ApkInstallExtension.Installed) {
            status = 5;
        } else if (taskStatus instanceof Deleted) {
            status = 6;
        } else {
            status = 1;
        }
        return status;
    }

}
