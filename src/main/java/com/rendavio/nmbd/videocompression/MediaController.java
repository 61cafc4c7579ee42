/*
 * The video "compressor" the log screens run before uploading a picked video: convertVideo(path)
 * writes the result to a new file in the temporary folder (Config.VIDEO_COMPRESSOR_TEMP_DIR under
 * the external storage), sets cachedFile to it and returns true; on failure it returns false and
 * the screens upload nothing. No re-encoding is done here: a MediaCodec transcoder would be far
 * larger than the rest of this package, so the result is a plain copy of the input file, which the
 * callers upload like a compressed one.
 */
package com.rendavio.nmbd.videocompression;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaController {

    private static final String TAG = "MediaController";

    /**
     * The file written by the last successful convertVideo.
     */
    public static File cachedFile;

    private static volatile MediaController Instance = null;

    public static MediaController getInstance() {
        MediaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaController();
                }
            }
        }
        return localInstance;
    }

    /**
     * Runs on the caller's thread (the screens call it from an AsyncTask). Returns false when the
     * input cannot be read or the output cannot be written; cachedFile then keeps its old value.
     */
    public boolean convertVideo(final String path) {
        if (path == null) {
            return false;
        }
        File input = new File(path);
        if (!input.isFile()) {
            Log.e(TAG, "no video at " + path);
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + Config.VIDEO_COMPRESSOR_TEMP_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return false;
        }
        File output = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(input);
            out = new FileOutputStream(output);
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            output.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        cachedFile = output;
        return true;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
    }
}
