/*
 * Common parent activity that wraps every layout in a shared toolbar and runs runtime permission
 * requests. setContentView builds the toolbar frame through ToolBarHelper, caches the toolbar's
 * child views in protected fields for subclasses, and wires the back icon to finish. Both
 * permissionRequests overloads store one listener and use request code 1, and
 * onRequestPermissionsResult reports that request's outcome to the stored listener. Each instance
 * is added to ActivityHelper on create and removed on destroy, where any waiting dialog is also
 * dismissed.
 */
package com.rendavio.nmbd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.listener.OnBooleanListener;
import com.rendavio.nmbd.utils.ActivityHelper;
import com.rendavio.nmbd.utils.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private ToolBarHelper mToolBarHelper;
    public Toolbar toolbar;
    protected ImageView back_img;
    protected TextView title_txt;
    protected ImageView more_img;
    protected ImageView more_img_1;
    protected TextView tv_ensure;
    protected TextView tv_red_dot;
    protected ImageView title_right_img;

    protected Dialog baseWaittingDialog;

    /**
     * The array overload reuses this list: it is cleared on every call, then filled with only the
     * permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Only the latest listener is kept, so a second request made before the first result arrives
     * replaces the callback that result will reach.
     */
    private OnBooleanListener onPermissionListener;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content layout is combined with the actionbar layout here, so the toolbar view
        // fields below stay null until a subclass calls setContentView.
        mToolBarHelper = new ToolBarHelper(this, R.layout.actionbar, layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        tv_ensure = (TextView) toolbar.findViewById(R.id.tv_ensure);
        back_img = (ImageView) toolbar.findViewById(R.id.back_img);
        more_img = (ImageView) toolbar.findViewById(R.id.more_img);
        more_img_1 = (ImageView) toolbar.findViewById(R.id.more_img_1);
        tv_red_dot = toolbar.findViewById(R.id.tv_red_dot);
        title_right_img = toolbar.findViewById(R.id.title_right_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_txt = (TextView) toolbar.findViewById(R.id.title_txt);
        // Installs the combined toolbar-plus-content frame built by ToolBarHelper as the
        // activity's real content.
        setContentView(mToolBarHelper.getContentView());

        /**
         * 把 toolbar 设置到Activity 中
         */
        setSupportActionBar(toolbar);
        /**
         * 自定义的一些操作
         */
        getSupportActionBar().setHomeButtonEnabled(false);
        // The built-in up arrow stays hidden because back_img already finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // title_txt shows the screen's title; the bar's own title would add the app label beside it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        onCreateCustomToolBar(toolbar);

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // title_txt is only assigned in setContentView, so calling setTitle before it throws a
        // NullPointerException.
        title_txt.setText(title);
    }


    /**
     * 创建自定义的toolbar
     *
     * @param toolbar
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }

    /**
     * Makes more_img visible and hides more_img_1; both views receive the same image resource.
     */
    public void setRigthImageResource(int resourceId) {
        more_img.setVisibility(View.VISIBLE);
        more_img_1.setVisibility(View.GONE);
        more_img_1.setImageResource(resourceId);
        more_img.setImageResource(resourceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the addActivity call in onCreate, so ActivityHelper stops tracking a destroyed
        // activity.
        ActivityHelper.getInstance().removeActivity(this);
        if (baseWaittingDialog != null) {
            if (baseWaittingDialog.isShowing()) {
                baseWaittingDialog.dismiss();
            }
            // Clearing the reference means a later check sees no dialog, and no dismiss is
            // attempted twice.
            baseWaittingDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void permissionRequests(String permission, OnBooleanListener listener) {
        onPermissionListener = listener;
        // Below API 23, permissions are granted at install time, so nothing is requested and the
        // listener gets true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permission)) {
                    onPermissionListener.onClick(true);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
                }
            } else {
                onPermissionListener.onClick(true);
            }
        } else {
            onPermissionListener.onClick(true);
        }
    }

    public void permissionRequests(String[] permission, OnBooleanListener listener) {
        mPermissionList.clear();
        onPermissionListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permissionName : permission) {
                // Collects only the missing permissions. For example, asking for camera and
                // storage with camera already granted requests storage alone.
                int permissionResult = ContextCompat.checkSelfPermission(context, permissionName);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissionName);
                }
            }
            // When everything is already granted, the listener gets true at once and no system
            // dialog appears.
            if (mPermissionList.isEmpty()) {
                onPermissionListener.onClick(true);
            } else {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), 1);
            }
        } else {
            onPermissionListener.onClick(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Every entry of grantResults is checked, so the listener gets true only when all
            // requested permissions were granted; results of [granted, denied] report false.
            case 1:
                // an interrupted request delivers empty results
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    if (onPermissionListener != null) {
                        onPermissionListener.onClick(true);
                    }
                } else {
                    if (onPermissionListener != null) {
                        onPermissionListener.onClick(false);
                    }
                }
                break;
            default:
                // Other request codes are left to the framework's default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
