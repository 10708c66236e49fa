package cn.fennevik.common;

/**
 * 附件/课程文件类型，id 为服务端 fileType 的取值
 */

public enum FileType {


    IMG(1),//图片
    TXT(2),//文本
    PDF(3),//PDF
    VIDEO(4),//视频
    AUDIO(5),//音频
    OTHERS(99);//其他

    private int id;

    FileType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
