/*
 * Wires a CommunicationActivity to its layout through ButterKnife: the constructor looks up each
 * required view in the source view and assigns it to the matching field of the target, and unbind
 * reverses this. The send button also gets a debounced click listener that calls the target's
 * onClick, so its view is kept in sendMsgBtnView to remove that listener later. The constructor
 * must run on the UI thread after the layout exists. unbind may run only once, because it clears
 * target.
 */
package com.rendavio.nmbd.dradebex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavio.nmbd.R;

public class CommunicationActivity_ViewBinding<T extends CommunicationActivity> implements Unbinder {
  protected T target;

  private View sendMsgBtnView;

  @UiThread
  public CommunicationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.beidouStatuTv = Utils.findRequiredViewAsType(source, R.id.beidou_statu_tv, "field 'beidouStatuTv'", TextView.class);
    target.msgListView = Utils.findRequiredViewAsType(source, R.id.msg_list_view, "field 'msgListView'", ListView.class);   //消息列表
    target.msgEt = Utils.findRequiredViewAsType(source, R.id.msg_et, "field 'msgEt'", EditText.class);   //消息内容
    View view;
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn' and method 'onClick'");
    target.sendMsgBtn = Utils.castView(view, R.id.send_msg_btn, "field 'sendMsgBtn'", ImageView.class);   //发送按钮
    // Kept separately so unbind can still detach the listener after the target's field has been
    // set to null.
    sendMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.msgCountTv = Utils.findRequiredViewAsType(source, R.id.msg_count_tv, "field 'msgCountTv'", TextView.class); //消息条数
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);  //返回按钮
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);   //顶部标题
    target.switchBeidou = Utils.findRequiredViewAsType(source, R.id.switch_beidou, "field 'switchBeidou'", Switch.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here stops the listener removal below from
    // reaching the already-cleared sendMsgBtnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.beidouStatuTv = null;
    target.msgListView = null;
    target.msgEt = null;
    target.sendMsgBtn = null;
    target.msgCountTv = null;
    target.backImg = null;
    target.titleTxt = null;
    target.switchBeidou = null;

    sendMsgBtnView.setOnClickListener(null);
    sendMsgBtnView = null;

    this.target = null;
  }
}
