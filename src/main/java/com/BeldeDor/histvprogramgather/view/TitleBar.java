/*
 * Inflates the tv_title layout once in the constructor and hands it out through getView. The
 * search button in it does nothing until setupListener is called; after that, a tap opens the
 * SmartSearch screen from the stored context.
 */
package com.BeldeDor.histvprogramgather.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.BeldeDor.HDPhone.R;

public class TitleBar {
	
	//系统中布局填充器
	private LayoutInflater mInflater = null;
	
	//用于填充布局和启动搜索页面的上下文
	private Context mContext = null;
	
	
	//需要添加的布局标题栏资源
	private View mView = null;
	
	//布局中的控件资源
	//搜索
	private ImageButton mSearchBtn = null;
	
	public TitleBar(Context context) {
		

		mContext = context;
		mInflater = LayoutInflater.from(context);
		// With no parent given, the inflated root is not attached anywhere here, and its layout_
		// attributes are not applied.
		mView = mInflater.inflate(R.layout.tv_title, null);
	}

	/**
	 * 获取视图
	 * @return 标题栏视图
	 */
	public View getView() {
		return mView;
	}
	
	/**
	 * 初始化布局控件资源
	 */
	public void setupListener() {
		
		//定位
		mSearchBtn = (ImageButton)mView.findViewById(R.id.title_searchBtn);
		mSearchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mContext.startActivity(new Intent(mContext, SmartSearch.class));
			}
		});
	}
	
}
