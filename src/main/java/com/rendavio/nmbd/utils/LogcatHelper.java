/*
 * Saves the app's own logcat lines to a file while the app runs: start() runs `logcat -v time` on a
 * thread and appends every line carrying this process id to Logcat/log-yyyy-MM-dd.log under the
 * app's external files directory (its internal files directory when there is no external storage).
 * stop() ends the thread and the logcat process. Where no logcat can be started, the thread logs
 * the error and ends; the app goes on without the file.
 */
package com.rendavio.nmbd.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class LogcatHelper {

    private static LogcatHelper INSTANCE = null;

    private String pathLogcat;

    private LogDumper mLogDumper = null;

    private int mPId;

    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return INSTANCE;
    }

    private void init(Context context) {
        File dir = context.getExternalFilesDir("Logcat");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Logcat");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        pathLogcat = dir.getAbsolutePath();
    }

    /**
     * Starts the dumping thread unless it is already running.
     */
    public synchronized void start() {
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(String.valueOf(mPId), pathLogcat);
            mLogDumper.start();
        }
    }

    public synchronized void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    private static class LogDumper extends Thread {

        private Process logcatProc;
        private BufferedReader mReader = null;
        private volatile boolean mRunning = true;
        private final String mPID;
        private final Pattern mOwnLine;
        private FileOutputStream out = null;
        private final String dir;

        LogDumper(String pid, String dir) {
            mPID = pid;
            mOwnLine = Pattern.compile("^\\S+ \\S+ ./.*?\\(\\s*" + Pattern.quote(pid) + "\\):");
            this.dir = dir;
        }

        void stopLogs() {
            mRunning = false;
            if (logcatProc != null) {
                logcatProc.destroy();
            }
        }

        @Override
        public void run() {
            try {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                out = new FileOutputStream(new File(dir, "log-" + date + ".log"), true);
                logcatProc = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
                String line;
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (line.length() == 0) {
                        continue;
                    }
                    if (out != null && mOwnLine.matcher(line).find()) {
                        out.write((line + "\n").getBytes("UTF-8"));
                    }
                }
            } catch (Exception e) {
                LogUtils.e("LogcatHelper", e.toString());
            } finally {
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                    } catch (IOException e) {
                        LogUtils.e("LogcatHelper", e.toString());
                    }
                    mReader = null;
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        LogUtils.e("LogcatHelper", e.toString());
                    }
                    out = null;
                }
            }
        }
    }
}
