package com.zenretro.hsbdimlibrary.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Content of an image message; thumb is a small PNG as a data URI, shown until the full image is
 * fetched.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@lombok.Builder
@ToString
public class ImageContent extends FileContent {
    private String thumb;
}
