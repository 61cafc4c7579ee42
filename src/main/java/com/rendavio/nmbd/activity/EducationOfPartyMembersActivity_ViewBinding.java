/*
 * Connects the activity's view fields and its onClick handler to the inflated layout, and later
 * releases them. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the target. Five clickable views, the four tiles and back_img, get a
 * DebouncingOnClickListener that forwards to target.onClick. These views are kept in private
 * fields so unbind can detach the listeners. unbind nulls every target field, removes the
 * listeners and drops the target, so a second call throws.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class EducationOfPartyMembersActivity_ViewBinding<T extends EducationOfPartyMembersActivity>
        implements Unbinder {
    /**
     * Held until unbind. Null means the bindings are already cleared.
     */
    protected T target;
    /**
     * These view fields exist only so unbind can remove the click listeners it set.
     */
    private View view2131296498;
    private View view2131296461;
    private View view2131296405;
    private View view2131297255;
    private View view2131296421;

    @UiThread
    public EducationOfPartyMembersActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.courseware, "field 'courseware' and method 'onClick'");
        // castView checks that the view really is an ImageView before it is stored in the field.
        target.courseware = Utils.castView(view, R.id.courseware, "field 'courseware'", ImageView.class);
        view2131296498 = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to the shared
        // onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.classic_images, "field 'classicImages' and method 'onClick'");
        target.classicImages = Utils.castView(view, R.id.classic_images, "field 'classicImages'", ImageView.class);
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bookstore, "field 'bookstore' and method 'onClick'");
        target.bookstore = Utils.castView(view, R.id.bookstore, "field 'bookstore'", ImageView.class);
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_online, "field 'testOnline' and method 'onClick'");
        target.testOnline = Utils.castView(view, R.id.test_online, "field 'testOnline'", ImageView.class);
        view2131297255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers need only a lookup and a cast, done in one call.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
        target.threeBtnLayout = Utils.findRequiredViewAsType(source, R.id.three_btn_layout, "field 'threeBtnLayout'", LinearLayout.class);
        target.partyBuildVp = Utils.findRequiredViewAsType(source, R.id.party_build_vp, "field 'partyBuildVp'", ViewPager.class);
        // back_img has no field in the activity. Only its listener is bound, so only this
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's hold on its views after unbind.
        target.courseware = null;
        target.classicImages = null;
        target.bookstore = null;
        target.testOnline = null;
        target.tabs = null;
        target.iv1 = null;
        target.tv1 = null;
        target.layout1 = null;
        target.iv2 = null;
        target.tv2 = null;
        target.layout2 = null;
        target.iv3 = null;
        target.tv3 = null;
        target.layout3 = null;
        target.threeBtnLayout = null;
        target.partyBuildVp = null;

        // Each listener is detached before the reference is dropped. After that the view can no
        // longer reach the target.
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131297255.setOnClickListener(null);
        view2131297255 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;

        // Marks the binding as cleared, which arms the check at the start of unbind.
        this.target = null;
    }
}
