package com.zenretro.hsbdimlibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.zenretro.hsbdimlibrary.api.ApiManager;
import com.zenretro.hsbdimlibrary.dao.ImDatabase;
import com.zenretro.hsbdimlibrary.pojo.MyMessage;
import com.zenretro.hsbdimlibrary.util.RxBus;

import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Base of the IM screens: keeps the toolbar and context, registers the screen on the IM's RxBus
 * while it lives, and fetches the media files of messages.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    protected Toolbar toolbar;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Downloads the file a message refers to (its content body is the resource id) into a file
     * named by the message id, then sets the message's media path and records it in the database.
     */
    protected void downloadMessageFile(MyMessage message) {
        String messageId = message.getMessageId();
        ApiManager.getInstence().start()
                .download(message.getContent().getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String filePath = writeResponseBodyToDisk(responseBody, messageId);
                        if (filePath != null) {
                            message.setMediaFilePath(filePath);
                            ImDatabase.getInstance(getApplicationContext()).messageDao().update(messageId, filePath);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "download of " + messageId + " failed: " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Writes the body to the app's external files directory under the given name; returns the
     * file's absolute path, or null when it could not be written.
     */
    protected String writeResponseBodyToDisk(ResponseBody body, String fileName) {
        File file = new File(getExternalFilesDir(null), fileName);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "write of " + fileName + " failed: " + e);
            return null;
        } finally {
            body.close();
        }
    }
}
