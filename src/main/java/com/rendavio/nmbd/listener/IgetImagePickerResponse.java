package com.rendavio.nmbd.listener;

import com.rendavio.nmbd.bean.ImagePickerResponse;

/**
 * Receives what the image picker returned: the picked or taken file, or an error.
 */
public interface IgetImagePickerResponse {
    void getResponse(ImagePickerResponse response);
}
