package com.zenretro.hsbdimlibrary.enums;

/**
 * Container format of a video message.
 */
public enum VideoTypeEnum {
    MP4
}
