package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Base for adapters that feed string items to a scrolling view; subclasses supply the count, items
 * and views, while item ids default to the position.
 */
public abstract class BaseScrollViewAdapter
{
	/**
	 * The context
	 */
	protected Context mContext;
	/**
	 * The infalter to load xml file
	 */
	protected LayoutInflater mInflater;
	/**
	 * The list of data
	 */
	protected List<String> mListData;

	/**
	 * Holder for one row's text view, so a reused row need not look it up again.
	 */
	private class ViewHolder
	{
		TextView mText;
	}

	/**
	 * Constructor
	 */
	public BaseScrollViewAdapter(Context context, List<String> mDatas)
	{
	}

	/**
	 * @see android.widget.ListAdapter#getCount()
	 */
	public abstract int getCount();

	/**
	 * @see android.widget.ListAdapter#getItem(int)
	 */
	public abstract Object getItem(int position);

	/**
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the list order does not
		// change.
		return position;
	}

	/**
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	public abstract View getView(int position, android.view.View convertView, ViewGroup parent);
}
