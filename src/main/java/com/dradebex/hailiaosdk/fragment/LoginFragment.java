/*
 * A binding screen where the user enters a phone number, a name and a password. The get-code
 * button runs LoginCodeAsyncTask once the phone number is valid. The login button needs a
 * non-empty phone and password and an available network; it then shows the dialog, posts a
 * 30-second LoginTimeoutTask and runs LoginAsyncTask. onLoginReceiptSaved applies the server's
 * reply to MainApp and BeidouCallbacks. The cancel button opens a confirm dialog whose buttons get
 * logout and dismiss listeners, and onPause and onResume keep typed text across a pause.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.constant.CountryCodeType;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.MessageCodec;
import com.dradebex.hailiaosdk.view.ConfigDialog;
import com.dradebex.hailiaosdk.view.LoadingDialog;

/**
 * 登陆
 *
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
	EditText nameEditText;
	EditText phoneEditText;
	EditText passwordEditText;
	Button getCodeButton;
	Button loginButton,cancelButton;
	LoadingDialog progressDialog;
	ConfigDialog confirmDialog;
	/**
	 * Trimmed field text saved in onPause; these stay null until the first pause.
	 */
	private String savedName;
	private String savedPassword;
	private String savedPhone;


	@Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_login");
	}
	
	@Override
	protected void initViews() {
		phoneEditText = (EditText) contentView.findViewById(getIdResource("login_et_phone"));
		nameEditText = (EditText) contentView.findViewById(getIdResource("login_et_name"));
		passwordEditText = (EditText) contentView.findViewById(getIdResource("login_et_psw"));
		loginButton = (Button) contentView.findViewById(getIdResource("login_btn_login"));
		cancelButton = (Button) contentView.findViewById(getIdResource("login_btn_cancel"));
		getCodeButton = (Button) contentView.findViewById(getIdResource("login_btn_getcode"));
		progressDialog = new LoadingDialog(getActivity());
        progressDialog.updateMessage("正在登录...");
	}
	
	@Override
	public void onLoginReceiptSaved(LoginReceiptDto dto){
		// The dialog is cancelled on both outcomes.
		if(dto.isSuccess()){
			progressDialog.cancel();
			showToast("绑定成功");
			// The phone is read from the field when the receipt arrives, not from the value at
			// click time.
			String userphone= phoneEditText.getText().toString().trim();
			BeidouCallbacks.getInstance().bindPhone(userphone);
			MainApp.getInstance().setUserphone(userphone);
			MainApp.getInstance().setBalance(dto.getBalance()); 
			MainApp.getInstance().setName(dto.getName()); 
			
			// Only the first emergency contact's name and mobile number are applied. The SOS
			// frequency is passed to BeidouCallbacks as a string.
			MainApp.getInstance().setSosName(dto.getSosName1());
			MainApp.getInstance().setSosMob(dto.getSosMob1());
			BeidouCallbacks.getInstance().applyLoginReceipt(dto.getServerCardNumber(), String.valueOf(dto.getSosFreq()));
			
			MainApp.getInstance().setServerCardNumber( dto.getServerCardNumber());
			// The last card number is set from the current userCardNumber, while the server card
			// number comes from the receipt.
			MainApp.getInstance().setLastCardNumber( MainApp.getInstance().userCardNumber);
		}
		else{
			progressDialog.cancel();
			showToast("用户名或密码不正确");
		}
	}

	@Override
	protected void initData() {
		// Listeners are attached here instead of in initViews, so the buttons must already have
		// been found.
		loginButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

	}

	@Override
	public void refreshData() {
		// Only the phone and name are refilled from MainApp; the password field is left unchanged.
		phoneEditText.setText(MainApp.getInstance().getUserphone());
		nameEditText.setText(MainApp.getInstance().getName());
	}
	// 判断是否处于联网模式或北斗良好模式
	@Override
	public void onClick(View v) {
		// Each button is checked with a separate if rather than else-if, with ids read from the
		// buttons themselves.
		if (v.getId() == getCodeButton.getId()){
			CountryCodeType.CODE_CHINA.toString();
			if(CommonUtils2.isValidPhone(phoneEditText.getText().toString().trim()))
				new LoginCodeAsyncTask(this).execute((Void) null);
			else
			{
				showToast("请先填写手机号码");
			}
		}

		if (v.getId() == cancelButton.getId()) {
			this.confirmDialog = new ConfigDialog(getActivity(), "注销后需在公网下重新绑定，确定吗？", "取消","确定");
			this.confirmDialog.show();
			confirmDialog.yesButton.setOnClickListener(new LogoutClickListener(this));
			confirmDialog.noButton.setOnClickListener(new DialogCancelClickListener(this));
		}
		
		if (v.getId() == loginButton.getId()) {
			String phone= phoneEditText.getText().toString().trim();
			String password=passwordEditText.getText().toString().trim();
            String name=nameEditText.getText().toString().trim();
			boolean sendEnable=false;

			// Both fields are trimmed before checking, so whitespace-only input counts as empty.
			if(phone.length()>0&&password.length()>0){
				MessageCodec.getInstance();
				if(!MessageCodec.isNetworkAvailable(this.getActivity()))
				//没有网络
				{
					showToast("无信号，请在有网络情况下尝试");
					return;
				}
				sendEnable=true;
			}
			else{
				showToast("请先填写手机号和验证码");
				return;
			}
			if(sendEnable){
				progressDialog.show();
				// The timeout is posted before the async task starts.
				handler.postDelayed(new LoginTimeoutTask(this), 30000);
				new LoginAsyncTask(this).execute((Void) null);
			}
			
		}
	} 

	final void startCountdown() {
		// Each call starts a new SmsCountdownThread bound to this fragment.
		new SmsCountdownThread(this).start();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Values are stored trimmed, so leading or trailing spaces are lost after a pause and
		// resume.
		savedPassword=passwordEditText.getText().toString().trim();
		savedName=nameEditText.getText().toString().trim();
		savedPhone=phoneEditText.getText().toString().trim();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A null check skips restoring before the first pause, leaving the fields as initViews and
		// refreshData set them.
		if (savedName!=null)
			nameEditText.setText(savedName);
		if (savedPassword!=null)
			passwordEditText.setText(savedPassword);
		if (savedPhone !=null)
			phoneEditText.setText(savedPhone);
	}
}
