/*
 * Builds the sport-editing screen in onCreate. It splits the sport indexes into a chosen list in
 * stored order and an unchosen list in index order, and gives both to ChannelAdapter with an
 * ItemTouchHelper already attached to the RecyclerView. Data goes back only through the finish
 * listener, which joins the adapter's items into the same dash-separated string before posting
 * SportItemChanged.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.adapter.ChannelAdapter;
import com.yc.pedometer.sports.entity.ChannelEntity;
import com.yc.pedometer.sports.entity.SportItemChanged;
import com.yc.pedometer.sports.helper.ItemDragHelperCallback;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Choosing and ordering the sports of the Sports tab: the chosen ones (SPUtil selected sports,
 * indexes of R.array.sportManagementType joined by "-") above, the others below. Finishing the
 * edit stores the new list and tells the Sports tab to rebuild its pages.
 */
public class ChannelActivity extends BaseDrawsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        AppToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnLeftIconClickEvent(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        String[] names = StringUtil.getInstance().getStringArray(R.array.sportManagementType);
        // Each dash-separated piece must be a decimal index below names.length, or parseInt or the
        // names lookup in entity throws. The pieces stay strings here, so contains below matches
        // only their exact text.
        List<String> selected = Arrays.asList(SPUtil.getInstance().getSelectedSport().split("-"));
        List<ChannelEntity> mine = new ArrayList<>();
        List<ChannelEntity> others = new ArrayList<>();
        // Example: stored "2-0-5" with seven names gives mine = 2, 0, 5 in that order and others =
        // 1, 3, 4, 6.
        for (String id : selected) {
            mine.add(entity(Integer.parseInt(id), names));
        }
        for (int i = 0; i < names.length; i++) {
            if (!selected.contains(String.valueOf(i))) {
                others.add(entity(i, names));
            }
        }

        ItemTouchHelper helper = new ItemTouchHelper(new ItemDragHelperCallback());
        helper.attachToRecyclerView(recyclerView);
        ChannelAdapter adapter = new ChannelAdapter(this, helper, mine, others);
        // The adapter's grid: four sports a row, each header a row of its own.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any view type other than the two item types, not only headers, spans all four
                // columns.
                int type = adapter.getItemViewType(position);
                return type == ChannelAdapter.TYPE_MY || type == ChannelAdapter.TYPE_OTHER ? 1 : 4;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener((ChannelAdapter.OnMyFinishChannelListener) items -> {
            StringBuilder sports = new StringBuilder();
            for (ChannelEntity e : items) {
                // Puts "-" only between entries, so ids 2, 0, 5 give "2-0-5", the format read
                // above. An empty list stores an empty string.
                sports.append(sports.length() == 0 ? "" : "-").append(e.getId());
            }
            SPUtil.getInstance().setSelectedSport(sports.toString());
            EventBus.getDefault().post(new SportItemChanged(0));
        });
    }

    /**
     * The index is both the entity id and the position in names, which is what lets the finish
     * listener write ids back as indexes.
     */
    private static ChannelEntity entity(int id, String[] names) {
        ChannelEntity e = new ChannelEntity();
        e.setId((long) id);
        e.setName(names[id]);
        return e;
    }
}
