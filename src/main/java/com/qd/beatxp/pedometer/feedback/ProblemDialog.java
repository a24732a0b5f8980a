/*
 * Shows a bottom dialog that lists seven problem-type rows and has confirm and cancel buttons.
 * Builder.create inflates the layout and registers the Builder as click listener for every row and
 * both buttons. It also labels the first three rows and pre-checks one of them from its type
 * argument. Tapping a row toggles its checkbox and updates the public types field. Rows 0 to 2
 * also call the listener set through setTypeButton, passing the row index. Cancel sets types and
 * calls the cancel listener, while confirm only dismisses, so the listeners and create must all be
 * in place before the user taps.
 */
package com.qd.beatxp.pedometer.feedback;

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

import java.util.ArrayList;
import java.util.List;

public class ProblemDialog extends Dialog {

	public ProblemDialog(Context context) {
		super(context);
	}

	public ProblemDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder implements View.OnClickListener {

		private Context context;
		/**
		 * Called with the dialog and the row index 0, 1 or 2 when one of the first three rows is
		 * tapped; it must be set before such a tap, since isCheck calls it directly.
		 */
		private DialogInterface.OnClickListener allTypeButton;
		private DialogInterface.OnClickListener cancelClickListener;

		private Button mConfirePlr;
		private Button mCancelPlr;
		private CheckBox mCheckBox0;
		private CheckBox mCheckBox1;
		private CheckBox mCheckBox2;
		private CheckBox mCheckBox3;
		private CheckBox mCheckBox4;
		private CheckBox mCheckBox5;
		private CheckBox mCheckBox6;
		private RelativeLayout rlCheckBox0;
		private RelativeLayout rlCheckBox1;
		private RelativeLayout rlCheckBox2;
		private RelativeLayout rlCheckBox3;
		private RelativeLayout rlCheckBox4;
		private RelativeLayout rlCheckBox5;
		private RelativeLayout rlCheckBox6;

		/**
		 * Holds the label of the last tapped row, or of cancel, and callers read it directly after
		 * a listener fires; rows 3 to 6 store bare number strings instead of a label.
		 */
		public String types;
		/**
		 * Assigned in create and handed to both listeners, so create must run before any click
		 * reaches isCheck.
		 */
		private ProblemDialog dialog;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog Cancel Button
		 */
		public Builder setCancelButton(
				DialogInterface.OnClickListener cancelListener) {
			this.cancelClickListener = cancelListener;
			return this;
		}

		public Builder setTypeButton(DialogInterface.OnClickListener allListener) {
			this.allTypeButton = allListener;
			return this;
		}

		@Override
		public void onClick(View v) {
			isCheck(v);
		}

		public void isCheck(View v) {
			switch (v.getId()) {
			case R.id.rl_prl_mCheckBox0:
				// Toggling does not clear the other rows, so several boxes can be checked at once;
				// tapping row 0 twice unchecks it, yet it still sets types and reports index 0
				// again.
				mCheckBox0.setChecked(!(mCheckBox0.isChecked()));
				types = context.getString(R.string.fb_title_2);
				allTypeButton.onClick(dialog, 0);
				break;
			case R.id.rl_prl_mCheckBox1:
				mCheckBox1.setChecked(!(mCheckBox1.isChecked()));
				types = context.getString(R.string.feed_and_back);
				allTypeButton.onClick(dialog, 1);
				break;
			case R.id.rl_prl_mCheckBox2:
				mCheckBox2.setChecked(!(mCheckBox2.isChecked()));
				types = context.getString(R.string.other_login_way);
				allTypeButton.onClick(dialog, 2);
				break;
			case R.id.rl_prl_mCheckBox3:
				mCheckBox3.setChecked(!(mCheckBox3.isChecked()));
				// Rows 3 to 6 only toggle their box and set types; no listener is told.
				types = " 4 ";
				break;
			case R.id.rl_prl_mCheckBox4:
				mCheckBox4.setChecked(!(mCheckBox4.isChecked()));
				types = " 5 ";
				break;
			case R.id.rl_prl_mCheckBox5:
				mCheckBox5.setChecked(!(mCheckBox5.isChecked()));
				types = " 6 ";
				break;
			case R.id.rl_prl_mCheckBox6:
				mCheckBox6.setChecked(!(mCheckBox6.isChecked()));
				types = " 7 ";
				break;

			// Cancel button
			case R.id.bt_plrblem_canc:
				// Cancel does not close the dialog here; closing is left to the cancel listener,
				// which receives Dialog.BUTTON_POSITIVE as its which value.
				types = context.getString(R.string.fb_title_1);
				cancelClickListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
				break;
			// Confirm button: rows 0 to 2 already report when tapped, so confirming keeps the
			// type shown and closes the dialog.
			case R.id.bt_plrblem_conf:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}

		/**
		 * Create the custom dialog
		 */
		public ProblemDialog create(int type) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			dialog = new ProblemDialog(context, R.style.BottomAnimDialogStyle);
			View layout = inflater.inflate(R.layout.problem_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// This is the value of types until a row or cancel is tapped: the question-type label
			// with " 1 " appended.
			types = context.getString(R.string.FeedbackQuestionType)
					+ " 1 ";
			mCheckBox0 = (CheckBox) layout.findViewById(R.id.prl_mCheckBox0);
			mCheckBox1 = (CheckBox) layout.findViewById(R.id.prl_mCheckBox1);
			mCheckBox2 = (CheckBox) layout.findViewById(R.id.prl_mCheckBox2);
			mCheckBox3 = (CheckBox) layout.findViewById(R.id.prl_mCheckBox3);
			mCheckBox4 = (CheckBox) layout.findViewById(R.id.prl_mCheckBox4);
			mCheckBox5 = (CheckBox) layout.findViewById(R.id.prl_mCheckBox5);
			mCheckBox6 = (CheckBox) layout.findViewById(R.id.prl_mCheckBox6);
			rlCheckBox0 = (RelativeLayout) layout
					.findViewById(R.id.rl_prl_mCheckBox0);
			rlCheckBox1 = (RelativeLayout) layout
					.findViewById(R.id.rl_prl_mCheckBox1);
			rlCheckBox2 = (RelativeLayout) layout
					.findViewById(R.id.rl_prl_mCheckBox2);
			rlCheckBox3 = (RelativeLayout) layout
					.findViewById(R.id.rl_prl_mCheckBox3);
			rlCheckBox4 = (RelativeLayout) layout
					.findViewById(R.id.rl_prl_mCheckBox4);
			rlCheckBox5 = (RelativeLayout) layout
					.findViewById(R.id.rl_prl_mCheckBox5);
			rlCheckBox6 = (RelativeLayout) layout
					.findViewById(R.id.rl_prl_mCheckBox6);
			mConfirePlr = (Button) layout.findViewById(R.id.bt_plrblem_conf);
			mCancelPlr = (Button) layout.findViewById(R.id.bt_plrblem_canc);

			rlCheckBox0.setOnClickListener(this);
			rlCheckBox1.setOnClickListener(this);
			rlCheckBox2.setOnClickListener(this);
			rlCheckBox3.setOnClickListener(this);
			rlCheckBox4.setOnClickListener(this);
			rlCheckBox5.setOnClickListener(this);
			rlCheckBox6.setOnClickListener(this);
			mConfirePlr.setOnClickListener(this);
			mCancelPlr.setOnClickListener(this);

			// Touching outside or pressing back closes the dialog without calling either listener,
			// so types keeps whatever it last held.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setContentView(layout);

			List<TextView> tvt = new ArrayList<>();
			tvt.add((TextView) layout.findViewById(R.id.tv_problem_type0));
			tvt.add((TextView) layout.findViewById(R.id.tv_problem_type1));
			tvt.add((TextView) layout.findViewById(R.id.tv_problem_type2));
			tvt.add((TextView) layout.findViewById(R.id.tv_problem_type3));
			tvt.add((TextView) layout.findViewById(R.id.tv_problem_type4));
			tvt.add((TextView) layout.findViewById(R.id.tv_problem_type5));
			tvt.add((TextView) layout.findViewById(R.id.tv_problem_type6));

			// Only rows 0 to 2 get labels here, from the same strings isCheck copies into types,
			// so the reported type matches the text shown; rows 3 to 6 keep their layout text.
			for (int i = 0; i < 7; i++) {
				switch (i) {
				case 0:
					tvt.get(i).setText(
							mCancelPlr.getContext().getString(
									R.string.fb_title_2));
					break;
				case 1:
					tvt.get(i).setText(
							mCancelPlr.getContext().getString(
									R.string.feed_and_back));
					break;
				case 2:
					tvt.get(i).setText(
							mCancelPlr.getContext().getString(
									R.string.other_login_way));
					break;
				default:
					break;
				}
			}

			// Only the first three boxes are reset; a type outside 0 to 2, such as 5, leaves all
			// three unchecked and does not touch rows 3 to 6.
			mCheckBox0.setChecked(false);
			mCheckBox1.setChecked(false);
			mCheckBox2.setChecked(false);
			switch (type) {
			case 0:
				mCheckBox0.setChecked(true);
				break;
			case 1:
				mCheckBox1.setChecked(true);
				break;
			case 2:
				mCheckBox2.setChecked(true);
				break;
			default:
				break;
			}

			return dialog;
		}
	}
}
