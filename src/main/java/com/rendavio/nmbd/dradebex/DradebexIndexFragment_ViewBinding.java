/*
 * Binds a DradebexIndexFragment to the views of its inflated layout through ButterKnife and
 * removes those bindings on unbind. The constructor fills the target's view fields, each lookup
 * failing if its id is missing from the source. It also attaches debounced click listeners:
 * function_tv calls the target's onClick, and send_msg_btn calls onSendMsgClick. The clickable
 * views are held in their own fields so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.rendavio.nmbd.dradebex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.dradebex.view.BeidouSignalStrengthView;

public class DradebexIndexFragment_ViewBinding<T extends DradebexIndexFragment> implements Unbinder {
  protected T target;

  private View functionTvView;

  private View sendMsgBtnView;

  @UiThread
  public DradebexIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.statuTv = Utils.findRequiredViewAsType(source, R.id.statu_tv, "field 'statuTv'", TextView.class);  //北斗状态
    View view;
    view = Utils.findRequiredView(source, R.id.function_tv, "field 'functionTv' and method 'onClick'");
    target.functionTv = Utils.castView(view, R.id.function_tv, "field 'functionTv'", TextView.class);  //开始连接 或 断开连接
    functionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.deviceKwhTv = Utils.findRequiredViewAsType(source, R.id.device_kwh_tv, "field 'deviceKwhTv'", TextView.class);  //北斗电量
    target.satelliteNumTv = Utils.findRequiredViewAsType(source, R.id.satellite_num_tv, "field 'satelliteNumTv'", TextView.class);   //卫星数量
    target.beidouCardTv = Utils.findRequiredViewAsType(source, R.id.beidou_card_number_tv, "field 'beidouCardTv'", TextView.class);  //卡号
    target.satelliteTimeTv = Utils.findRequiredViewAsType(source, R.id.satellite_time_tv, "field 'satelliteTimeTv'", TextView.class);  //授时时间
    target.compassImg = Utils.findRequiredViewAsType(source, R.id.compass_img, "field 'compassImg'", ImageView.class); //指南针图片
    target.compassTv = Utils.findRequiredViewAsType(source, R.id.compass_tv, "field 'compassTv'", TextView.class);  //指南针角度
    target.signalStrengthView = Utils.findRequiredViewAsType(source, R.id.signal_strength_view, "field 'signalStrengthView'", BeidouSignalStrengthView.class);  //信号强度
    // send_msg_btn is looked up only for its click handler. The fragment has no field for it, so
    // sendMsgBtnView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "method 'onSendMsgClick'");
    sendMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  //发送信息
      @Override
      public void doClick(View p0) {
        target.onSendMsgClick();
      }
    });
    }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // listener views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statuTv = null;
    target.functionTv = null;
    target.deviceKwhTv = null;
    target.satelliteNumTv = null;
    target.beidouCardTv = null;
    target.satelliteTimeTv = null;
    target.compassImg = null;
    target.compassTv = null;
    target.signalStrengthView = null;

    functionTvView.setOnClickListener(null);
    functionTvView = null;
    sendMsgBtnView.setOnClickListener(null);
    sendMsgBtnView = null;

    this.target = null;
  }
}
