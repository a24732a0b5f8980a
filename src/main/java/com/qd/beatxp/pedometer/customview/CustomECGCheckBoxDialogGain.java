/*
 * Builds a single-choice dialog of three ECG gain settings, with the stored gain type already
 * checked. The Builder's click listener receives position 0, 1 or 2 for 5, 10 or 20 mm/mV. Storing
 * the new type and closing the dialog through Builder.dismiss are left to that listener. It
 * inflates the same layout and list id as the speed dialog.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomECGCheckBoxDialogGain extends Dialog {

    public CustomECGCheckBoxDialogGain(Context context) {
        super(context);
    }

    public CustomECGCheckBoxDialogGain(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        CustomECGCheckBoxDialogGain dialog;
        private ListView alert_time_listxiew;
        private TextView tv_title, tv_message;
        List<String> allName = new ArrayList<String>();
        int Position = -1;
        private AdapterView.OnItemClickListener mOnItemClickListener;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context, AdapterView.OnItemClickListener onItemClickListener) {
            this.context = context;
            mOnItemClickListener = onItemClickListener;
        }

        public CustomECGCheckBoxDialogGain create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomECGCheckBoxDialogGain(context, R.style.ecgDialog);
            View layout = inflater.inflate(R.layout.custom_ecg_check_box_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            alert_time_listxiew = (ListView) layout.findViewById(R.id.lock_listxiew);
            // Empties the list filled by a previous create() call, so repeated calls keep exactly
            // three rows.
            allName.removeAll(allName);
            int ecgGainType = SPUtil.getInstance().getEcgGainType();
            allName.add("5mm/mv");
            allName.add("10mm/mv");
            allName.add("20mm/mv");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_single_choice, allName);
            alert_time_listxiew.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            alert_time_listxiew.setAdapter(adapter);
            // Gain types 0 to 2 select the matching row; any other stored value shows no
            // selection.
            switch (ecgGainType){
                case 0:
                    alert_time_listxiew.setItemChecked(0, true);
                    break;
                case 1:
                    alert_time_listxiew.setItemChecked(1, true);
                    break;
                case 2:
                    alert_time_listxiew.setItemChecked(2, true);
                    break;
            }
            // Clicks pass straight to the caller, which maps the position back to a gain type in
            // label order.
            alert_time_listxiew.setOnItemClickListener(mOnItemClickListener);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Valid only after create(), because that call assigns dialog.
         */
        public void dismiss() {
            dialog.dismiss();
        }
    }
}
