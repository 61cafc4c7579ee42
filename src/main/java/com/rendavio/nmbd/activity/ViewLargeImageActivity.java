/*
 * Shows one image full size. The address comes from a ViewLargeImageUtils instance, and Glide
 * loads it into the bound ImageView, using the bundled list_back drawable when the address is
 * empty.
 */
package com.rendavio.nmbd.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.utils.ViewLargeImageUtils;

public class ViewLargeImageActivity extends BaseActivity {

    @BindView(R.id.large_image_pic)
    ImageView large_image_pic;

    private ViewLargeImageUtils viewLargeImageUtils = new ViewLargeImageUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_large_imag);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);

        String imageUrl = viewLargeImageUtils.getImageUrl();

        // Declared as Object so it can hold either the URL String or an int resource id; Glide's
        // load accepts both.
        Object tag = imageUrl;

        if (StringUtil.isEmpty(imageUrl)) {
            tag = R.mipmap.list_back;
        }

        large_image_pic.setImageURI(Uri.parse(imageUrl));
        // Glide's result replaces whatever setImageURI put into the view above.
        Glide
                .with(this)
                .load(tag)
                .into(large_image_pic);

    }
}
