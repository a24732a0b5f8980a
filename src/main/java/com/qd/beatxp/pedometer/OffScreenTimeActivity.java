/*
 * A single-choice list of screen-on durations. The rows are built from SECONDS, so SECONDS fixes
 * both the row order and what each position means. checkStored marks the stored value on open, and
 * is reused to undo a tap made during a sync.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.seltavan.beatxp.R;

/**
 * How long the watch's screen stays lit, in seconds. A pick is sent to the watch and stored; while
 * a sync runs nothing changes and the syncing notice is shown.
 */
public class OffScreenTimeActivity extends BaseDrawsActivity {
    /**
     * Row positions index this array; a stored value that is not in it leaves no row checked.
     */
    private static final int[] SECONDS = {5, 10, 15, 20, 25, 30};
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_screen_time);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mListView = findViewById(R.id.mListView);
        String[] rows = new String[SECONDS.length];
        for (int i = 0; i < SECONDS.length; i++) {
            // Each row is the number followed by the localized unit string, e.g. 15 and then the
            // seconds text.
            rows[i] = SECONDS[i] + getString(R.string.off_screen_time_second);
        }
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        checkStored();
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                // The ListView has already checked the tapped row, so re-checking the stored value
                // undoes the tap.
                checkStored();
                ShowAlphaDialog.show(ShowAlphaDialog.SYNCING, this);
                return;
            }
            // Stored as the same SECONDS value that is sent, so reopening the screen shows this
            // pick.
            SPUtil.getInstance().setOffScreenTime(SECONDS[position]);
            WriteCommandToBLE.getInstance(getApplicationContext()).setOffScreenTime(SECONDS[position]);
            ShowAlphaDialog.show(ShowAlphaDialog.SET_SUCCESS, this);
        });
    }

    private void checkStored() {
        int stored = SPUtil.getInstance().getOffScreenTime();
        for (int i = 0; i < SECONDS.length; i++) {
            mListView.setItemChecked(i, SECONDS[i] == stored);
        }
    }
}
