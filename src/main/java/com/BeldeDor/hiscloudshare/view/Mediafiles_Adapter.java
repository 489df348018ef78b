/*
 * Adapter for media cells that show a label and a picture, which is either a drawable resource or
 * an image fetched from a URL. For a URL, getView records the cell's ImageView in viewMap under
 * the URL joined with the position. It then shows a loading image and asks AsyncImageLoader for
 * the bitmap, and the callback draws only into a view still mapped under that key. Fetched bitmaps
 * are kept in imageCache so setData, clearData and emptyData can recycle them. setData also clears
 * both collections before taking a shallow clone of the new list.
 */
package com.BeldeDor.hiscloudshare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeldeDor.hiscloudshare.interfaceProxy.AsyncImageLoader;
import com.BeldeDor.util.Log;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.HashMap;

//与gridView建立关系的对象
public class Mediafiles_Adapter extends BaseAdapter {

	ArrayList<HashMap<String, Object>> MediafilesData = new ArrayList<HashMap<String, Object>>();
	Context mContext;// 依靠对象传递方式所需
	public Device_ViewHolder holder;// 定义内容
	LayoutInflater mInflater;

	public Mediafiles_Adapter(Context c) {// 参数意义：内容和容器,初始化函数
		mContext = c;
		mInflater = LayoutInflater.from(mContext);// 初始化布局连接对像
	}
	
	/**
	 * 将list中 数据设置进数据集
	 * */
	public void setData(ArrayList<HashMap<String, Object>> mData) {
		// Empties the old list before it is replaced, so a list handed out earlier by getData is
		// emptied too.
		MediafilesData.clear();
		//清除无用图片
		Log.d("tester1", "3 "+System.currentTimeMillis());
		// Recycling frees each old bitmap's pixels, so any ImageView still showing one must be
		// given a new image before it draws again.
		for(Bitmap bitmap:imageCache){
			if(bitmap!=null){
			bitmap.recycle();}
		}
		Log.d("tester1", "3 "+System.currentTimeMillis());
		imageCache.clear(); //清除imagecache
		// With viewMap cleared, callbacks still pending for the old list find no view under their
		// key and are ignored.
		viewMap.clear();
		
		// A shallow clone: rows added or removed later stay private, but the maps are shared with
		// the caller.
		MediafilesData = (ArrayList<HashMap<String, Object>>) mData.clone();
		Log.i("tester2", "变化后 MediafilesData："+MediafilesData.size());

		
	}
	
	/**
	 * 比较数据集中一条（结果未使用）
	 * */
	public void setcurrentDataItem(int pos, HashMap<String, Object> map) {
		MediafilesData.get(pos).equals(map);
	}
	
	public ArrayList<HashMap<String, Object>> getData() {
		return MediafilesData;
	}

	public void addData(HashMap<String, Object> map) {
		MediafilesData.add(map);
	}
	
	public void clearData(){
		MediafilesData.clear();
		for(Bitmap bitmap:imageCache){
			if(bitmap!=null){
			bitmap.recycle();}
		}
		// Refreshes so that visible cells bind again against the now empty list.
		this.notifyDataSetChanged();
	}
	public void emptyData(){
		MediafilesData = null;
		for(Bitmap bitmap:imageCache){
			if(bitmap!=null){
			bitmap.recycle();}
		}
	}

	// 必须要有的四个默认
	public int getCount() {
		return MediafilesData.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Collects every bitmap a callback has drawn, so they can be recycled all at once.
	 */
	private ArrayList<Bitmap> imageCache=new ArrayList<Bitmap>(); //网络获取图片管理数组
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();// 异步加载图片服务类
	/**
	 * The key is the image URL followed by the position; for example, URL a.jpg at position 3
	 * gives key a.jpg3.
	 */
	private HashMap<String,ImageView> viewMap=new HashMap<String,ImageView>();  //为正确显示每一个网络获取的图像  ，用map保存对应关系
	private int num0=0;
	public View getView(final int position, View contentView, ViewGroup parent) {
		if (contentView == null) {
			holder = new Device_ViewHolder();

			// 布局
			contentView = mInflater.inflate(R.layout.setup_complete, null);// 动态布局转换为view,null为不需要父控件
			holder.DeviceImageItem = (ImageView) contentView.findViewById(R.string.ok);
			holder.DeviceTextitem = (TextView) contentView.findViewById(R.string.userName);
			// The tag is set only when inflating, because a recycled cell already carries its
			// holder.
			contentView.setTag(holder);
			Log.i("tester2", "create getview:"+position);
		} else {
			holder = (Device_ViewHolder) contentView.getTag();
			Log.i("tester2", "getview  tag:"+position);
		}
 
		holder.DeviceTextitem.setText(MediafilesData.get(position).get("ItemText").toString());
		// Unmaps this ImageView from the key it held for its previous row, so a late callback for
		// that row cannot draw into the reused cell.
		viewMap.values().remove(holder.DeviceImageItem);
		if (MediafilesData.get(position).get("ItemImageurl") != null) {
			Log.i("====>","load remote");
			/** 异步加载图片 */
			
			/* 用map保存对应的view，图像经过回调后在map中取出对应的view进行图像显示
			 * */
			viewMap.put((String) MediafilesData.get(position).get("ItemImageurl")+position, holder.DeviceImageItem);
			// The callback rebuilds the key from the URL and position it receives and skips a null
			// bitmap, so only a view still mapped under that key is drawn into.
			asyncImageLoader.loadBitmap((String) MediafilesData.get(position).get("ItemImageurl"), position, new AsyncImageLoader.ImageCallbackBitMap() {
					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl,int loadedPosition) {
						if(imageBitmap!=null){
							ImageView imageViewByTag =viewMap.get(imageUrl+loadedPosition);
							if(imageViewByTag!=null){
							imageViewByTag.setImageBitmap(imageBitmap);
							Log.i("tester2", "加图：arg0"+position);
							imageCache.add(imageBitmap);
							}
						}
					}
			});
			// Shown until the callback replaces it with the fetched bitmap.
			holder.DeviceImageItem.setImageResource(com.BeldeDor.HDPhone.R.drawable.loading_pic);
		} else {
		Log.i("====>","load local");
		// Clears any fetched bitmap a recycled cell still shows so that the background resource is
		// visible; ItemImage must then hold an Integer resource id.
		holder.DeviceImageItem.setImageDrawable(null);
		holder.DeviceImageItem.setBackgroundResource((Integer)MediafilesData.get(position).get("ItemImage"));
		}
		
		return contentView;
	}
}
