/*
 * Base RxJava observer that routes each emitted item to onDownLoadSuccess and any error to
 * onDownLoadFail, plus a helper that copies an OkHttp ResponseBody to a file while reporting
 * percentages through onProgress. The helper is independent of the observer callbacks, so the
 * caller chooses which thread runs it, and progress arrives on that thread.
 */
package com.zenretro.hsbdimlibrary.util;

import android.text.TextUtils;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {
    @Override
    public void onNext(final T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    /**
     * Completion is ignored, so success is signalled only once per onNext item.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Returns the written file's absolute path, or null when any IOException occurs while opening,
     * reading, writing or closing the streams.
     */
    public String writeResponseBodyToDisk(ResponseBody body, String fileDir, String fileName) {
        try {
            // The path is fileDir, the platform separator and fileName; for example "downloads"
            // and "a.mp4" give downloads/a.mp4.
            File path = new File(TextUtils.concat(fileDir, File.separator, fileName).toString());
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[2 * 1024];
                // contentLength is -1 when unknown; progress is then not reported.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                // An existing file at the path is overwritten, not appended to.
                outputStream = new FileOutputStream(path);
                int read;
                while ((read = inputStream.read(fileReader)) != -1) {
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    // Progress is computed after the chunk is counted, so the final value
                    // reaches 100; e.g. 2,048 of 4,096 bytes reports 50.
                    if (fileSize > 0) {
                        int progress = (int)((fileSizeDownloaded / (float) fileSize) * 100);
                        onProgress(progress);
                    }
                }

                outputStream.flush();
                return path.getAbsolutePath();
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable e);

    public abstract void onProgress(int progress);

}
