package unnamed;

import android.support.annotation.IntRange;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 星期值:1(周一) 到 7(周日)
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@IntRange(from = 1, to = 7)
public @interface DayValue {
}
