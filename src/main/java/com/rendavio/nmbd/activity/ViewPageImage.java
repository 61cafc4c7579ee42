/*
 * Swipeable gallery of image addresses passed as a Serializable List<String> under "uris", opening
 * at the index in "which" and titled "position/total". mPosition is shared by the page listener,
 * the title and the delete button. When the int extra "a" is 1, the inherited more_img_1 button
 * removes the current image and finishes with result code 3, returning the remaining list under
 * "uris". onCreate must run initView before the other two, since both use viewpageImg.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewPageImage extends BaseActivity {

    /**
     * Looked up manually in initView; this class does not call ButterKnife.bind.
     */
    ViewPager viewpageImg;

    RelativeLayout back;
    ImageView ivRightIcon;
    TextView tvTitle;
    RelativeLayout rlRight;

    /**
     * Replaced in initData by the list from the intent; MyPagerAdapter reads this field on every
     * call.
     */
    private List<String> uriStrs = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
    private int resultCode = 0;
    /**
     * Index of the page on screen, starting at the "which" extra and updated on each page change.
     */
    private int mPosition;
    private String which;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_page_image);
        App.getInstance().addActivity_(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        viewpageImg = (ViewPager) findViewById(R.id.viewpage_img);
    }

    private void initData() {

        // getExtras is null when the intent has no extras, so callers must always supply "uris";
        // the cast is unchecked.
        uriStrs = (List<String>) getIntent().getExtras().getSerializable("uris");

        if (getIntent().getIntExtra("a", 0) == 1) {
            more_img_1.setVisibility(View.VISIBLE);
            more_img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (uriStrs != null && uriStrs.size() > 0) {
                        // mPosition is an int, so this removes by index: with three images and the
                        // second on screen, index 1 goes and two remain.
                        uriStrs.remove(mPosition);
                        myPagerAdapter.notifyDataSetChanged();
                        viewpageImg.setCurrentItem(mPosition - 1);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("uris", (Serializable) uriStrs);
                        intent.putExtras(bundle);
                        // The caller receives result code 3 and reads the shortened list back from
                        // "uris".
                        setResult(3, intent);
                        finish();
                    }
                }
            });
        } else {
            more_img_1.setVisibility(View.GONE);
        }


        mPosition = getIntent().getIntExtra("which", 0);

        viewpageImg.setAdapter(myPagerAdapter);
        viewpageImg.setCurrentItem(mPosition);
        // For example, "which" = 2 with five images gives the title "3/5".
        title_txt.setText((mPosition + 1) + "/" + uriStrs.size());
    }

    private void initListener() {

        viewpageImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mPosition = position;
                // Keeps the title in step with swipes, using the same 1-based format as initData.
                title_txt.setText((mPosition + 1) + "/" + uriStrs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read from the outer field each time, so removing an item changes the count after
            // notifyDataSetChanged.
            return uriStrs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View photoView = View.inflate(ViewPageImage.this, R.layout.item_viewpage_img, null);

            ImageView ivLoad = (ImageView) photoView.findViewById(R.id.img_pic_viewpage);

            // getCount equals the list size, so position is already in range and the modulo leaves
            // it unchanged, e.g. 2 % 5 = 2.
            Object imageUrl = uriStrs.get(position % uriStrs.size());

            // Converts the element to a String so Glide treats it as an address.
            imageUrl = String.valueOf(imageUrl);

            Glide
                    .with(ViewPageImage.this)
                    .load(imageUrl)
                    .into(ivLoad);

            container.addView(photoView);
            return photoView;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem for this position.
            container.removeView((View) object);
        }
    }
}
