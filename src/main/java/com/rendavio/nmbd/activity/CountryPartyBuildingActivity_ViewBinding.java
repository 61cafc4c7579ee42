/*
 * Fills the five view fields of CountryPartyBuildingActivity (hidden tab strip, pager, two
 * shortcut rows and top item) by id from the root view. unbind nulls the same fields.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class CountryPartyBuildingActivity_ViewBinding<T extends CountryPartyBuildingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CountryPartyBuildingActivity_ViewBinding(T target,View source){
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing from the layout or the view
        // is not of the expected type. The activity can therefore assume all five are non-null
        // after binding.
        target.tabsTop = Utils.findRequiredViewAsType(source,R.id.tabs_top,"field 'tabsTop'", TabLayout.class);
        target.villageArchivesVp = Utils.findRequiredViewAsType(source,R.id.village_archives_vp,"field 'villageArchivesVp'", ViewPager.class);
        target.standardbuild= Utils.findRequiredViewAsType(source,R.id.standardbuild,"field 'standardbuild'", LinearLayout.class); //标准化建设
        target.villagerInfo = Utils.findRequiredViewAsType(source,R.id.villagerInfo,"field 'villagerInfo'", LinearLayout.class); //村民信息展示
        target.topItem = Utils.findRequiredViewAsType(source,R.id.top_item,"field 'topItem'",LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target=this.target;
        // target is cleared after the first unbind, so a second call fails here rather than
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Unbind view fields.
        target.tabsTop = null;
        target.villageArchivesVp = null;
        target.standardbuild = null; //标准化建设
        target.villagerInfo = null; //村民信息展示
        target.topItem = null;
        // Dropping the reference lets the activity be collected and marks the binding as spent.
        this.target = null;
    }
}
