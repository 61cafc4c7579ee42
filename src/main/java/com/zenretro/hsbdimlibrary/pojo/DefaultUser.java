package com.zenretro.hsbdimlibrary.pojo;

import cn.jiguang.imui.commons.models.IUser;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The chat user: the signed-in user (the server's "user", kept in MMKV under "user") or the sender
 * of a message.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class DefaultUser implements IUser {
    private String id;
    private String name;
    private String avatar;
    private String address;
    private String areaName;
    private String roleName;
    private String telephone;
    private String sex;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public String getAvatarFilePath() {
        return avatar;
    }
}
