/*
 * Holds two ImageViews and a TextView as one group. The constructor takes them in the order
 * imageView, textView, imageViewbt, and the setters replace single references without any checks.
 */
package com.yc.dizo.datasource;

import android.widget.ImageView;
import android.widget.TextView;

public class RemindMovementBean {

	private ImageView imageView;

	private TextView textView;

	private ImageView imageViewBt;


	public RemindMovementBean(ImageView imageView, TextView textView, ImageView imageViewbt) {
		this.imageView = imageView;
		this.textView = textView;
		this.imageViewBt=imageViewbt;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public ImageView getImageViewBt() {
		return imageViewBt;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public void setImageViewBt(ImageView imageViewBt) {
		this.imageViewBt = imageViewBt;
	}
	public void setTextView(TextView textView) {
		this.textView = textView;
	}
}
