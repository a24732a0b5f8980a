package com.qd.beatxp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltavan.beatxp.R;

/**
 * Bottom dialog offering two options (e.g. 12h/24h, male/female). Tapping an option hands its
 * title to the listener, which dismisses the dialog; cancel only dismisses.
 */
public class TimeDeviceDialog extends Dialog {
    private final BaseListener listener;
    private String firstTitle = "", secondTitle = "";
    private boolean firstSelected = true;

    public TimeDeviceDialog(Context context, BaseListener listener) {
        super(context, R.style.shareDialog);
        this.listener = listener;
    }

    /** The two option titles and whether the first is the current choice. */
    public void setTitleString(String first, String second, boolean firstSelected) {
        // Call this before the first show: onCreate reads these values once, so later calls do not
        // change a dialog already built.
        this.firstTitle = first;
        this.secondTitle = second;
        this.firstSelected = firstSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_device);
        TextView first = findViewById(R.id.tv_first_option);
        TextView second = findViewById(R.id.tv_second_option);
        first.setText(firstTitle);
        second.setText(secondTitle);
        int selected = ContextCompat.getColor(getContext(), R.color.blue);
        (firstSelected ? first : second).setTextColor(selected);
        // The dialog stays open until the listener dismisses it.
        first.setOnClickListener(v -> listener.onSuccess(this, firstTitle));
        second.setOnClickListener(v -> listener.onSuccess(this, secondTitle));
        findViewById(R.id.tv_cancel_option).setOnClickListener(v -> dismiss());
    }
}
