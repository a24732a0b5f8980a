/*
 * Lists the event reminders stored in the database and edits them through EventAddActivity.
 * updateList rebuilds the list by querying every stored id, hides the add button once
 * EventUtil.MAX_EVENT_COUNT is reached, and ends delete mode. Delete works in two presses. The
 * first clears every tick and shows the checkboxes; the second removes the ticked events from the
 * database and either syncs each slot to the watch at once or queues its command index. A saved
 * edit, returned as result 103, triggers a reload.
 */
package com.qd.beatxp.pedometer.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

/**
 * The event reminders stored for the watch. A tap opens one in EventAddActivity; add opens an
 * empty one (at most EventUtil.MAX_EVENT_COUNT). Delete enters delete mode, where taps tick rows;
 * pressed again it deletes the ticked events and turns their slots off on the watch (or queues
 * that while a sync runs).
 */
public class EventActivity extends BaseDrawsActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final int REQUEST_EDIT = 101;
    /**
     * The result code EventAddActivity must return for the list to reload; any other result leaves
     * the list as it was.
     */
    private static final int RESULT_SAVED = 103;
    private EventListViewAdapter mAdapter;
    private ArrayList<EventInfo> mEventInfoList = new ArrayList<>();
    private TextView event_delete, event_add;
    private View rl_no_event;
    private boolean deleteMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        findViewById(R.id.back).setOnClickListener(this);
        rl_no_event = findViewById(R.id.rl_no_event);
        event_delete = findViewById(R.id.event_delete);
        event_add = findViewById(R.id.event_add);
        event_delete.setOnClickListener(this);
        event_add.setOnClickListener(this);
        ListView mListView = findViewById(R.id.mListView);
        mAdapter = new EventListViewAdapter(getApplicationContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        updateList();
    }

    private void updateList() {
        mEventInfoList = new ArrayList<>();
        // Whatever queryEvent returns for each id is appended, in the order the ids come back.
        for (int id : UTESQLOperate.getInstance(this).queryEventId()) {
            mEventInfoList.addAll(UTESQLOperate.getInstance(this).queryEvent(id));
        }
        mAdapter.updateData(mEventInfoList);
        // Any reload, including after a delete or a saved edit, ends delete mode.
        deleteMode = false;
        rl_no_event.setVisibility(mEventInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        event_delete.setVisibility(mEventInfoList.isEmpty() ? View.GONE : View.VISIBLE);
        event_add.setVisibility(mEventInfoList.size() < EventUtil.MAX_EVENT_COUNT ? View.VISIBLE : View.GONE);
    }

    /**
     * Key 0 with id -1 is used for a new event, and key 1 with a stored id for an existing one.
     * The whole current list goes along as an extra.
     */
    private void openEditor(int key, int id) {
        Intent intent = new Intent(this, EventAddActivity.class);
        intent.putExtra(EventUtil.EVENT_CLOCK_KEY, key);
        intent.putExtra(EventUtil.EVENT_CLOCK_ID_KEY, id);
        intent.putExtra("mEventInfoList", mEventInfoList);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.event_add) {
            openEditor(0, -1);
        } else if (id == R.id.event_delete) {
            if (!deleteMode) {
                deleteMode = true;
                // Ticks left from an earlier delete round are cleared, so only rows ticked in this
                // round are deleted.
                for (EventInfo info : mEventInfoList) {
                    info.setCheckedDelete(false);
                }
                mAdapter.setVisibleDelete(true);
                event_add.setVisibility(View.GONE);
                return;
            }
            // The command list is fetched once before the loop. The command for event id n sits at
            // position n - 1, so id 3 uses commands.get(2).
            ArrayList<Integer> commands = SyncParameterUtils.getInstance(this).getEventCommands();
            for (EventInfo info : mEventInfoList) {
                if (info.isCheckedDelete()) {
                    UTESQLOperate.getInstance(this).deleteEvent(info.getEventId());
                    // While sync clicks are enabled the slot is written to the watch at once;
                    // otherwise its command index is queued.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(this).syncEventToBle(info.getEventId());
                    } else {
                        SyncParameterUtils.getInstance(this).addCommandIndex(commands.get(info.getEventId() - 1));
                    }
                }
            }
            updateList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventInfo info = mEventInfoList.get(position);
        // In delete mode a tap only toggles the tick and redraws the list; the editor opens only
        // outside delete mode.
        if (deleteMode) {
            info.setCheckedDelete(!info.isCheckedDelete());
            mAdapter.notifyDataSetChanged();
        } else {
            openEditor(1, info.getEventId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_SAVED) {
            updateList();
        }
    }
}
