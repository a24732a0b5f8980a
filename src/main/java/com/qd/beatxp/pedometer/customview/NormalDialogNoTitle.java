/*
 * Builds a bottom-styled, titleless dialog with confirm and cancel buttons. The Builder collects
 * optional button callbacks, and create() inflates the layout, binds the views and returns a
 * dialog that neither the back key nor an outside touch can close. The Builder keeps the created
 * dialog and its views, so isShowing() and updateMessage() act on the last dialog made and work
 * only after create() has run.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.seltavan.beatxp.R;

/**
 * 无标题的Dialog.
 * 
 */

public class NormalDialogNoTitle extends Dialog implements View.OnClickListener{
	
	private static final String TAG = "NormalDialog";

	public NormalDialogNoTitle(Context context) {
		super(context);
		
	}
	public NormalDialogNoTitle(Context context, int theme) {
	    super(context, theme);
	}
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * Builds customer alert dialogs
	 */
	public static class Builder {
		private Context context;
		private DialogInterface.OnClickListener confirmClickListener;
		private DialogInterface.OnClickListener cancelClickListener;
		private Button confirm,cancel;
		private View line;
		private TextView tv_comment;
		NormalDialogNoTitle dialog;

		public Builder(Context context) {
			this.context = context;
		}

		
		/**
		 * Stored only; it is wired to the button when create() runs, so it must be set before
		 * then. The callback receives the dialog and BUTTON_POSITIVE and is responsible for
		 * dismissing it.
		 */
		public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
			confirmClickListener = listener;
			return this;
		}
		
		public Builder setCancelButton(DialogInterface.OnClickListener listener) {
			cancelClickListener = listener;
			return this;
		}
		public boolean isShowing(){
			// dialog stays null until create() runs, so call this only afterwards.
			return dialog.isShowing();
		}
		public void updateMessage(String confirmText, String cancelText, String comment) {
			// The views are bound in create(); before that this call does nothing.
			if(tv_comment==null){
			}else{
				confirm.setText(confirmText);
				cancel.setText(cancelText);
				tv_comment.setText(comment);
			}
		}

		public NormalDialogNoTitle create() {
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// instantiate the dialog with the custom Theme
			dialog = new NormalDialogNoTitle(context, R.style.BottomAnimDialogStyle);
			View layout = inflater.inflate(R.layout.normal_dialog_no_title,null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			tv_comment = (TextView) layout.findViewById(R.id.tv_comment);
			
			confirm=((Button) layout
					.findViewById(R.id.confirm));
			cancel=((Button) layout
					.findViewById(R.id.cancel));
			line=layout
					.findViewById(R.id.line);
			
			// Without a listener the button gets no click handler, and because the dialog cannot
			// be cancelled, at least one callback should dismiss it.
			if(confirmClickListener!=null){
				confirm.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						confirmClickListener.onClick(dialog,	DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
			
			if(cancelClickListener!=null){
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						cancelClickListener.onClick(dialog,	DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}
			
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
