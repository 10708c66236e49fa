package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import zlc.season.rxdownload3.extension.ApkInstallExtension;


public class VideoTable extends bxa {
    private String imageColumn = "video_img";
    private String titleColumn = "video_title";
    private String idColumn = "video_id";

    public VideoTable(@bur Context context) {
        super(context);
    }

    /**
     * d() fills the table-name slot. e() to l() fill eight base columns, then id, image and title
     * follow. Arguments must stay in the same order as the column types listed. The first column
     * is the primary key.
     */
    @Override
    public @bur String a() {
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
                d(),
                e(),
                f(),
                g(),
                h(),
                i(),
                j(),
                k(),
                l(),
                idColumn,
                imageColumn,
                titleColumn
        );
    }

    @Override
    public @bur ContentValues a(@bur bws taskEntity) {
        ContentValues values = super.a(taskEntity);
        Object ext = taskEntity.i();
        // Only when taskEntity.i() is a VideoDownloadRecord are the three video columns added.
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
    public @bur bwk a(@bur Cursor cursor) {
        bwk record = super.a(cursor);
        // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
        // columns.
        String image = cursor.getString(cursor.getColumnIndexOrThrow(imageColumn));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(titleColumn));
        long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
        return new VideoDownloadRecord(record, title, image, videoId);
    }

    @Override
    public @bur int a(bwv taskStatus) {
        int status;
        // The instanceof checks run in order and the first match wins. Anything unmatched falls
        // back to 1, the same code as bwm.
        if (taskStatus instanceof bwm) {
            status = 1;
        } else if (taskStatus instanceof bwx) {
            status = 2;
        } else if (taskStatus instanceof bwi) {
            status = 3;
        } else if (taskStatus instanceof bww) {
            status = 4;
        } else if (taskStatus instanceof ApkInstallExtension.b) {
            status = 5;
        } else if (taskStatus instanceof bwh) {
            status = 6;
        } else {
            status = 1;
        }
        return status;
    }

}
