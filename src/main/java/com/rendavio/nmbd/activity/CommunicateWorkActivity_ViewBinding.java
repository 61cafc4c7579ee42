/*
 * Fills CommunicateWorkActivity's title and back-image fields by id from the root view, and nulls
 * them again on unbind.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class CommunicateWorkActivity_ViewBinding<T extends CommunicateWorkActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommunicateWorkActivity_ViewBinding(T target,View source){
        this.target = target;

        // findRequiredViewAsType throws, naming the given field, if the id is absent or the view
        // is not of the expected class.
        target.showTitle = Utils.findRequiredViewAsType(source,R.id.show_title,"field 'showTitle'", TextView.class);
        target.back_img = Utils.findRequiredViewAsType(source,R.id.back_img,"field 'back_img'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target=this.target;
        // target is nulled at the end of the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Unbind view fields.
        target.showTitle = null;
        target.back_img = null;
        this.target = null;
    }
}
