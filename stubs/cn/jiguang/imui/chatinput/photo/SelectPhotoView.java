// Stand-in for jiguang IMUI's SelectPhotoView: the chat input's gallery panel; lists the device's images and videos (MediaStore) by name, newest first; tapped rows are checked and go out with the send button.
package cn.jiguang.imui.chatinput.photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;

public class SelectPhotoView extends ListView {

    private final List<FileItem> mFiles = new ArrayList<>();
    private final List<Long> mDates = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;

    public SelectPhotoView(Context context) {
        this(context, null);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice);
        setAdapter(mAdapter);
        setChoiceMode(CHOICE_MODE_MULTIPLE);
    }

    /** Reloads the device's images and videos; the checks are cleared. */
    public void updateData() {
        mFiles.clear();
        mDates.clear();
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        mAdapter.clear();
        for (FileItem item : mFiles) {
            mAdapter.add(item.getFileName());
        }
        resetCheckState();
    }

    private void load(Uri uri, boolean video) {
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = getContext().getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                long date = cursor.getLong(2);
                int at = 0;
                while (at < mDates.size() && mDates.get(at) >= date) {
                    at++;
                }
                // The store keeps video durations in milliseconds; VideoItem takes seconds.
                mFiles.add(at, video ? new VideoItem(path, cursor.getString(1), cursor.getLong(3) / 1000) : new FileItem(path, cursor.getString(1)));
                mDates.add(at, date);
            }
        } finally {
            cursor.close();
        }
    }

    /** The checked images and videos, in list order. */
    public List<FileItem> getSelectFiles() {
        List<FileItem> selected = new ArrayList<>();
        SparseBooleanArray checked = getCheckedItemPositions();
        for (int i = 0; i < mFiles.size(); i++) {
            if (checked != null && checked.get(i)) {
                selected.add(mFiles.get(i));
            }
        }
        return selected;
    }

    public void resetCheckState() {
        clearChoices();
        mAdapter.notifyDataSetChanged();
    }
}
