package com.zenretro.hsbdimlibrary.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Sender of a stored message, embedded in the message row.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class User {
    private String name;
    private String avatar;
    private String address;
    private String areaName;
    private String roleName;
    private String telephone;
    private String sex;
}
