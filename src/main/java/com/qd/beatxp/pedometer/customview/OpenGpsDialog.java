/*
 * Builds a bottom-styled dialog with a comment text and confirm and cancel buttons. The Builder
 * stores optional callbacks, and create() inflates the layout and wires them. The Builder then
 * keeps the dialog and its text view for later queries and updates. Unlike the untitled variant,
 * it leaves the platform's default cancel behaviour in place, and its helpers tolerate being
 * called before create().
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

public class OpenGpsDialog extends Dialog implements View.OnClickListener{
	
	private static final String TAG = "ND";

	public OpenGpsDialog(Context context) {
		super(context);
		
	}
	public OpenGpsDialog(Context context, int theme) {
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
		OpenGpsDialog dialog;

		public Builder(Context context) {
			this.context = context;
		}

		
		/**
		 * Read when create() runs, so a callback set after that is not attached. It receives the
		 * dialog and BUTTON_POSITIVE.
		 */
		public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
			confirmClickListener = listener;
			return this;
		}
		
		public Builder setCancelButton(DialogInterface.OnClickListener listener) {
			cancelClickListener = listener;
			return this;
		}
		

		public OpenGpsDialog create() {
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// instantiate the dialog with the custom Theme
			dialog = new OpenGpsDialog(context, R.style.BottomAnimDialogStyle);
			View layout = inflater.inflate(R.layout.open_gps_dialog,null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			tv_comment = (TextView) layout.findViewById(R.id.tv_comment);
			
			confirm=((Button) layout
					.findViewById(R.id.confirm));
			cancel=((Button) layout
					.findViewById(R.id.cancel));
			line=layout
					.findViewById(R.id.line);
			
			// The anonymous listener reads the builder's dialog field when tapped, so it passes
			// whichever dialog the latest create() stored.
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
			
			dialog.setContentView(layout);
			return dialog;
		}
		public boolean isShowing(){
			// Reports false before create() instead of failing.
			boolean b=false;
			if(dialog!=null){
				b=dialog.isShowing();
			}
			
			return b;
		}
		/**
		 * Does nothing before create().
		 */
		public void dismissDialog(){
			if(dialog!=null){
				dialog.dismiss();
			}
			
		}
		public void updateMessage(String comment) {
			// Ignores the call before create() or when the text is null, leaving the current
			// message unchanged.
			if(tv_comment!=null&&comment!=null){
				tv_comment.setText(comment);
			}
		}
	}
}
