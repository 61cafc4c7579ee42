package com.zenretro.hsbdimlibrary.pojo;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Envelope of every IM server answer: success flag, message for the user, and the data.
 */
@Data
@NoArgsConstructor
@ToString
public class Result<T> {
    private boolean success;
    private String msg;
    private T data;
}
