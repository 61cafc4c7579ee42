package com.zenretro.hsbdimlibrary.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Content of a message. body holds the text of a text message, or the resource id of an uploaded
 * file for the other kinds.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class BaseContent {
    private String body;
}
