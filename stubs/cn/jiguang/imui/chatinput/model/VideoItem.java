// Stand-in for jiguang IMUI's VideoItem: a picked video file with its length.
package cn.jiguang.imui.chatinput.model;

public class VideoItem extends FileItem {

    private final long mDuration;

    /** duration in seconds */
    public VideoItem(String path, String fileName, long duration) {
        super(path, fileName);
        mType = Type.Video;
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }
}
