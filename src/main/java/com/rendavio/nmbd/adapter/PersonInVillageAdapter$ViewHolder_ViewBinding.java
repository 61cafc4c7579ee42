/*
 * Looks up each widget of a village-person row in the inflated view and stores it in the matching
 * field of PersonInVillageAdapter.ViewHolder, then clears the fields on unbind. The constructor
 * runs when ViewHolder calls ButterKnife.bind. unbind may run only once and throws if it is called
 * again.
 */
package com.rendavio.nmbd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class PersonInVillageAdapter$ViewHolder_ViewBinding<T extends PersonInVillageAdapter.ViewHolder>
        implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PersonInVillageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the stated
        // class, so the row layout must hold every id here.
        target.txtWorkTeamName = Utils.findRequiredViewAsType(source, R.id.txt_workTeam_name, "field 'txtWorkTeamName'", TextView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
        // unitLl, jobLl and job_10 are the LinearLayout containers whose visibility the adapter
        // switches according to team type.
        target.unitLl = Utils.findRequiredViewAsType(source, R.id.unit_ll, "field 'unitLl'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
        target.politicalStatus = Utils.findRequiredViewAsType(source, R.id.political_status, "field 'politicalStatus'", TextView.class);
        target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
        target.jobLl = Utils.findRequiredViewAsType(source, R.id.job_ll, "field 'jobLl'", LinearLayout.class);
        target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        // The field job_10 is bound to the id job_l0, so the two names differ in one character.
        target.job_10 = Utils.findRequiredViewAsType(source, R.id.job_l0, "field 'job_10'", LinearLayout.class);
        target.job_1 = Utils.findRequiredViewAsType(source, R.id.job_1, "field 'job_1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.txtWorkTeamName = null;
        target.unit = null;
        target.unitLl = null;
        target.name = null;
        target.sex = null;
        target.people = null;
        target.politicalStatus = null;
        target.job = null;
        target.jobLl = null;
        target.telephone = null;
        target.description = null;
        target.job_10 = null;
        target.job_1 = null;

        this.target = null;
    }
}
