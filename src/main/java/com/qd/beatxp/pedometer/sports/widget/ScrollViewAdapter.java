/*
 * Supplies string rows to a scrolling list view. Each row is inflated once, its TextView is cached
 * in a ViewHolder stored as the view's tag, and recycled views reuse that holder. Each row's
 * height is one seventh of the height given to the constructor, so seven rows fill that height.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavan.beatxp.R;

import java.util.List;

public class ScrollViewAdapter extends BaseScrollViewAdapter {
	private LayoutInflater mInflater;
	private List<String> mListValue;
	private Context mContext;

	private int parentHeight;
	public ScrollViewAdapter(Context context,int height, List<String> listText)
	{
		// The same list is passed to the base adapter and kept here, so both read one shared list.
		super(context, listText);
		mContext=context;
		mInflater =LayoutInflater.from(context);
		mListValue=listText;
		parentHeight = height;
	}

	@Override
	public Object getItem(int position) {
		return mListValue.get(position);
	}

	@Override
	public int getCount() {
		return mListValue.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when no recycled view is offered; otherwise the cached holder is
		// read back from the tag.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_testitem, null);
			viewHolder.mText=(TextView)convertView.findViewById(R.id.txtValue);
			viewHolder.mText=(TextView)convertView.findViewById(R.id.txtValue);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Height and text are set on every call because a recycled row may still hold another
		// position's values.
		viewHolder.mText.setHeight(parentHeight/7);
		viewHolder.mText.setText(mListValue.get(position));
		return convertView;
	}

	/**
	 * 获取Item的id
	 */
	@Override
	public long getItemId(int position)
	{
		// Row ids are simply positions, so they are not stable if the list is reordered.
		return position;
	}
	/**
	 * 各个控件初始化
	 */
	private class ViewHolder
	{
		TextView mText;
		TextView rlParent;
	}
}
