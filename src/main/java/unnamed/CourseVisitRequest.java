/*
 * Records one visit to a course as a course id plus start and end times. All three longs go into a
 * key map for the inherited three-argument builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class CourseVisitRequest extends BaseRequest {
    private long courseId;
    private long visitStartTime;
    private long visitEndTime;
    /**
     * Nothing checks that start comes before end; both values go into the body exactly as given.
     */
    public CourseVisitRequest(long id, long start, long end) {
        courseId = id;
        visitStartTime = start;
        visitEndTime = end;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(CourseVisitKeys.COURSE_ID, courseId);
        p.put(CourseVisitKeys.VISIT_START_TIME, visitStartTime);
        p.put(CourseVisitKeys.VISIT_END_TIME, visitEndTime);
        return buildRequestBody(p, true, true);
    }

    public static class CourseVisitKeys {
        public static final String COURSE_ID = "courseId";
        public static final String VISIT_START_TIME = "visitStartTime";
        public static final String VISIT_END_TIME = "visitEndTime";
    }
}
