/*
 * Reports one playback span of a course. The course id, start and end time strings, played seconds
 * and video length in seconds are mapped under the CoursePlayKeys names. The map goes to the
 * inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class CoursePlayRequest extends BaseRequest{

    private long courseId;
    private String playStartTime;
    private String playEndTime;
    private long playSeconds;
    private long videoTimeSeconds;

    public CoursePlayRequest(long courseId, String playStartTime, String playEndTime, long playSeconds, long videoTimeSeconds) {
        this.courseId = courseId;
        this.playStartTime = playStartTime;
        this.playEndTime = playEndTime;
        this.playSeconds = playSeconds;
        this.videoTimeSeconds = videoTimeSeconds;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(CoursePlayKeys.COURSE_ID,courseId);
        // The playStartTime and playEndTime fields go out under the different names
        // currentPlayStartTime and currentPlayEndTime.
        map.put(CoursePlayKeys.CURRENT_PLAY_START_TIME,playStartTime);
        map.put(CoursePlayKeys.CURRENT_PLAY_END_TIME,playEndTime);
        // Both counts are longs, boxed as Long and sent unchanged.
        map.put(CoursePlayKeys.PLAY_SECONDS,playSeconds);
        map.put(CoursePlayKeys.VIDEO_TIME_SECONDS,videoTimeSeconds);
        return buildRequestBody(map,true,true);
    }

    public static class CoursePlayKeys {
        public static final String COURSE_ID = "courseId";
        public static final String CURRENT_PLAY_START_TIME = "currentPlayStartTime";
        public static final String CURRENT_PLAY_END_TIME = "currentPlayEndTime";
        public static final String PLAY_SECONDS = "playSeconds";
        public static final String VIDEO_TIME_SECONDS = "videoTimeSeconds";
    }
}
