/*
 * Lets the user edit the emergency contact's name, mobile number and email, and submit the change.
 * initViews finds the fields and builds the loading dialog, and initData then fills the fields
 * from MainApp, so it relies on initViews having run. A save click checks that Bluetooth is online
 * or a network is available, then validates the input and copies it into sosName, sosMob and
 * sosMail. It then shows the dialog, posts a 30-second SosEditTimeoutTask, and either runs
 * SosEditAsyncTask over the network or takes the Beidou path. onSuccessFlag receives the result
 * and, on success only, writes the captured values back to MainApp.
 */
package com.dradebex.hailiaosdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.constant.BdSignalType;
import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.MessageCodec;
import com.dradebex.hailiaosdk.view.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑SOS
 *
 */
public class EditSosFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Snapshot of the inputs taken at save time; onSuccessFlag stores these, not the live field
     * text.
     */
    private String sosName;
	private String sosMob;
	private String sosMail;
	private EditText mobEditText;
	private EditText nameEditText;
	private EditText mailEditText;
	LoadingDialog progressDialog;

    private boolean isValidEmail(String email) {
    	try{
	    	Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"); 
	    	Matcher matcher;
			matcher = pattern.matcher(email);
			return matcher.matches();		
    	}
    	catch(Exception err)
    	{
    		return false;
    	}
	}
    
    
	//验证输入内容
	private boolean validateInputs() {
    	// Checks run in order and stop at the first failure, so only one toast is shown per
    	// attempt.
    	try{
            if(TextUtils.isEmpty(nameEditText.getText().toString().trim())){
    			showToast("请输入紧急联系人名称");
    			return false;
    		}
    		String mName=nameEditText.getText().toString();
			// The length limit is counted in GB2312 bytes of the untrimmed name, where an ASCII
			// letter is one byte and a Chinese character two: 12 ASCII letters pass, 13 fail. An
			// unsupported-encoding exception falls through to the generic error toast.
			if(mName.getBytes("gb2312").length > 12){
				showToast("名称长度不能超过10个字符（5个中文）");
				return false;
			}
            if(!CommonUtils2.isValidPhone(mobEditText.getText().toString())){
    			showToast("请输入正确的紧急联系人手机号码");
    			return false;
    		}
            if(TextUtils.isEmpty(mailEditText.getText().toString().trim())){
    			showToast("请输入紧急联系人邮箱");
    			return false;
    		}
            // The email is checked trimmed, the same way it is later stored in sosMail.
            if(!isValidEmail(mailEditText.getText().toString().trim())){
    			showToast("请输入正确的紧急联系人邮箱");
    			return false;
    		} 
    		return true;
    	} catch(Exception err){
    		showToast("未知错误");
            return false;
    	}


    }
	@Override
	public void onSuccessFlag(boolean isSuccess) {
		// The loading dialog is cancelled on both outcomes, but MainApp is only updated on
		// success.
		if(isSuccess){
            progressDialog.cancel();
            showToast("修改成功");
	        //更新面板显示内容
	        MainApp.getInstance().setSosMail(sosMail);
	        MainApp.getInstance().setSosName(sosName);
	        MainApp.getInstance().setSosMob(sosMob);
            hideKeyboardAndFinish();//关闭面板
		    }else{
		    	progressDialog.cancel();
		    	showToast("系统出错，修改失败");
		    }
	}
	@Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_editsos");
	}

    @Override
    protected void initViews() {
    	contentView.findViewById(getIdResource("editsos_button_save")).setOnClickListener(this);
    	nameEditText = (EditText) contentView
                .findViewById(getIdResource("editsos_editText_name"));      
		 mobEditText = (EditText) contentView
                .findViewById(getIdResource("editsos_editText_mob"));
		 mailEditText = (EditText) contentView
               .findViewById(getIdResource("editsos_editText_mail"));  
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.updateMessage("正在设置...");
    
    }

    @Override
    protected void initData() {
    	nameEditText.setText(MainApp.getInstance().getSosName());
    	mailEditText.setText(MainApp.getInstance().getSosMail());
		mobEditText.setText(MainApp.getInstance().getSosMob());     
    }

	@Override
	public void refreshData() {
	}
	// 判断是否处于联网模式或北斗良好模式
	@Override
	public void onClick(View v) {
		// Proceeds only if Bluetooth is online or a network is available; with neither, it shows a
		// message and returns before validation. The getInstance result is discarded because
		// isNetworkAvailable is called statically.
		if (v.getId() ==  getIdResource("editsos_button_save")) {
			
            if(!MainApp.getInstance().bleOnline){
    			//蓝牙视为未登录
            MessageCodec.getInstance();
            if(!MessageCodec.isNetworkAvailable(this.getActivity()))
    			//没有网络
            {
                MainApp.getInstance().showMsg("请先连接蓝牙登陆或开启网络");
                return;
            }    				
            }
			if (!validateInputs())
					return;
		    // The name and mobile number are kept untrimmed, while the email is trimmed.
		    sosName=nameEditText.getText().toString();
		    sosMob=mobEditText.getText().toString();
		    sosMail=mailEditText.getText().toString().trim();
			progressDialog.show();
			// The timeout is posted before sending, so it is pending on the network path and on
			// each Beidou branch.
			handler.postDelayed(new SosEditTimeoutTask(this), 30000);
            //检测网络～
            MessageCodec.getInstance();
            // Network availability is checked again: with a network the request goes through the
            // async task, and without one it goes through the Beidou branch.
            if(MessageCodec.isNetworkAvailable(this.getActivity()))
			{
				//联网的
				new SosEditAsyncTask(this).execute((Void) null);
			}else {
                //非联网的，都是北斗
                if (MainApp.getInstance().sentWaitSec == 0) {
                    //倒计时已经停止
                    if(MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD){
                        //如果此时当前的信号不能发送
                        showToast("当前北斗网络信号太弱，无法发送请求，建议将海聊终端移动到空旷向南的地方。");
					    // With a bad signal the dialog is closed and the method returns without
					    // starting the send-wait timer.
					    progressDialog.cancel();
					    return;
                    } else if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_WEAK) {
                        //如果此时当前的信号较弱
                        showToast("正在通过北斗发送请求，当前北斗网络信号较弱，建议将海聊终端移动到空旷向南的地方。");
                        // With a weak signal the dialog is closed, but execution still continues
                        // to start the wait timer; with a good signal the dialog stays open.
                        progressDialog.cancel();
                    } else {
                        //如果此时当前的信号没有问题
                        showToast("正在通过北斗发送请求,请稍等");
                    }
                    //开始倒计时
                    MainApp.getInstance().startNewSentWaitSecTimer();
                } else {
                    // A nonzero sentWaitSec means the previous countdown is still running; for
                    // example, 45 produces "请等待45秒", and no new timer is started.
                    showToast("发送频度未到，请等待" + MainApp.getInstance().sentWaitSec + "秒");
                    progressDialog.cancel();
                }
            }

		}
	}
}
