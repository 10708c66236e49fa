package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 源码注解，没有运行时逻辑
 */

@Retention(RetentionPolicy.SOURCE)
@interface SourceMarker {
}
