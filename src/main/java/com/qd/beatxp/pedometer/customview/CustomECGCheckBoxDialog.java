/*
 * Builds a single-choice dialog listing three ECG paper speeds, with the stored speed type already
 * checked. The caller passes the item click listener to the Builder and receives the list
 * position, 0 to 2, directly. The dialog neither saves the choice nor closes itself, so the
 * listener must store the new type and call Builder.dismiss when needed. Touching outside the
 * dialog or pressing back cancels it.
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

public class CustomECGCheckBoxDialog extends Dialog {

    public CustomECGCheckBoxDialog(Context context) {
        super(context);
    }

    public CustomECGCheckBoxDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        CustomECGCheckBoxDialog dialog;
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

        public CustomECGCheckBoxDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomECGCheckBoxDialog(context, R.style.ecgDialog);
            View layout = inflater.inflate(R.layout.custom_ecg_check_box_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            alert_time_listxiew = (ListView) layout.findViewById(R.id.lock_listxiew);
            // Clears the names from an earlier create() on the same Builder, so the list does not
            // grow to six or more entries.
            allName.removeAll(allName);
            int ecgSpeedType = SPUtil.getInstance().getEcgSpeedType();
            allName.add("12.5mm/s");
            allName.add("25mm/s");
            allName.add("50mm/s");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_single_choice, allName);
            alert_time_listxiew.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            alert_time_listxiew.setAdapter(adapter);
            // Stored types 0, 1 and 2 match the positions of the three labels above; any other
            // value leaves no row checked.
            switch (ecgSpeedType){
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
            // The listener sees the raw row position, so position 1 means "25mm/s", in the order
            // the labels were added.
            alert_time_listxiew.setOnItemClickListener(mOnItemClickListener);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * dialog is only assigned by create(), so calling this before create() throws a
         * NullPointerException.
         */
        public void dismiss() {
            dialog.dismiss();
        }
    }
}
