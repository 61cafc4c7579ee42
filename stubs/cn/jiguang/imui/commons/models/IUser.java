// Stand-in for jiguang IMUI's IUser: the sender of a chat message.
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
