/*
 * Binds the ImportantFilesFragment views for ButterKnife: the list, the search icon, the name
 * field and the search row. The constructor fills them from the inflated layout, and unbind nulls
 * them. After onDestroyView, the fragment's listener therefore sees rcContent as null and skips
 * its view updates.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class ImportantFilesFragment_ViewBinding<T extends ImportantFilesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ImportantFilesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup uses the id and the expected view type. The quoted name identifies the field
        // when the lookup fails.
        target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
        target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", ImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Only one unbind is allowed. A repeated call throws here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling rcContent is what lets the fragment's listener ignore replies after the view is
        // gone.
        target.rcContent = null;
        target.searchName = null;
        target.nameEt = null;
        target.searchLl = null;
    }
}
