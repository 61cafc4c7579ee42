/*
 * Voice file content: Lombok generates accessors, a builder and both constructors, and equality
 * also compares the inherited FileContent fields alongside duration and voice type.
 */
package com.zenretro.hsbdimlibrary.pojo;

import com.zenretro.hsbdimlibrary.enums.VoiceTypeEnum;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@lombok.Builder
@ToString
public class VoiceContent extends FileContent{
    private Long duration;
    private VoiceTypeEnum voiceType;
}
