package com.zenretro.hsbdimlibrary.enums;

/**
 * Kind of a message's content; sent and stored by constant name.
 */
public enum ContentTypeEnum {
    TXT,
    IMG,
    VOICE,
    VIDEO,
    FILE
}
