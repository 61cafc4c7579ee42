/*
 * Fills the seven view fields of a FriendsAdapter.DailyLogItemAdapterHolder from an inflated
 * friend row, and clears them again on unbind. The constructor looks up each view by resource id
 * in source with Utils.findRequiredViewAsType, which checks both that the view exists and its
 * widget class. A layout lacking an id, or using another class for it, therefore fails at bind
 * time rather than at first use. unbind works once: it nulls every field and then target, so a
 * second call throws.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class FriendsAdapter$DailyLogItemAdapterHolder_ViewBinding<T extends FriendsAdapter.DailyLogItemAdapterHolder> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    protected T target;

    @UiThread
    public FriendsAdapter$DailyLogItemAdapterHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.area_name_tv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'area_name_tv'", TextView.class);
        target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", TextView.class);
        // Id and field names match except here, where the field telphone1 is looked up under the
        // id telphone_1.
        target.telphone1 = Utils.findRequiredViewAsType(source, R.id.telphone_1, "field 'telphone1'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", ImageView.class);
        target.bottom_line_tv = Utils.findRequiredViewAsType(source, R.id.bottom_line_tv, "field 'bottom_line_tv'", TextView.class);
        target.top_line_tv = Utils.findRequiredViewAsType(source, R.id.top_line_tv, "field 'top_line_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name_tv = null;
        target.area_name_tv = null;
        target.telphone = null;
        target.telphone1 = null;
        target.tv = null;
        target.bottom_line_tv = null;
        target.top_line_tv = null;

        this.target = null;
    }
}
