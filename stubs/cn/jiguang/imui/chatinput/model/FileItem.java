// Stand-in for jiguang IMUI's FileItem: a picked picture or video file.
package cn.jiguang.imui.chatinput.model;

public class FileItem {

    public enum Type {
        Image, Video
    }

    private final String mFilePath;
    private final String mFileName;
    protected Type mType = Type.Image;

    public FileItem(String path, String fileName) {
        mFilePath = path;
        mFileName = fileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public Type getType() {
        return mType;
    }
}
