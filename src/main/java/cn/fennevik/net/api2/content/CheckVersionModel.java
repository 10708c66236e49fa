package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 版本信息
 *
 * Response of the Android version check. No field of it is read.
 */
public class CheckVersionModel extends Content {
}
