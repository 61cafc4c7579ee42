package com.zenretro.hsbdimlibrary.enums;

/**
 * Audio format of a voice message.
 */
public enum VoiceTypeEnum {
    M4A
}
