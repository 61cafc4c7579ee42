/*
 * Builds a full-screen vertical LinearLayout with a toolbar layout on top and the caller's layout
 * below it, so an activity can pass the result to setContentView. The constructor must create the
 * root first, because both later steps put views into that shared mContentView, and their order
 * keeps the toolbar above.
 */
package com.rendavio.nmbd.utils;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendavio.nmbd.R;

/**
 * Toolbar帮助类。在onCreate()里实例化。使用setContentView()设置
 * 用法<pre>
 * ToolBarHelper toolBarHelper = new ToolBarHelper(this, toolbarLayoutId, userLayoutId);
 * setContentView(toolBarHelper.getContentView());
 * Toolbar toorbar = toolBarHelper.getToolBar();
 * setSupportActionBar(toorbar);
 * </pre>
 */
public class ToolBarHelper {

	private Context mContext;
	/* 整个布局视图 ,线性布局全屏*/
	private LinearLayout mContentView;
	/* toolbar */
	private Toolbar mToolBar;
	/* 用户自定义视图 */
	private View mUserView;
	private LayoutInflater mInflater;

	/*
	 * @param context
	 * 
	 * @param layoutId 包含toolbar的布局ID
	 * 
	 * @param userLayoutId 用户自定义布局ID
	 */
	public ToolBarHelper(Context context, int layoutId,int userLayoutId) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// 内容布局
		initContentView();
		// toolbar
		initToolBar(layoutId);
		// 用户的布局
		initUserView(userLayoutId);
	}

	/**
	 * 初始化内容布局
	 */
	private void initContentView() {
		mContentView = new LinearLayout(mContext);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		mContentView.setLayoutParams(params);// -1,-1表示全屏
	}

	private void initToolBar(int layoutResID) {
		// With a non-null root, inflate attaches the layout and returns mContentView itself, so
		// the lookup searches the whole tree; the layout must hold a Toolbar with id toolbar.
		View toolbarLayout = mInflater.inflate(layoutResID, mContentView);
		mToolBar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
	}

	// 用户视图
	private void initUserView(int layoutResID) {
		// Inflating with no parent drops the root's own size attributes, so match-parent params
		// (-1) are supplied here instead.
		mUserView = mInflater.inflate(layoutResID, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mContentView.addView(mUserView, params);// 用户视图全屏填充
	}

	public LinearLayout getContentView() {
		return mContentView;
	}

	public Toolbar getToolBar() {
		return mToolBar;
	}
}
