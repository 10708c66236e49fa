/*
 * Download states; rows keep the ordinal, so reordering changes stored meanings.
 */
package cn.fennevik.rxretrofit.download;

/**
 * 下载状态，数据库中按ordinal保存
 */
public enum DownState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
