/*
 * Shows a three-column grid of metrics for one sport, lets the user pick the metric for one
 * display slot, saves that choice through SPUtil and then closes. onCreate reads the intent extras
 * "value", "type" and "sportType". It then calls one generator chosen by sportType, which builds
 * iconItemsList and also fills drawablesChecked and itemNotChecked in the same index order. The
 * "type" extra names the metric currently chosen and the slot being edited, and that metric is
 * marked as selected. A click stores the tapped item's metric code for the slot, swaps the
 * highlighted icons, refreshes the grid and finishes after 300 ms.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.DensityUtil;
import com.yc.pedometer.sports.util.StatusBarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SportItemSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    @BindView(R.id.txtValue)
    TextView txtValue;
    /**
     * Replaced by a generator in onCreate. A list index here is the adapter position, while
     * IconItems.position holds the metric code that gets saved; the two differ in most lists.
     */
    List<IconItems> iconItemsList = new ArrayList<>();
    /**
     * Expected as "<metric code>_<slot>", split on "_". For example, "7_2" means metric code 7 is
     * currently shown in slot 2. Both parts must be present and numeric, or the parsing in
     * onCreate throws.
     */
    String type;
    /**
     * Defaults to 0 when the extra is absent, which selects the same generator as 0, 8 and 34.
     */
    int sportType;
    /**
     * Indexed by list index, not by metric code. Each generator writes it in exactly the order it
     * adds items, so drawablesChecked[i] is the highlighted icon of iconItemsList.get(i).
     */
    int[] drawablesChecked;
    /**
     * Companion of drawablesChecked with the plain icons, used to restore an item when it is
     * unselected.
     */
    int[] itemNotChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportitem);
        StatusBarUtil.setTranslucentStatus(this);
        BarUtils.setStatusBarLightMode(this, true);
        ButterKnife.bind(this);
        txtValue.setText(getIntent().getStringExtra("value"));
        toolbar.setTitleColor(getResources().getColor(R.color.text_black));
        type = getIntent().getStringExtra("type");
        sportType = getIntent().getIntExtra("sportType", 0);
        // The back icon closes the screen without saving anything.
        toolbar.setOnLeftIconClickEvent(view -> finish());
        // Each generator has a side effect: it assigns both drawable arrays. It must therefore run
        // before the lookups below that index into drawablesChecked.
        if (20 == sportType) {
            iconItemsList = generatorShiNeiItem();
        } else if (1 == sportType) {
            iconItemsList = generatorQiXingItem();
        } else if (0 == sportType || 8 == sportType || 34 == sportType) {
            iconItemsList = generatorShiWaiItem();
        } else if (3 == sportType) {
            iconItemsList = generatorSwimItem();
        } else if (2 == sportType) {
            iconItemsList = generatorTiaoShengItem();
        } else if (7 == sportType || 25 == sportType
                || 26 == sportType || 28 == sportType
                || 42 == sportType || 103 == sportType
                || 114 == sportType) {
            iconItemsList = generatorMountainItem();
        } else {
            iconItemsList = generatorOtherItem();
        }
        // Enlarges the value text when the current metric sits at list index 1 or 3. For example,
        // type "1_0" with generatorShiNeiItem maps code 1 to index 1, so the text becomes 80dp.
        updateTextSize(getIndexByType(Integer.parseInt(type.split("_")[0])));
        // Chooses which SPUtil setter stores the choice. A value outside 0..3 saves nothing, but
        // the screen still updates and closes.
        int mainindex = Integer.parseInt(type.split("_")[1]);
        // Marks the incoming metric as selected. For example, with type "7_1" and the
        // generatorOtherItem list [1, 7], code 7 maps to index 1. If the code is not found,
        // getIndexByType falls back to the last item.
        iconItemsList.get(getIndexByType(Integer.parseInt(type.split("_")[0]))).selected = true;
        // Gives the preselected item its highlighted icon, using the same list index to read
        // drawablesChecked.
        iconItemsList.get(getIndexByType(Integer.parseInt(type.split("_")[0]))).drawable = drawablesChecked[getIndexByType(Integer.parseInt(type.split("_")[0]))];
        ItemSelect itemSelect = new ItemSelect(iconItemsList);
        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager gridLayout = new GridLayoutManager(SportItemSelectActivity.this, 3, RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(gridLayout);
        recycleView.setAdapter(itemSelect);
        // position is the adapter position, which equals the index in iconItemsList because the
        // adapter was built on that same list.
        itemSelect.setOnItemClickListener((adapter, view, position) -> {

            if (mainindex == 0) {
                // Saves the item's metric code (IconItems.position), not its grid index, against
                // the current sportType.
                SPUtil.getInstance().setMainItem(sportType, iconItemsList.get(position).position);
            }else if (mainindex == 1){
                SPUtil.getInstance().setOneShowItem(sportType, iconItemsList.get(position).position);

            }else if (mainindex == 2){
                SPUtil.getInstance().setTwoItem(sportType, iconItemsList.get(position).position);

            }else if (mainindex == 3){
                SPUtil.getInstance().setThrItem(sportType, iconItemsList.get(position).position);

            }
            // Clears the highlight of the item named by the incoming type string, then restores
            // its plain icon from itemNotChecked at the same index.
            iconItemsList.get(getIndexByType(Integer.parseInt(type.split("_")[0]))).selected = false;
            iconItemsList.get(getIndexByType(Integer.parseInt(type.split("_")[0]))).drawable = itemNotChecked[getIndexByType(Integer.parseInt(type.split("_")[0]))];
            iconItemsList.get(position).selected = true;
            // Relies on drawablesChecked being in list order; the arrays' lengths match the list
            // length set by the same generator call.
            iconItemsList.get(position).drawable = drawablesChecked[position];

            // Waits 300 ms on the main thread before closing, so the refreshed highlight is
            // visible briefly.
            Flowable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        finish();
                    });
            // Runs right away, before the timer fires, so the grid redraws with the new selected
            // flags and icons.
            itemSelect.notifyDataSetChanged();

        });

    }

    /**
     * Converts 80dp to pixels with DensityUtil and applies it as COMPLEX_UNIT_PX, so the value is
     * not scaled a second time. Other indices keep the size set in the layout.
     */
    void updateTextSize(int index) {
        if (index == 1 || index == 3) {
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getApplicationContext(), 80));
        }
    }

    /**
     * Linear search by metric code that returns the list index of the first match. When nothing
     * matches, the loop leaves index equal to the list size, so it returns size - 1, the last
     * item. For example, codes [1, 7, 8] with type 7 give 1, and with type 3 give 2; an empty list
     * would give -1.
     */
    public int getIndexByType(int type) {
        int index = 0;
        for (IconItems iconItems : iconItemsList) {
            if (iconItems.position == type) {
                return index;
            }
            index++;
        }
        return index >= iconItemsList.size() ? index - 1 : index;
    }

    /**
     * Builds codes 0, 1, 2 and 7, plus code 8 last only when SPUtil reports heart support. Both
     * arrays are sized to four or five entries to match.
     */
    List<IconItems> generatorShiNeiItem() {
        List<IconItems> iconItems = new ArrayList<>();
        iconItems.add(new IconItems(0, R.drawable.juli, false, getString(R.string.home_Distance)));
        iconItems.add(new IconItems(1, R.drawable.shichang, false, getString(R.string.map_duration)));
        iconItems.add(new IconItems(2, R.drawable.bushu, false, getString(R.string.step_count)));
        iconItems.add(new IconItems(7, R.drawable.kaluli, false, getString(R.string.calorie)));
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            drawablesChecked = new int[]{R.drawable.juli_s, R.drawable.shichang_s, R.drawable.bushu_s, R.drawable.kaluli_s};
            itemNotChecked = new int[]{R.drawable.juli, R.drawable.shichang, R.drawable.bushu, R.drawable.kaluli};
        } else {
            iconItems.add(new IconItems(8, R.drawable.xinlv, false, getString(R.string.title_rate)));
            drawablesChecked = new int[]{R.drawable.juli_s, R.drawable.shichang_s, R.drawable.bushu_s, R.drawable.kaluli_s, R.drawable.xinlv_s};
            itemNotChecked = new int[]{R.drawable.juli, R.drawable.shichang, R.drawable.bushu, R.drawable.kaluli, R.drawable.xinlv};
        }
        return iconItems;
    }

    /**
     * Builds codes 0 to 7, plus code 8 last when heart support is reported, giving eight or nine
     * items with arrays of the same length.
     */
    List<IconItems> generatorShiWaiItem() {
        List<IconItems> iconItems = new ArrayList<>();
        iconItems.add(new IconItems(0, R.drawable.juli, false, getString(R.string.home_Distance)));
        iconItems.add(new IconItems(1, R.drawable.shichang, false, getString(R.string.map_duration)));
        iconItems.add(new IconItems(2, R.drawable.bushu, false, getString(R.string.step_count)));
        iconItems.add(new IconItems(3, R.drawable.pingjunpeisu, false, getString(R.string.avgPace)));
        iconItems.add(new IconItems(4, R.drawable.shishisudu, false, getString(R.string.realSpeed)));
        iconItems.add(new IconItems(5, R.drawable.pingjunsud, false, getString(R.string.avgSpeed)));
        iconItems.add(new IconItems(6, R.drawable.zuidasudu, false, getString(R.string.maxSpeed)));
        iconItems.add(new IconItems(7, R.drawable.kaluli, false, getString(R.string.calorie)));
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            drawablesChecked = new int[]{
                    R.drawable.juli_s,
                    R.drawable.shichang_s,
                    R.drawable.bushu_s,
                    R.drawable.pingjunpeisu_s,
                    R.drawable.shishisudu_s,
                    R.drawable.pingjunsudu_s,
                    R.drawable.zuidasudu_s,
                    R.drawable.kaluli_s
            };
            itemNotChecked = new int[]{
                    R.drawable.juli,
                    R.drawable.shichang,
                    R.drawable.bushu,
                    R.drawable.pingjunpeisu,
                    R.drawable.shishisudu,
                    R.drawable.pingjunsud,
                    R.drawable.zuidasudu,
                    R.drawable.kaluli
            };
        } else {
            iconItems.add(new IconItems(8, R.drawable.xinlv, false, getString(R.string.title_rate)));
            drawablesChecked = new int[]{
                    R.drawable.juli_s,
                    R.drawable.shichang_s,
                    R.drawable.bushu_s,
                    R.drawable.pingjunpeisu_s,
                    R.drawable.shishisudu_s,
                    R.drawable.pingjunsudu_s,
                    R.drawable.zuidasudu_s,
                    R.drawable.kaluli_s,
                    R.drawable.xinlv_s
            };
            itemNotChecked = new int[]{
                    R.drawable.juli,
                    R.drawable.shichang,
                    R.drawable.bushu,
                    R.drawable.pingjunpeisu,
                    R.drawable.shishisudu,
                    R.drawable.pingjunsud,
                    R.drawable.zuidasudu,
                    R.drawable.kaluli,
                    R.drawable.xinlv
            };
        }
        return iconItems;
    }

    /**
     * Same layout as generatorShiWaiItem but without code 2, so codes 0, 1 and 3 to 7, plus
     * optional 8. The arrays also skip the bushu entries so that indices stay aligned.
     */
    List<IconItems> generatorQiXingItem() {
        List<IconItems> iconItems = new ArrayList<>();
        iconItems.add(new IconItems(0, R.drawable.juli, false, getString(R.string.home_Distance)));
        iconItems.add(new IconItems(1, R.drawable.shichang, false, getString(R.string.map_duration)));
        iconItems.add(new IconItems(3, R.drawable.pingjunpeisu, false, getString(R.string.avgPace)));
        iconItems.add(new IconItems(4, R.drawable.shishisudu, false, getString(R.string.realSpeed)));
        iconItems.add(new IconItems(5, R.drawable.pingjunsud, false, getString(R.string.avgSpeed)));
        iconItems.add(new IconItems(6, R.drawable.zuidasudu, false, getString(R.string.maxSpeed)));
        iconItems.add(new IconItems(7, R.drawable.kaluli, false, getString(R.string.calorie)));
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            drawablesChecked = new int[]{
                    R.drawable.juli_s,
                    R.drawable.shichang_s,
                    R.drawable.pingjunpeisu_s,
                    R.drawable.shishisudu_s,
                    R.drawable.pingjunsudu_s,
                    R.drawable.zuidasudu_s,
                    R.drawable.kaluli_s
            };
            itemNotChecked = new int[]{
                    R.drawable.juli,
                    R.drawable.shichang,
                    R.drawable.pingjunpeisu,
                    R.drawable.shishisudu,
                    R.drawable.pingjunsud,
                    R.drawable.zuidasudu,
                    R.drawable.kaluli
            };
        } else {
            iconItems.add(new IconItems(8, R.drawable.xinlv, false, getString(R.string.title_rate)));
            drawablesChecked = new int[]{
                    R.drawable.juli_s,
                    R.drawable.shichang_s,
                    R.drawable.pingjunpeisu_s,
                    R.drawable.shishisudu_s,
                    R.drawable.pingjunsudu_s,
                    R.drawable.zuidasudu_s,
                    R.drawable.kaluli_s,
                    R.drawable.xinlv_s

            };
            itemNotChecked = new int[]{
                    R.drawable.juli,
                    R.drawable.shichang,
                    R.drawable.pingjunpeisu,
                    R.drawable.shishisudu,
                    R.drawable.pingjunsud,
                    R.drawable.zuidasudu,
                    R.drawable.kaluli,
                    R.drawable.xinlv
            };
        }
        return iconItems;
    }

    /**
     * Builds codes 1 and 7, then optional 8, then 9. The arrays end with the huabi entries because
     * code 9 is always added last.
     */
    List<IconItems> generatorSwimItem() {
        List<IconItems> iconItems = new ArrayList<>();
        iconItems.add(new IconItems(1, R.drawable.shichang, false, getString(R.string.map_duration)));
        iconItems.add(new IconItems(7, R.drawable.kaluli, false, getString(R.string.calorie)));
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            drawablesChecked = new int[]{
                    R.drawable.shichang_s,
                    R.drawable.kaluli_s,
                    R.drawable.huabi_s
            };
            itemNotChecked = new int[]{
                    R.drawable.shichang,
                    R.drawable.kaluli,
                    R.drawable.huabi_black_s
            };
        } else {
            iconItems.add(new IconItems(8, R.drawable.xinlv, false, getString(R.string.title_rate)));
            drawablesChecked = new int[]{
                    R.drawable.shichang_s,
                    R.drawable.kaluli_s,
                    R.drawable.xinlv_s,
                    R.drawable.huabi_s
            };
            itemNotChecked = new int[]{
                    R.drawable.shichang,
                    R.drawable.kaluli,
                    R.drawable.xinlv,
                    R.drawable.huabi_black_s
            };
        }
        // Added after the heart check so that it is last whether or not code 8 exists, matching
        // the last entry of both arrays (index 2 or 3).
        iconItems.add(new IconItems(9, R.drawable.huabi_black_s, false, getString(R.string.strokeNum)));
        return iconItems;
    }

    /**
     * Builds codes 1 and 7, optional 8, then 10 last. Each array's final entry belongs to code 10.
     */
    List<IconItems> generatorTiaoShengItem() {
        List<IconItems> iconItems = new ArrayList<>();
        iconItems.add(new IconItems(1, R.drawable.shichang, false, getString(R.string.map_duration)));
        iconItems.add(new IconItems(7, R.drawable.kaluli, false, getString(R.string.calorie)));
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            drawablesChecked = new int[]{
                    R.drawable.shichang_s,
                    R.drawable.kaluli_s,
                    R.drawable.cishu
            };
            itemNotChecked = new int[]{
                    R.drawable.shichang,
                    R.drawable.kaluli,
                    R.drawable.cishu_s
            };
        } else {
            iconItems.add(new IconItems(8, R.drawable.xinlv, false, getString(R.string.title_rate)));
            drawablesChecked = new int[]{
                    R.drawable.shichang_s,
                    R.drawable.kaluli_s,
                    R.drawable.xinlv_s,
                    R.drawable.cishu
            };
            itemNotChecked = new int[]{
                    R.drawable.shichang,
                    R.drawable.kaluli,
                    R.drawable.xinlv,
                    R.drawable.cishu_s
            };
        }
        // Appended after the branch for the same reason as code 9 in generatorSwimItem: its
        // drawables sit last in both arrays.
        iconItems.add(new IconItems(10, R.drawable.cishu, false, getString(R.string.count)));
        return iconItems;
    }

    /**
     * Same items as generatorShiNeiItem, codes 0, 1, 2 and 7 plus optional 8, with matching four-
     * or five-entry arrays.
     */
    List<IconItems> generatorMountainItem() {
        List<IconItems> iconItems = new ArrayList<>();
        iconItems.add(new IconItems(0, R.drawable.juli, false, getString(R.string.home_Distance)));
        iconItems.add(new IconItems(1, R.drawable.shichang, false, getString(R.string.map_duration)));
        iconItems.add(new IconItems(2, R.drawable.bushu, false, getString(R.string.step_count)));
        iconItems.add(new IconItems(7, R.drawable.kaluli, false, getString(R.string.calorie)));
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            drawablesChecked = new int[]{
                    R.drawable.juli_s,
                    R.drawable.shichang_s,
                    R.drawable.bushu_s,
                    R.drawable.kaluli_s

            };
            itemNotChecked = new int[]{
                    R.drawable.juli,
                    R.drawable.shichang,
                    R.drawable.bushu,
                    R.drawable.kaluli
            };
        } else {
            iconItems.add(new IconItems(8, R.drawable.xinlv, false, getString(R.string.title_rate)));
            drawablesChecked = new int[]{
                    R.drawable.juli_s,
                    R.drawable.shichang_s,
                    R.drawable.bushu_s,
                    R.drawable.kaluli_s,
                    R.drawable.xinlv_s

            };
            itemNotChecked = new int[]{
                    R.drawable.juli,
                    R.drawable.shichang,
                    R.drawable.bushu,
                    R.drawable.kaluli,
                    R.drawable.xinlv
            };
        }
        return iconItems;
    }


    /**
     * Fallback for every sportType not listed in onCreate: only codes 1 and 7, plus 8 when heart
     * support is reported.
     */
    List<IconItems> generatorOtherItem() {
        List<IconItems> iconItems = new ArrayList<>();
        iconItems.add(new IconItems(1, R.drawable.shichang, false, getString(R.string.map_duration)));
        iconItems.add(new IconItems(7, R.drawable.kaluli, false, getString(R.string.calorie)));
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            drawablesChecked = new int[]{
                    R.drawable.shichang_s,
                    R.drawable.kaluli_s

            };
            itemNotChecked = new int[]{
                    R.drawable.shichang,
                    R.drawable.kaluli

            };
        } else {
            iconItems.add(new IconItems(8, R.drawable.xinlv, false, getString(R.string.title_rate)));
            drawablesChecked = new int[]{
                    R.drawable.shichang_s,
                    R.drawable.kaluli_s,
                    R.drawable.xinlv_s

            };
            itemNotChecked = new int[]{
                    R.drawable.shichang,
                    R.drawable.kaluli,
                    R.drawable.xinlv
            };
        }
        return iconItems;
    }


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Adapter built on the same list object as iconItemsList, so flag and icon changes made in the
     * click handler appear after notifyDataSetChanged.
     */
    public class ItemSelect extends BaseQuickAdapter<IconItems, BaseViewHolder> {
        public ItemSelect(List<IconItems> iconItemList) {
            super(R.layout.itemicon_select, iconItemList);
        }

        @Override
        protected void convert(BaseViewHolder holder, IconItems iconItem) {
            holder.setText(R.id.tv, iconItem.titles);
            // The item's current drawable, either plain or highlighted, becomes the background of
            // ivType.
            holder.setBackgroundRes(R.id.ivType, iconItem.drawable);
            if (iconItem.selected) {
                // The selected item's label uses the same text_black colour as the toolbar title.
                holder.setTextColor(R.id.tv, getResources().getColor(R.color.text_black));
            } else {
                // Unselected labels use the ARGB value 0x66000000, which is black at partial
                // alpha.
                holder.setTextColor(R.id.tv, 0x66000000);
            }
        }
    }

    /**
     * Mutable holder for one grid cell. The click handler and onCreate change selected and
     * drawable in place. The three-argument constructor leaves position at 0.
     */
    private class IconItems {
        public IconItems(int drawable, boolean selected, String titles) {
            this.drawable = drawable;
            this.selected = selected;
            this.titles = titles;
        }

        public IconItems(int position, int drawable, boolean selected, String titles) {
            this.drawable = drawable;
            this.selected = selected;
            this.titles = titles;
            this.position = position;
        }

        /**
         * A drawable resource id that is swapped between the itemNotChecked and drawablesChecked
         * entries when selection changes.
         */
        public int drawable;
        public String titles;
        public boolean selected;
        /**
         * Metric code written to SPUtil and searched by getIndexByType, not a list index.
         */
        public int position;
    }
}
