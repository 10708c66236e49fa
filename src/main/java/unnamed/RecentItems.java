/*
 * Keeps two static string lists: recent entries in insertion order, and an archive that receives
 * entries pushed out of the recent list. addRecent keeps the recent list at three entries or fewer
 * and takes the added entry out of the archive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecentItems {
    public static List<String> recentItems = new ArrayList<>();
    public static List<String> archivedItems = new ArrayList<>();

    private RecentItems() { }

    /**
     * With recent [a, b, c], adding d archives a and leaves [b, c, d]. Adding b instead first
     * removes it, leaving two entries, so nothing is archived and the result is [a, c, b].
     */
    public static void addRecent(String version) {
        removeRecent(version);
        if (recentItems.size() >= 3) {
            archive(recentItems.get(0));
        }
        unarchive(version);
        if (!recentItems.contains(version)) {
            recentItems.add(version);
        }
    }

    public static void removeRecent(String version) {
        if (recentItems.contains(version)) {
            recentItems.remove(version);
        }
    }

    public static int getRecentCount() {
        return recentItems.size();
    }

    public static void archive(String version) {
        removeRecent(version);
        if (!archivedItems.contains(version)) {
            archivedItems.add(version);
        }
    }

    public static void unarchive(String version) {
        if (archivedItems.contains(version)) {
            archivedItems.remove(version);
        }
    }

    public static int getArchivedCount() {
        return archivedItems.size();
    }

    public static boolean hasAnyItems() {
        return getRecentCount() > 0 || getArchivedCount() > 0;
    }

    public static boolean hasRecentItems() {
        return getRecentCount() > 0;
    }

    public static void forget(String version) {
        removeRecent(version);
        unarchive(version);
    }

}
