/*
 * Connects PartyBuildingHelpPovertyActivity's layout views to its fields and sends clicks on six
 * LinearLayouts to the activity's single onClick(View) method. The constructor looks up each view
 * under the given source view and stores it on the target. It also keeps the six clickable views
 * in private fields so unbind() can remove their listeners later. unbind() may run only once;
 * after it, the binding holds no references.
 */
package com.rendavio.nmbd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class PartyBuildingHelpPovertyActivity_ViewBinding<T extends PartyBuildingHelpPovertyActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind(), which is how a repeated unbind() is
   * detected.
   */
  protected T target;

  /**
   * The six View fields below are set only by the constructor and hold the clickable views, so
   * unbind() can reach them to remove their listeners.
   */
  private View view2131297281;

  private View view2131297280;

  private View view2131297457;

  private View view2131297153;

  private View view2131296466;

  private View view2131296474;

  /**
   * The findRequired lookups throw when an id is missing from the layout or its view has the wrong
   * class, so a layout mismatch fails here instead of leaving a null field; the description string
   * names the field and method for that error.
   */
  @UiThread
  public PartyBuildingHelpPovertyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabsTop = Utils.findRequiredViewAsType(source, R.id.tabs_top, "field 'tabsTop'", TabLayout.class);
    target.villageArchivesVp = Utils.findRequiredViewAsType(source, R.id.village_archives_vp, "field 'villageArchivesVp'", ViewPager.class);
    // Clickable views are fetched once as a plain View, then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.three_two_one, "field 'threeTwoOne' and method 'onClick'");
    target.threeTwoOne = Utils.castView(view, R.id.three_two_one, "field 'threeTwoOne'", LinearLayout.class);
    view2131297281 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same target.onClick, which has to tell them apart by
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_step, "field 'threeStep' and method 'onClick'");
    target.threeStep = Utils.castView(view, R.id.three_step, "field 'threeStep'", LinearLayout.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaokang, "field 'xiaokang' and method 'onClick'");
    target.xiaokang = Utils.castView(view, R.id.xiaokang, "field 'xiaokang'", LinearLayout.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topItem and topItem2 are bound as fields only and get no listener.
    target.topItem = Utils.findRequiredViewAsType(source, R.id.top_item, "field 'topItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shuang_fu, "field 'shuangFu' and method 'onClick'");
    target.shuangFu = Utils.castView(view, R.id.shuang_fu, "field 'shuangFu'", LinearLayout.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collective_economy, "field 'collectiveEconomy' and method 'onClick'");
    target.collectiveEconomy = Utils.castView(view, R.id.collective_economy, "field 'collectiveEconomy'", LinearLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_masses, "field 'connectMasses' and method 'onClick'");
    target.connectMasses = Utils.castView(view, R.id.connect_masses, "field 'connectMasses'", LinearLayout.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topItem2 = Utils.findRequiredViewAsType(source, R.id.top_item2, "field 'topItem2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references into the view tree, so the views can be
    // freed.
    target.tabsTop = null;
    target.villageArchivesVp = null;
    target.threeTwoOne = null;
    target.threeStep = null;
    target.xiaokang = null;
    target.topItem = null;
    target.shuangFu = null;
    target.collectiveEconomy = null;
    target.connectMasses = null;
    target.topItem2 = null;

    // Each listener holds the target, so it is removed before the field is cleared; otherwise the
    // views would keep the activity reachable.
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;

    // Cleared last, which arms the check above against any later call.
    this.target = null;
  }
}
