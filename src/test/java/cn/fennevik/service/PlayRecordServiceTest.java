/*
 * Checks that course play and visit records reach the server. Each test opens the school tab
 * signed in as MOBILE, acts on a course, and then waits until the test server's store for that
 * account holds the matching row. Uploads happen asynchronously, so every check first waits
 * through AppTestSupport.waitFor.
 */
package cn.fennevik.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fennevik.AppTestSupport;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.ui.main.school.SchoolFragment;
import cn.fennevik.ui.main.school.SchoolPages;
import standin.server.StandInServer;
import unnamed.PlayRecordDbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Play and visit records: sent when the player pauses and when a course page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PlayRecordServiceTest {
    /**
     * The account whose stored records the tests read.
     */
    private static final String MOBILE = "13800000004";
    private StandInServer server;
    private SchoolFragment school;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        school = SchoolPages.open(MOBILE);
    }

    /** The account's stored rows under key whose course is the id. */
    private JsonObject stored(String key, String idField, long id) {
        // Returns null when the account has no array under the key or no row whose idField equals
        // id.
        JsonArray rows = server.store().accountByMobile(MOBILE).getAsJsonArray(key);
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get(idField).getAsLong() == id) {
                return rows.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void pausingThePlayerReportsWhereItStopped() throws Exception {
        // The last argument matches the playSeconds of 1 checked below.
        SchoolPages.play(school, "销售技巧", "客户回访话术", 1);

        AppTestSupport.waitFor(() -> stored("playRecords", "id", 304) != null);
        assertEquals(1, stored("playRecords", "id", 304).get("playSeconds").getAsInt());
        // The length of the streamed course-304.wav (2 s).
        assertEquals(2, stored("playRecords", "id", 304).get("videoTimeSeconds").getAsInt());
        // The same duration is also kept in the local play record database under the course id.
        assertEquals(1, PlayRecordDbManager.getInstance().queryByRecordId(304L).get(0).getDuration());
        AppTestSupport.waitFor(() -> stored("courseVisits", "courseId", 304) != null);
        JsonObject visit = stored("courseVisits", "courseId", 304);
        // The visit sent when the player pauses must end no earlier than it started.
        assertTrue(visit.get("visitEndTime").getAsLong() >= visit.get("visitStartTime").getAsLong());
    }

    @Test
    public void closingACourseArticleReportsTheVisit() throws Exception {
        SchoolPages.openCourse(school, "推荐", "客户沟通的五个要点", CommonWebViewActivity.class)
                .pause().stop().destroy();
        // Destroying the page starts a service, which this runs so the visit is sent.
        SchoolPages.runStartedService();

        AppTestSupport.waitFor(() -> stored("courseVisits", "courseId", 302) != null);
        // An article visit adds a course visit but no play record.
        assertEquals(null, stored("playRecords", "id", 302));
    }
}
