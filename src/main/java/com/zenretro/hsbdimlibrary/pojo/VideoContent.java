/*
 * Video file content: Lombok generates accessors, a builder and both constructors, and equality
 * also compares the inherited FileContent fields alongside duration, thumbnail and video type.
 */
package com.zenretro.hsbdimlibrary.pojo;

import com.zenretro.hsbdimlibrary.enums.VideoTypeEnum;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@lombok.Builder
@ToString
public class VideoContent extends FileContent{
    private Long duration;
    private String thumb;
    private VideoTypeEnum videoType;
}
