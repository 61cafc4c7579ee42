/*
 * Takes a photo or video with the camera app, or picks one from the gallery, and hands the file to
 * an IgetImagePickerResponse. showImagePicker opens a dialog titled option.getTitle() with the
 * camera and library buttons and a cancel button; mediaType "1" means video (with videoQuality and
 * durationLimit passed on to the camera app), anything else a photo. The host activity passes every
 * result it does not handle itself to the static onActivityResult, so the pending listener is kept
 * statically; this module's request codes (1001-1004) stay clear of the hosts' own (1-6).
 * The response carries a file Uri, the file path and the file name, or an error text; cancelling
 * delivers null. Camera files go to the app's external Pictures/Movies directory and are handed to
 * the camera app through the FileProvider com.rendavio.nmbd.fileprovider.
 */
package com.rendavio.nmbd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.ImagePickerOption;
import com.rendavio.nmbd.bean.ImagePickerResponse;
import com.rendavio.nmbd.listener.IgetImagePickerResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickerModule {

    public static final int REQUEST_LAUNCH_IMAGE_CAPTURE = 1001;
    public static final int REQUEST_LAUNCH_IMAGE_LIBRARY = 1002;
    public static final int REQUEST_LAUNCH_VIDEO_CAPTURE = 1003;
    public static final int REQUEST_LAUNCH_VIDEO_LIBRARY = 1004;

    private static final String FILE_PROVIDER_AUTHORITY = "com.rendavio.nmbd.fileprovider";

    /**
     * The activity that showed the picker; it starts the camera or gallery for its result.
     */
    private static Activity mActivity;

    /**
     * The listener waiting for the result; cleared once the result (or null) is delivered.
     */
    private static IgetImagePickerResponse mCallback;

    /**
     * The file the camera app was asked to write.
     */
    private static File mCameraCaptureFile;

    private Activity activity;

    public ImagePickerModule(Activity activity) {
        this.activity = activity;
    }

    public void showImagePicker(final ImagePickerOption option, IgetImagePickerResponse callback) {
        mActivity = activity;
        mCallback = callback;
        String[] items = new String[]{option.getTakePhotoButtonTitle(), option.getChooseFromLibraryButtonTitle()};
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(option.getTitle());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    launchCamera(option);
                } else {
                    launchLibrary(option);
                }
            }
        });
        builder.setNegativeButton(option.getCancelButtonTitle(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deliver(null);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                deliver(null);
            }
        });
        builder.show();
    }

    private void launchCamera(ImagePickerOption option) {
        boolean video = isVideo(option);
        Intent intent;
        int requestCode;
        File file;
        try {
            if (video) {
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (!TextUtils.isEmpty(option.getVideoQuality())) {
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Integer.parseInt(option.getVideoQuality()));
                }
                if (option.getDurationLimit() > 0) {
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, option.getDurationLimit());
                }
                file = createCaptureFile(Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
                requestCode = REQUEST_LAUNCH_VIDEO_CAPTURE;
            } else {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                file = createCaptureFile(Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
                requestCode = REQUEST_LAUNCH_IMAGE_CAPTURE;
            }
            Uri outputUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                outputUri = FileProvider.getUriForFile(mActivity, FILE_PROVIDER_AUTHORITY, file);
            } else {
                outputUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mCameraCaptureFile = file;
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            deliverError("Cannot launch camera");
        } catch (Exception e) {
            LogUtils.e(e.toString());
            deliverError("Cannot launch camera");
        }
    }

    private void launchLibrary(ImagePickerOption option) {
        boolean video = isVideo(option);
        Intent intent = new Intent(Intent.ACTION_PICK);
        int requestCode;
        if (video) {
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            requestCode = REQUEST_LAUNCH_VIDEO_LIBRARY;
        } else {
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            requestCode = REQUEST_LAUNCH_IMAGE_LIBRARY;
        }
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            deliverError("Cannot launch photo library");
        }
    }

    /**
     * Takes the results of the camera and gallery started by this module; other request codes are
     * ignored. A result other than RESULT_OK counts as cancelled and delivers null.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_LAUNCH_IMAGE_CAPTURE && requestCode != REQUEST_LAUNCH_IMAGE_LIBRARY
                && requestCode != REQUEST_LAUNCH_VIDEO_CAPTURE && requestCode != REQUEST_LAUNCH_VIDEO_LIBRARY) {
            return;
        }
        if (mCallback == null) {
            return;
        }
        boolean capture = requestCode == REQUEST_LAUNCH_IMAGE_CAPTURE || requestCode == REQUEST_LAUNCH_VIDEO_CAPTURE;
        if (resultCode != Activity.RESULT_OK) {
            if (capture && mCameraCaptureFile != null && mCameraCaptureFile.length() == 0) {
                mCameraCaptureFile.delete();
            }
            mCameraCaptureFile = null;
            deliver(null);
            return;
        }
        File file = null;
        try {
            if (capture && mCameraCaptureFile != null && mCameraCaptureFile.length() > 0) {
                file = mCameraCaptureFile;
            } else if (data != null && data.getData() != null) {
                // The gallery answers with a content Uri; some camera apps return one too instead
                // of writing EXTRA_OUTPUT.
                Uri uri = data.getData();
                String path = ContentUriUtil.getPath(getContext(), uri);
                if (path != null && new File(path).exists()) {
                    file = new File(path);
                } else {
                    file = createFileFromURI(uri);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        mCameraCaptureFile = null;
        if (file == null) {
            deliverError(capture ? "Cannot read the captured file" : "Cannot read the picked file");
            return;
        }
        ImagePickerResponse response = new ImagePickerResponse();
        response.setUri(Uri.fromFile(file));
        response.setPath(file.getAbsolutePath());
        response.setFileName(file.getName());
        deliver(response);
    }

    /**
     * The file behind uri: the file itself for a file Uri, otherwise a copy of the content in the
     * app's cache directory (named after the Uri's last segment, with an extension from its MIME
     * type when it has none).
     */
    public static File createFileFromURI(Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Context context = getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String name = "photo-" + uri.getLastPathSegment();
        if (!name.contains(".")) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            if (extension != null) {
                name = name + "." + extension;
            }
        }
        File file = new File(dir, name);
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new FileNotFoundException(uri.toString());
        }
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } finally {
                input.close();
            }
        }
        return file;
    }

    private static boolean isVideo(ImagePickerOption option) {
        return "1".equals(option.getMediaType());
    }

    private static File createCaptureFile(String type, String prefix, String suffix) {
        File dir = mActivity.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(mActivity.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, prefix + timeStamp + suffix);
    }

    private static Context getContext() {
        return mActivity != null ? mActivity : App.getInstance();
    }

    private static void deliverError(String error) {
        ImagePickerResponse response = new ImagePickerResponse();
        response.setError(error);
        deliver(response);
    }

    private static void deliver(ImagePickerResponse response) {
        IgetImagePickerResponse callback = mCallback;
        mCallback = null;
        mActivity = null;
        if (callback != null) {
            callback.getResponse(response);
        }
    }
}
