/*
 * Copies views out of an inflated layout into the fields of a PersonalFragment, and later clears
 * them again. The constructor looks up each id in the source view, checks its type and assigns it
 * to the matching field of the target. unbind() sets every one of those fields back to null and
 * drops the target. Construct once and unbind once: a second unbind throws.
 */
package com.rendavio.nmbd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(); null afterwards, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public PersonalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails with an exception,
    // and the quoted field name is there to identify the culprit in that message.
    target.jobStatusNextIv = Utils.findRequiredViewAsType(source, R.id.job_status_next_iv, "field 'jobStatusNextIv'", ImageView.class);
    target.healthCareNextIv = Utils.findRequiredViewAsType(source, R.id.health_care_next_iv, "field 'healthCareNextIv'", ImageView.class);
    target.addressListNextIv = Utils.findRequiredViewAsType(source, R.id.address_list_next_iv, "field 'addressListNextIv'", ImageView.class);
    target.partyOrganizationNextIv = Utils.findRequiredViewAsType(source, R.id.party_organization_next_iv, "field 'partyOrganizationNextIv'", ImageView.class);
    target.setUpNextIv = Utils.findRequiredViewAsType(source, R.id.set_up_next_iv, "field 'setUpNextIv'", ImageView.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name_tv, "field 'login_name'", TextView.class);
    target.work_dept = Utils.findRequiredViewAsType(source, R.id.work_dept_tv, "field 'work_dept'", TextView.class);
    target.page_layout_1 = Utils.findRequiredViewAsType(source, R.id.page_layout_1, "field 'page_layout_1'", LinearLayout.class);
    target.page_layout_2 = Utils.findRequiredViewAsType(source, R.id.page_layout_2, "field 'page_layout_2'", LinearLayout.class);
    target.page_layout_3 = Utils.findRequiredViewAsType(source, R.id.page_layout_3, "field 'page_layout_3'", LinearLayout.class);
    target.page_layout_4 = Utils.findRequiredViewAsType(source, R.id.page_layout_4, "field 'page_layout_4'", LinearLayout.class);
    target.page_layout_5 = Utils.findRequiredViewAsType(source, R.id.page_layout_5, "field 'page_layout_5'", LinearLayout.class);
    target.page_layout_6 = Utils.findRequiredViewAsType(source, R.id.page_layout_6, "field 'page_layout_6'", LinearLayout.class);
    target.headPortritIv = Utils.findRequiredViewAsType(source, R.id.head_portrit_iv, "field 'headPortritIv'", ImageView.class);
    target.page_layout_7 = Utils.findRequiredViewAsType(source, R.id.page_layout_7, "field 'page_layout_7'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast rather than silently writing nulls into a fragment that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jobStatusNextIv = null;
    target.healthCareNextIv = null;
    target.addressListNextIv = null;
    target.partyOrganizationNextIv = null;
    target.setUpNextIv = null;
    target.login_name = null;
    target.work_dept = null;
    target.page_layout_1 = null;
    target.page_layout_2 = null;
    target.page_layout_3 = null;
    target.page_layout_4 = null;
    target.page_layout_5 = null;
    target.page_layout_6 = null;
    target.headPortritIv = null;
    target.page_layout_7 = null;

    // Dropping the reference releases the fragment and arms the check above for any later call.
    this.target = null;
  }
}
