package com.zenretro.hsbdimlibrary.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Content of an uploaded file: its extension, name and size besides the resource id in body.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class FileContent extends BaseContent {
    private String suffix;
    private String name;
    private Long capacity;
}
