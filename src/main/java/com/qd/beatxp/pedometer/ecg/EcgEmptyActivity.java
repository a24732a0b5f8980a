/*
 * Starting screen for an ECG measurement. Start works only when the stored Bluetooth status says a
 * band is connected. It goes straight to EcgTestingActivity if the stored no-longer-remind choice
 * is set; otherwise it opens a confirmation dialog for gender, age, height and weight. The age,
 * height and weight buttons open a picker whose confirm saves the value and sets isDataChange and
 * EcgUtil.isEcgInfoChange when anything differs, and the dialog's cancel callback later clears
 * isDataChange. Confirming the dialog starts the test screen and closes this one.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.yc.pedometer.bodyfat.adapter.OnBodyInfoDialogListener;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class EcgEmptyActivity extends BaseActivity implements View.OnClickListener, OnBodyInfoDialogListener {

	private final String TAG = getClass().getSimpleName();
	private Button Body_Start;
	private Context mContext;

	/**
	 * Kept as a field so the picker's confirm handler can refresh this dialog through initUI after
	 * saving.
	 */
	private EcgInformationConfirmDialog.Builder informationConfirmBuilder = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecg_empty);
		mContext = getApplicationContext();
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText(StringUtil.getInstance().getStringResources(R.string.ECG_Report));
		findViewById(R.id.back).setOnClickListener(this);
		Body_Start = findViewById(R.id.Body_Start);
		Body_Start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.Body_Start:
			if (SPUtil.getInstance().getBleConnectStatus()) {
				// skip the confirmation dialog when the user chose not to be reminded again
				if (SPUtil.getInstance().getEcgConfirmNoLongerRemind() && SPUtil.getInstance().containsEcgConfirmNoLongerRemind()) {
					startActivity(new Intent(EcgEmptyActivity.this, EcgTestingActivity.class));
					// Finishing here means returning from the test screen does not come back to
					// this screen.
					finish();
				} else {
					showEcgInformationConfirmDialog();
				}
			} else {
				Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the dialog for confirming the personal information before an ECG test.
	 */
	private void showEcgInformationConfirmDialog() {
		informationConfirmBuilder = new EcgInformationConfirmDialog.Builder(EcgEmptyActivity.this);
		informationConfirmBuilder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				try {
					// Pauses the calling thread for 300 ms between dismissing the dialog and
					// starting the test screen.
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				startActivity(new Intent(EcgEmptyActivity.this, EcgTestingActivity.class));
				finish();
			}
		});
		informationConfirmBuilder.setgenderButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				informationConfirmBuilder.changeGender();
				// Toggling gender counts as a change without comparing old and new values.
				EcgUtil.isEcgInfoChange = true;
				isDataChange = true;
			}
		});
		informationConfirmBuilder.setAgeButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showBodyInformationSelectDialog(AGE_STATUS);
			}
		});
		informationConfirmBuilder.setHeightButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showBodyInformationSelectDialog(HEIGHT_STATUS);
			}
		});
		informationConfirmBuilder.setWeightButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showBodyInformationSelectDialog(WEIGHT_STATUS);
			}
		});
		informationConfirmBuilder.setCheckButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The check button and the button below both toggle the same remind choice.
				informationConfirmBuilder.changeRemind();
			}
		});
		informationConfirmBuilder.setGalsKongButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				informationConfirmBuilder.changeRemind();
			}
		});
		if (null != informationConfirmBuilder) {
			informationConfirmBuilder.setOnBodyInfoDialogListener(this);
		}
		informationConfirmBuilder.create().show();
		informationConfirmBuilder.setRemindInvisible();
	}

	/**
	 * Passed to initWheelWiew to choose which picker wheel the dialog shows.
	 */
	private final int AGE_STATUS = 1;
	private final int HEIGHT_STATUS = 2;
	private final int WEIGHT_STATUS = 3;

	/**
	 * Shows the picker for age, height or weight.
	 *
	 * @param toStatus
	 * 		AGE_STATUS, HEIGHT_STATUS or WEIGHT_STATUS
	 */
	private void showBodyInformationSelectDialog(final int toStatus) {
		final BodyInformationSelectDialog.Builder builder = new BodyInformationSelectDialog.Builder(EcgEmptyActivity.this);
		builder.setConfirmButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The old values are read before saveData so they can be compared with what it
				// stores.
				float lastWeight = SPUtil.getInstance().getPersonageWeight();
				int lastHeight = SPUtil.getInstance().getPersonageHeight();
				int lastAge = SPUtil.getInstance().getPersonageAge();
				builder.saveData();
				float newWeight = SPUtil.getInstance().getPersonageWeight();
				int newHeight = SPUtil.getInstance().getPersonageHeight();
				int newAge = SPUtil.getInstance().getPersonageAge();
				// Once isEcgInfoChange is true, a later confirm with no change keeps it true.
				// Example: age 30 changed to 31 sets both flags; a first confirm with no change
				// clears both.
				if (EcgUtil.isEcgInfoChange || newAge != lastAge || newHeight != lastHeight || newWeight != lastWeight) {
					EcgUtil.isEcgInfoChange = true;
					isDataChange = true;
				} else {
					EcgUtil.isEcgInfoChange = false;
					isDataChange = false;
				}
				if (null != informationConfirmBuilder) {
					informationConfirmBuilder.initUI();
				}
				dialog.dismiss();
			}
		});
		builder.setCancelButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
		// Called after show(), so it runs on a dialog that is already created.
		builder.initWheelWiew(toStatus);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogEcg.i("HX onResume");
	}

	private boolean isDataChange = false;

	@Override
	public void onDialogCancel() {
		// Acts only when something changed and the activity is not finishing. It then clears the
		// flag, so a second cancel does nothing.
		if (!isFinishing() && isDataChange) {
			if (GlobalVariable.SYNC_CLICK_ENABLE) {
				float m_mWeight = SPUtil.getInstance().getPersonageWeight();
				TempratureUtils.getInstance().roundingToFloat(1, m_mWeight);
				SPUtil.getInstance().getPersonageHeight();
				SPUtil.getInstance().getPersonageAge();
				SPUtil.getInstance().getPersonageGender();
			}

			isDataChange = false;
		}
	}

	@Override
	public void onDialogDismiss() {
	}
}
