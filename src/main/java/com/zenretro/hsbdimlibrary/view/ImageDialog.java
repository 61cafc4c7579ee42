/*
 * Shows one image full screen in a dialog. show stores the resource id and an optional thumbnail,
 * then opens the dialog. This object's onShow then loads the image with Glide into a zoomable
 * PhotoView, sending a cached token as a header. Tapping the image closes the dialog. Each
 * getInstence call builds a new dialog and view.
 */
package com.zenretro.hsbdimlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenretro.hsbdimlibrary.R;
import com.zenretro.hsbdimlibrary.api.ApiManager;

public class ImageDialog implements DialogInterface.OnShowListener {

    private static volatile ImageDialog instance;
    private Dialog dialog;
    private Context context;
    private PhotoView root;
    private String resourceId;
    private String thumb;

    final float MIN_WIDTH = ScreenUtils.getScreenWidth();
    final float MAX_WIDTH = ScreenUtils.getScreenWidth();
    final float MIN_HEIGHT = ScreenUtils.getScreenHeight();
    final float MAX_HEIGHT = ScreenUtils.getScreenHeight();

    private ImageDialog(Context context){
        this.context = context;
        // The full-screen, no-title theme lets the PhotoView cover the whole screen.
        this.dialog = new Dialog(this.context, android.R.style.Theme_NoTitleBar_Fullscreen);

        root = new PhotoView(context);
        // A tap dismisses only while the dialog is showing. The field is then cleared, so the next
        // image needs a new instance.
        root.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
                dialog = null;
            }
        });
        this.dialog.setContentView(root);
        this.dialog.setOnShowListener(this);
    }

    public static ImageDialog getInstence(Context context){
        return new ImageDialog(context);
    }

    /**
     * 显示图片
     * @param resourceId 图片资源ID
     */
    public void show(String resourceId, String thumb){
        // These fields must be set before show, because onShow reads them when the dialog appears.
        this.thumb = thumb;
        this.resourceId = resourceId;
        this.dialog.show();
    }

    /**
     * 显示图片
     * @param resourceId 图片资源ID
     */
    public void show(String resourceId){
        this.show(resourceId, null);
    }

    /**
     * {@link Dialog}展示时触发的监听，主要用于获取并设置展示图片
     */
    @Override
    public void onShow(DialogInterface dialog) {
        // The token is read from the in-memory cache under ApiManager.TOKEN_HEADER, with an empty
        // string if none is stored, and is sent as X-Token.
        GlideUrl url = new GlideUrl(ApiManager.origin("https://im-host.example:8085/im-resource/res/" + resourceId), new LazyHeaders.Builder()
                .addHeader("X-Token", CacheMemoryUtils.getInstance().get(ApiManager.TOKEN_HEADER, ""))
                .build());
        // The thumbnail request shows first while the full image loads. fitCenter keeps the aspect
        // ratio. A null model and a failed load both show the same placeholder.
        Glide.with(context)
                .load(url)
                .thumbnail(Glide.with(context).load(thumb))
                .apply(new RequestOptions().fitCenter().fallback(R.drawable.aurora_picture_not_found).error(R.drawable.aurora_picture_not_found))
                .into(root);
    }
}
