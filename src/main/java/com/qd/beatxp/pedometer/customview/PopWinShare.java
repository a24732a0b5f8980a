/*
 * A popup menu of three friend-related rows plus a message icon whose image switches between an
 * unread and a plain state. The constructor inflates the layout and gives all three rows the same
 * caller-supplied click listener. That listener receives the tapped row's view and can tell the
 * rows apart by its id.
 */
package com.qd.beatxp.pedometer.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.seltavan.beatxp.R;

public class PopWinShare extends PopupWindow {

	private View mainView;
	private LinearLayout layout_business_card, layout_message,
			layout_add_friends;
	private ImageView icon_message;

	@SuppressLint("InflateParams")
	public PopWinShare(Activity context, View.OnClickListener itemsOnClick) {

		super(context);

		mainView = LayoutInflater.from(context).inflate(
				R.layout.popwin_friends_options, null);

		layout_business_card = (LinearLayout) mainView
				.findViewById(R.id.layout_business_card);
		layout_message = (LinearLayout) mainView
				.findViewById(R.id.layout_message);
		layout_add_friends = (LinearLayout) mainView
				.findViewById(R.id.layout_add_friends);

		icon_message = (ImageView) mainView.findViewById(R.id.icon_message);

		// With a null listener the rows get no click handling and the popup only displays.
		if (itemsOnClick != null) {
			layout_business_card.setOnClickListener(itemsOnClick);
			layout_message.setOnClickListener(itemsOnClick);
			layout_add_friends.setOnClickListener(itemsOnClick);
		}

		this.setContentView(mainView);

		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setAnimationStyle(R.style.AnimTools);

		// Alpha zero, so only the inflated layout's own drawing is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
	}

	public void updateMessageIcon(boolean isHas) {

		// true shows the has-message drawable, and false restores the plain icon.
		if (isHas) {
			icon_message.setImageResource(R.drawable.icon_has_message);
		} else {
			icon_message.setImageResource(R.drawable.icon_message);
		}

	}
	
}
