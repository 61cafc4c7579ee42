/*
 * Small helpers shared by the screens: MD5 of a password, a guard against double taps on submit
 * buttons, a thumbnail image for a picked video, and a check of mainland mobile numbers.
 */
package com.rendavio.nmbd.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.rendavio.nmbd.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /**
     * Two clicks closer together than this count as one.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            LogUtils.e(e.toString());
            return "";
        }
    }

    /**
     * Returns true when the click is allowed, i.e. at least a second has passed since the last
     * allowed click; a click that comes sooner returns false and does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * Takes a frame of the video at videoPath, saves it as a JPEG in the app's cache directory and
     * returns that file's path (the screens load it with Glide). Returns null when no frame can be
     * read or the image cannot be written.
     */
    public static String createVideoThumbnail(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        File dir = App.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = App.getInstance().getCacheDir();
        }
        File file = new File(dir, "thumb_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e(e.toString());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(e.toString());
                }
            }
        }
    }

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9, e.g. "13812345678".
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
