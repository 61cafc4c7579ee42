/*
 * Base for fragments that build their view from a layout given by the subclass and that listen for
 * Beidou results. onCreateView is final: on the first call it inflates getLayoutId() and then runs
 * initViews and initData in that order, caching the root so later calls reuse it. While the
 * fragment is resumed it sits in BeidouCallbacks.listeners, and each resume first calls
 * refreshData. Every ResultCallback method is implemented empty, so a subclass overrides only the
 * events it handles.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.ResultCallback;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.entity.UserMessage;

public abstract class BaseFragment extends Fragment implements ResultCallback {
    protected View contentView;
    protected InputMethodManager inputMethodManager;
    protected Handler handler = new Handler();
    protected Toast toast = null;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        // Reuses a single Toast with its text replaced, and hands the showing to ShowDialogTask on
        // the UI thread.
        getActivity().runOnUiThread(new ShowDialogTask(this));
    }

    protected int getIdResource(String name) {
        return ResourceHelper.getResourceId(getActivity(), "id", name);
    }

    public abstract void refreshData();

    /**
     * Skips when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or no view has
     * focus, because the focused view supplies the window token.
     */
    public void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                getActivity().getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS leaves on screen a keyboard that was opened with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideKeyboardAndFinish() {
        hideKeyboard();
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here; hideKeyboard would throw NullPointerException if it were called
        // before onCreate.
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), null);
            // initViews runs before initData, so data setup can use the views already found; both
            // run only once for each cached root.
            initViews();
            initData();
        }
        /**缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。*/
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing here pairs with the add in onResume, so Beidou results reach this fragment only
        // while it is resumed.
        BeidouCallbacks.listeners.remove(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 实现数据实时刷新功能
        refreshData();
        // Added after refreshData, so the subclass reloads its data first and then starts
        // receiving live results.
        BeidouCallbacks.listeners.add(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Empty default: subclasses override the callbacks they need, and events for the rest are
     * ignored without any effect.
     */
    @Override
    public void onErrorMessage(String errorMessage) {

    }

    @Override
    public void onInfoMessage(String infoMessage) {

    }

    @Override
    public void onSuccessFlag(boolean flag) {

    }

    @Override
    public void onUserMessage(UserMessage userMessage) {

    }

    @Override
    public void onUserMessageSaved(UserMessage userMessage) {

    }

    @Override
    public void onFlagWithMessage(final boolean success, final String errorMessage) {

    }

    @Override
    public void onResultCode(int resultCode) {

    }

    @Override
    public void onCardInfo(CardZdxxDto cardZdxx) {

    }

    @Override
    public void onCardFeedback(CardFkxxDto cardFkxx) {

    }

    @Override
    public void onLoginReceipt(LoginReceiptDto loginReceiptDto) {

    }

    @Override
    public void onLoginReceiptSaved(LoginReceiptDto loginReceiptDto) {

    }
}
