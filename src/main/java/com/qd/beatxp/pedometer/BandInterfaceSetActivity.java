/*
 * A checklist where each row toggles one watch page. On open the checks are drawn from the stored
 * bit mask. Each tap flips the matching bit in storage, then sends the new mask over BLE or queues
 * the interface command for the running sync.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * Which pages the watch shows: row i of band_interface_pages is bit i of the stored mask. Every
 * change is stored and sent, or queued (command 50) while a sync runs.
 */
public class BandInterfaceSetActivity extends BaseDrawsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_interface_set);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        final ListView mListView = findViewById(R.id.mListView);
        String[] pages = StringUtil.getInstance().getStringArray(R.array.band_interface_pages);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, pages));
        int mask = SPUtil.getInstance().getBandInterface();
        for (int i = 0; i < pages.length; i++) {
            // Row i is checked when bit i is set; with mask 5 (binary 101), rows 0 and 2 start
            // checked.
            mListView.setItemChecked(i, (mask & (1 << i)) != 0);
        }
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // XOR flips only the tapped row's bit, and the mask is read from storage rather than
            // from the list: mask 5 with row 1 tapped gives 7, and tapping row 0 then gives 6.
            int pagesShown = SPUtil.getInstance().getBandInterface() ^ (1 << position);
            SPUtil.getInstance().setBandInterface(pagesShown);
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                WriteCommandToBLE.getInstance(getApplicationContext()).setBandInterface(pagesShown);
            } else {
                // Only the command index is queued here; the new mask itself is already stored
                // above.
                SyncParameterUtils.getInstance(getApplicationContext()).addCommandIndex(SyncParameterUtils.SYNC_CONTROL_BAND_INTERFACE_COMMAND);
            }
        });
    }
}
