/*
 * Builds a cancelable dialog with a title, two selectable rows that each hold a check box, and a
 * cancel button. Callers set listeners on the Builder, call create(), and only then use setTittle,
 * initDialog or setCheckedStatus, because create() is what fills in the view fields. Tapping a row
 * checks its own box, clears the other box, and passes the row's view id to the item listener as
 * the which argument. The cancel button passes BUTTON_NEGATIVE to the cancel listener.
 */
package com.qd.beatxp.pedometer.temperature;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavan.beatxp.R;

public class TemperatureUnitDialog extends Dialog {


	public TemperatureUnitDialog(Context context, int theme) {
		super(context, theme);
	}

	public TemperatureUnitDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;

		private TextView tv_title;

		private RelativeLayout rl_mCheckBox1;
		private RelativeLayout rl_mCheckBox2;

		private CheckBox mCheckBox1;
		private CheckBox mCheckBox2;

		private Button cancel;

		private DialogInterface.OnClickListener cancelClickListener;
		private DialogInterface.OnClickListener mOnItemClickListener;

		/**
		 * Set by create(). isShowing and every click handler use it, so create() must run before
		 * any of them.
		 */
		TemperatureUnitDialog dialog;


		public Builder(Context context) {
			this.context = context;
		}


		public Builder setCancelButton(
				android.content.DialogInterface.OnClickListener listener) {
			this.cancelClickListener = listener;

			return this;
		}

		public Builder setOnItemClickListener(
				android.content.DialogInterface.OnClickListener listener) {
			this.mOnItemClickListener = listener;
			return this;
		}

		@SuppressLint("InflateParams")
		public TemperatureUnitDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			dialog = new TemperatureUnitDialog(context, R.style.shareDialog);
			View layout = inflater.inflate(R.layout.temperature_unit_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tv_title = layout.findViewById(R.id.title);

			rl_mCheckBox1 = layout.findViewById(R.id.rl_mCheckBox1);
			rl_mCheckBox2 = layout.findViewById(R.id.rl_mCheckBox2);

			mCheckBox1 = layout.findViewById(R.id.mCheckBox1);
			mCheckBox2 = layout.findViewById(R.id.mCheckBox2);

			cancel =  layout.findViewById(R.id.cancel);

			// Both listeners must be set before the user taps, since these handlers call them
			// without a null check.
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					cancelClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

			rl_mCheckBox1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The check state changes before the listener runs, so the listener sees the
					// new selection. The which value is the row's layout id, not 0 or 1.
					setCheckedStatus(0);
					mOnItemClickListener.onClick(dialog, view.getId());
				}
			});

			rl_mCheckBox2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setCheckedStatus(1);
					mOnItemClickListener.onClick(dialog, view.getId());
				}
			});

			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);

			dialog.setContentView(layout);
			return dialog;
		}

		public boolean isShowing() {
			return dialog.isShowing();
		}

		public void setTittle(String tittle) {
			if (tv_title != null) {
				tv_title.setText(tittle);
			}
		}

		public void initDialog(int i){
			setCheckedStatus(i);
		}

		/**
		 * Status 0 checks the first box and 1 checks the second, clearing the other each time. Any
		 * other value leaves both boxes as they were. The boxes exist only after create().
		 */
		public void setCheckedStatus(int status) {
			switch (status) {
				case 0:
					mCheckBox1.setChecked(true);
					mCheckBox2.setChecked(false);

					break;
				case 1:
					mCheckBox1.setChecked(false);
					mCheckBox2.setChecked(true);
					break;
			}
		}
	}

}
