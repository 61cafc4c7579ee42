package com.zenretro.hsbdimlibrary.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * A chat group; its id is also the MQTT topic of its messages. Groups are equal when their ids
 * are, so a group built from an id alone finds its place in a list.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString
public class Group implements Parcelable {
    private String id;
    private String name;
    private boolean unRead;
    private MyMessage lastMessage;

    /**
     * Only id, name and the unread flag travel in a parcel; the last message stays with the list.
     */
    protected Group(Parcel in) {
        id = in.readString();
        name = in.readString();
        unRead = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (unRead ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
