/*
 * Binds ten views from the map screen's layout to fields of a MapActivity, and clears those fields
 * again. The constructor must be given a view tree that contains every listed id. After that, the
 * activity's fields are usable until unbind sets them back to null and drops the reference to the
 * activity, so a second unbind call throws.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.rendavio.nmbd.R;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MapActivity_ViewBinding( T target, View source ) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class. ButterKnife
        // throws if the view is missing or has another type, and puts the quoted field name in the
        // message. A changed layout therefore fails here, when the screen is built, not later
        // where the field is used.
        target.mTexturemap = Utils.findRequiredViewAsType( source, R.id.mTexturemap, "field 'mTexturemap'", TextureMapView.class );
        target.dangwei = Utils.findRequiredViewAsType( source, R.id.dangwei, "field 'dangwei'", LinearLayout.class );
        target.dangzhibu = Utils.findRequiredViewAsType( source, R.id.dangzhibu, "field 'dangzhibu'", LinearLayout.class );
        target.dangyuan = Utils.findRequiredViewAsType( source, R.id.dangyuan, "field 'dangyuan'", LinearLayout.class );
        target.dangweiTv = Utils.findRequiredViewAsType( source, R.id.dangwei_tv, "field 'dangweiTv'", TextView.class );
        target.dangzhibuTv = Utils.findRequiredViewAsType( source, R.id.dangzhibu_tv, "field 'dangzhibuTv'", TextView.class );
        target.dangyuanTv = Utils.findRequiredViewAsType( source, R.id.dangyuan_tv, "field 'dangyuanTv'", TextView.class );
        target.dingwei = Utils.findRequiredViewAsType( source, R.id.dingwei, "field 'dingwei'", ImageView.class );
        target.dangzuTv = Utils.findRequiredViewAsType( source, R.id.dangzu_tv, "field 'dangzuTv'", TextView.class );
        target.dangzu = Utils.findRequiredViewAsType( source, R.id.dangzu, "field 'dangzu'", LinearLayout.class );
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails at once instead of
        // doing nothing.
        if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

        target.mTexturemap = null;
        target.dangwei = null;
        target.dangzhibu = null;
        target.dangyuan = null;
        target.dangweiTv = null;
        target.dangzhibuTv = null;
        target.dangyuanTv = null;
        target.dingwei = null;
        target.dangzuTv = null;
        target.dangzu = null;

        // Dropping the reference lets the activity be garbage-collected even if this binding
        // object is still held somewhere.
        this.target = null;
    }
}
