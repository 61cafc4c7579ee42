/*
 * Keeps the open activities (BaseActivity adds itself on create and removes itself on destroy) so
 * that exit() can finish them all at once, e.g. before going back to the login screen.
 */
package com.rendavio.nmbd.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityHelper {

    private static ActivityHelper instance;

    private List<Activity> activityList = new ArrayList<>();

    private ActivityHelper() {
    }

    public static synchronized ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every tracked activity and forgets them. The process keeps running, so the caller
     * may start a new activity afterwards.
     */
    public void exit() {
        List<Activity> activities = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
