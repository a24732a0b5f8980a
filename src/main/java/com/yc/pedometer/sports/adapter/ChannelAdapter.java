/*
 * Drives a two-section grid where the user picks which sports are shown. Position 0 is the "my"
 * header, followed by the my items, then the other header, then the other items. The two entity
 * lists are held by reference and changed in place, so the caller's lists always match what is on
 * screen. A tap moves an item between the lists: a bitmap snapshot of the cell flies to its new
 * slot while the data is moved and a notifyItemMoved call is made. In edit mode, dragging reorders
 * the my section through the ItemTouchHelper, which calls onItemMove. When editing ends, the my
 * list is handed to the finish listener.
 */
package com.yc.pedometer.sports.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ChannelEntity;
import com.yc.pedometer.sports.helper.OnDragVHListener;
import com.yc.pedometer.sports.helper.OnItemMoveListener;
import com.yc.pedometer.utils.MultipleSportsModesUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder switches on exactly these
     * four values.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Receives the my list when the header button leaves edit mode and when saveChannel is called;
     * both calls check it for null first.
     */
    public OnMyFinishChannelListener onMyFinishChannelListener;
    /**
     * Starts true, so the screen opens in edit mode. It is read at bind time, so holders created
     * later still show the right edit icon.
     */
    private boolean isEditMode = true;
    private Context context;
    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    private List<ChannelEntity> mMyChannelItems, mOtherChannelItems;
    private OnMyChannelItemClickListener mChannelItemClickListener;
    /**
     * Number of adapter rows before the first my item, namely the my header. Adapter position p
     * maps to my index p - 1.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Number of header rows before the first other item, counting both headers. Other index = p -
     * mMyChannelItems.size() - 2.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;
    /**
     * Milliseconds a finger must stay down in edit mode before a move starts a drag.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Sport icons in order. A channel id is used directly as the index, so ids must fall within 0
     * to 114.
     */
    private int[] drableImage;
    /**
     * Bounds on the size of the my list: a tap cannot shrink it to minShow or below, and cannot
     * grow it past maxShow. The defaults are 1 and 4 unless stored values replace them.
     */
    private int minShow = 1;
    private int maxShow = 4;
    /**
     * Touch-down time shared by every my holder's touch listener; reset to 0 on up or cancel.
     */
    private long startTime;
    /**
     * Duration of the fly animation, and also the delay used before the deferred notifyItemMoved.
     */
    private static final long ANIM_TIME = 360;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter.
     */
    private Handler delayHandler = new Handler();


    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> mMyChannelItems,
                          List<ChannelEntity> mOtherChannelItems) {
        super();
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
        this.context = context;
        // The stored min and max counts replace the defaults only when this feature check passes.
        if (GetFunctionList.isSupportFunction_Sixth(0X2000)) {
            minShow = SPUtil.getInstance().getSportManagementShowMinSports();
            maxShow = SPUtil.getInstance().getSportManagementShowMaxSports();
        }

        drableImage = new int[]{R.drawable.icon_sport_1_running, R.drawable.icon_sport_2_riding,
                R.drawable.icon_sport_3_jump_rope, R.drawable.icon_sport_4_swimming,
                R.drawable.icon_sport_5_badminton, R.drawable.icon_sport_6_table_tennis,
                R.drawable.icon_sport_7_tennis, R.drawable.icon_sport_8_climbing,
                R.drawable.icon_sport_9_walking, R.drawable.icon_sport_10_basketball,
                R.drawable.icon_sport_11_football, R.drawable.icon_sport_12_baseball,
                R.drawable.icon_sport_13_volleyball, R.drawable.icon_sport_14_cricket,
                R.drawable.icon_sport_15_rugby, R.drawable.icon_sport_16_hockey,
                R.drawable.icon_sport_17_dance, R.drawable.icon_sport_18_spinning,
                R.drawable.icon_sport_19_yoga, R.drawable.icon_sport_20_sit_up,
                R.drawable.icon_sport_21_treadmill, R.drawable.icon_sport_22_gymnastics,
                R.drawable.icon_sport_23_boating, R.drawable.icon_sport_24_jumping_jack,
                R.drawable.icon_sport_25_free_training, R.drawable.icon_sport_26_indoor_walk,
                R.drawable.icon_sport_27_indoor_run, R.drawable.icon_sport_28_strength_training,
                R.drawable.icon_sport_29_step_training, R.drawable.icon_sport_30_horse_riding,
                R.drawable.icon_sport_31_elliptical_trainer, R.drawable.icon_sport_32_tai_chi,
                R.drawable.icon_sport_33_shuttlecock, R.drawable.icon_sport_34_boxing,
                R.drawable.icon_sport_35_outdoor_walk, R.drawable.icon_sport_36_trail_running,
                R.drawable.icon_sport_37_skiing, R.drawable.icon_sport_38_ice_hockey,
                R.drawable.icon_sport_39_taekwondo, R.drawable.icon_sport_40_vo2max_test,
                R.drawable.icon_sport_41_rowing_maching, R.drawable.icon_sport_42_air_walker,
                R.drawable.icon_sport_43_hiking, R.drawable.icon_sport_44_athletics,
                R.drawable.icon_sport_45_waist_training, R.drawable.icon_sport_46_karate, R.drawable.icon_sport_47_cooldown,
                R.drawable.icon_sport_48_cross_training, R.drawable.icon_sport_49_pilates, R.drawable.icon_sport_50_cross_fit,
                R.drawable.icon_sport_51_functional_training, R.drawable.icon_sport_52_physical_training,
                R.drawable.icon_sport_53_archery, R.drawable.icon_sport_54_flexibility, R.drawable.icon_sport_55_mixed_cardio,
                R.drawable.icon_sport_56_latin_dance, R.drawable.icon_sport_57_street_dance, R.drawable.icon_sport_58_kickboxing,
                R.drawable.icon_sport_59_barre, R.drawable.icon_sport_60_australian_football,
                R.drawable.icon_sport_61_martial_arts, R.drawable.icon_sport_62_stairs,
                R.drawable.icon_sport_63_handball, R.drawable.icon_sport_64_bowling, R.drawable.icon_sport_65_racquetball,
                R.drawable.icon_sport_66_curling, R.drawable.icon_sport_67_hurting, R.drawable.icon_sport_68_showboarding,
                R.drawable.icon_sport_69_play, R.drawable.icon_sport_70_american_football, R.drawable.icon_sport_71_hand_cycling,
                R.drawable.icon_sport_72_fishing, R.drawable.icon_sport_73_disc_sports, R.drawable.icon_sport_74_rugby,
                R.drawable.icon_sport_75_golf, R.drawable.icon_sport_76_folk_dance, R.drawable.icon_sport_77_downhill_skiing,
                R.drawable.icon_sport_78_snow_sports, R.drawable.icon_sport_79_mind_body,
                R.drawable.icon_sport_80_core_training, R.drawable.icon_sport_81_skating,
                R.drawable.icon_sport_82_fitness_gaming, R.drawable.icon_sport_83_aerobics,
                R.drawable.icon_sport_84_group_training, R.drawable.icon_sport_85_kendo,
                R.drawable.icon_sport_86_lacrosse, R.drawable.icon_sport_87_rolling,
                R.drawable.icon_sport_88_wrestling, R.drawable.icon_sport_89_fencing,
                R.drawable.icon_sport_90_softball, R.drawable.icon_sport_91_single_bar,
                R.drawable.icon_sport_92_parallel_bars, R.drawable.icon_sport_93_rolling_skating,
                R.drawable.icon_sport_94_hula_hoop, R.drawable.icon_sport_95_darts, R.drawable.icon_sport_96_pickleball,
                R.drawable.icon_sport_97_hiit, R.drawable.icon_sport_98_shooting, R.drawable.icon_sport_99_judo,
                R.drawable.icon_sport_100_trampoline, R.drawable.icon_sport_101_skateboarding,
                R.drawable.icon_sport_102_hoverboard, R.drawable.icon_sport_103_blading,
                R.drawable.icon_sport_104_parkour, R.drawable.icon_sport_105_diving,
                R.drawable.icon_sport_106_surfing, R.drawable.icon_sport_107_snorkeling,
                R.drawable.icon_sport_108_pull_up, R.drawable.icon_sport_109_push_up,
                R.drawable.icon_sport_110_planking, R.drawable.icon_sport_111_planking,
                R.drawable.icon_sport_112_hight_jump, R.drawable.icon_sport_113_bungee_jumping,
                R.drawable.icon_sport_114_long_jump, R.drawable.icon_sport_115_marathon};
    }

    /**
     * Example with 3 my items: position 0 is the my header, 1 to 3 are my items, 4 is the other
     * header, and 5 onward are other items.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        }
        return TYPE_OTHER;
    }

    /**
     * Click, long-click and touch listeners are attached once per holder here, not in
     * onBindViewHolder. Each one reads the holder's current adapter position when it fires, so
     * recycled holders act on their present row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER: {
                View view = mInflater.inflate(R.layout.item_my_channel_header, parent, false);
                final MyChannelHeaderViewHolder holder = new MyChannelHeaderViewHolder(view);
                holder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles edit mode. Leaving edit mode is the point where the finished my
                        // list is reported.
                        if (!isEditMode) {
                            startEditMode((RecyclerView) parent);
                            holder.tvBtnEdit.setText(R.string.goal_done);
                        } else {
                            cancelEditMode((RecyclerView) parent);
                            holder.tvBtnEdit.setText(R.string.edit);
                            if (null != onMyFinishChannelListener) {
                                onMyFinishChannelListener.onFinish(mMyChannelItems);
                            }
                        }
                    }
                });
                return holder;
            }

            case TYPE_MY: {
                View view = mInflater.inflate(R.layout.item_my, parent, false);
                final MyViewHolder holder = new MyViewHolder(view);
                holder.llayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Read at click time, since the row may have moved since this holder was
                        // created.
                        final int position = holder.getAdapterPosition();
                        if (isEditMode) {
                            // With no BLE connection and the feature supported, a dialog is shown
                            // and nothing is removed.
                            if (!SPUtil.getInstance().getBleConnectStatus()) {
                                if (GetFunctionList.isSupportFunction_Sixth(0X2000)) {
                                    ShowAlphaDialog.show(1, GlobalVariable.currentActivity);
                                    return;
                                }
                            }
                            // Example: with minShow 1 and one item left, the tap is refused and
                            // the formatted toast shows the minimum.
                            if (mMyChannelItems.size() <= minShow) {
                                String str = String.format(
                                        StringUtil.getInstance().getStringResources(R.string.leastRemainOne),
                                        minShow);
                                Utils.showToast(MyApplication.getContext(), str);
                                return;
                            }
                            RecyclerView recyclerView = (RecyclerView) parent;
                            // Position mMyChannelItems.size() + 2 is the first other item, which
                            // is where a removed my item will go.
                            View moveToView = recyclerView.getLayoutManager().findViewByPosition(
                                    mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
                            View currentView = recyclerView.getLayoutManager().findViewByPosition(position);
                            // The animation runs only when that target cell is laid out on screen.
                            // Otherwise the item is moved with no fly effect.
                            if (recyclerView.indexOfChild(moveToView) >= 0) {
                                int toX = 0;
                                int toY = 0;
                                int spanCount =
                                        ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                                // If the list that remains after removal fills whole rows, the
                                // other section moves up by a row. Example: spanCount 4 and 5
                                // items leave 4 items. In that case the target is taken from the
                                // view at position size + 1 (the other header), which currently
                                // sits one row higher.
                                if ((mMyChannelItems.size() - 1) % spanCount == 0) {
                                    View endView = recyclerView.getLayoutManager().
                                            findViewByPosition(mMyChannelItems.size() +
                                                    COUNT_PRE_OTHER_HEADER - 1);
                                    toX = endView.getLeft();
                                    toY = endView.getTop();
                                } else {
                                    toX = moveToView.getLeft();
                                    toY = moveToView.getTop();
                                }
                                // The data move and notify happen first; the animation then plays
                                // on a snapshot and hides the real cell until it ends.
                                moveMyToOther(holder);
                                startAnimation(recyclerView, currentView, toX, toY);
                            } else {
                                moveMyToOther(holder);
                            }
                        } else {
                            // Outside edit mode the tap is forwarded as a zero-based my index.
                            // This listener is called without a null check, so it must be set
                            // beforehand.
                            mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                        }
                    }
                });
                holder.llayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        // A long press outside edit mode turns edit mode on. The header text is
                        // updated only if the first attached child really is position 0, that is,
                        // the header is on screen.
                        if (!isEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView);
                            final View childAt = recyclerView.getChildAt(0);
                            if (childAt == recyclerView.getLayoutManager().findViewByPosition(0)) {
                                final TextView textView = (TextView) childAt.findViewById(R.id.tv_btn_edit);
                                textView.setText(R.string.goal_done);
                            }
                        }
                        // The drag starts whether or not edit mode was already on.
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                });
                // Returns false, so the click and long-click listeners still receive the same
                // gesture.
                holder.llayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent e) {
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(e)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // Example: down at t and a move at t + 150 ms starts a drag. A
                                    // quick tap-and-slide within 100 ms stays a click.
                                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(holder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    startTime = 0;
                                    break;
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });
                return holder;
            }
            case TYPE_OTHER_CHANNEL_HEADER: {
                View view = mInflater.inflate(R.layout.item_other_channel_header, parent, false);
                // The other header needs no bound views, so an empty anonymous holder is enough.
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
                };
                return holder;
            }
            case TYPE_OTHER: {
                View view = mInflater.inflate(R.layout.item_other, parent, false);
                final OtherViewHolder holder = new OtherViewHolder(view);
                // Adds a tapped other item to the end of the my list, blocked by the BLE dialog
                // check and the maxShow limit.
                holder.llayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!SPUtil.getInstance().getBleConnectStatus()) {
                            if (GetFunctionList.isSupportFunction_Sixth(0X2000)) {
                                ShowAlphaDialog.show(1, GlobalVariable.currentActivity);
                                return;
                            }
                        }

                        // Example: maxShow 4 with 4 items already chosen shows the formatted tip
                        // and adds nothing.
                        if (mMyChannelItems.size() >= maxShow) {
                            String s = StringUtil.getInstance().getStringResources(R.string.sport_management_most_tip);
                            String str = String.format(s, maxShow);
                            Utils.showToast(MyApplication.getContext(), str);
                            return;
                        }
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int position = holder.getAdapterPosition();
                        // moveToView is the tapped cell itself; it is the view that gets animated.
                        View moveToView = layoutManager.findViewByPosition(position);
                        // Position size + 1 - 1 = size is the current last my item. The new item
                        // will land just after it.
                        View currentView = layoutManager.findViewByPosition(mMyChannelItems.size() +
                                COUNT_PRE_MY_HEADER - 1);
                        // The animation is used only while that last my cell is attached;
                        // otherwise the move is done without animation.
                        if (recyclerView.indexOfChild(currentView) >= 0) {
                            int toX = 0, toY = 0;
                            // newPosition is size + 1: the other header's current slot, which
                            // becomes the new item's slot.
                            int newPosition = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;
                            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                            int spanCount = gridLayoutManager.getSpanCount();

                            int myChannelSize = newPosition - 1;
                            // If the my count fills whole rows, the new item starts a new row.
                            // Example: spanCount 4 and 8 items. The target is then the other
                            // header's current left and top.
                            if (myChannelSize % spanCount == 0) {
                                View moveView = layoutManager.findViewByPosition(newPosition);
                                toX = moveView.getLeft();
                                toY = moveView.getTop();
                            } else {
                                // Otherwise the target is the next cell to the right of the last
                                // my item, in the same row.
                                toX = currentView.getLeft() + currentView.getWidth();
                                toY = currentView.getTop();
                                int currentLastPosition = gridLayoutManager.findLastVisibleItemPosition();
                                if (currentLastPosition == getItemCount() - 1) {
                                    // lastOtherSize is the number of other items left after this
                                    // one is removed. Example: 5 others leave 4.
                                    int lastOtherSize = getItemCount() - 1 - mMyChannelItems.size() -
                                            COUNT_PRE_OTHER_HEADER;
                                    // When the other section loses a full row while the list is
                                    // scrolled to its end, the content shifts down. The target y
                                    // is corrected for that shift.
                                    if (lastOtherSize % spanCount == 0) {
                                        if (gridLayoutManager.findFirstVisibleItemPosition() == 0) {
                                            // If the top header is only partly visible, the hidden
                                            // part is added: the negative top of the first child,
                                            // less the top padding.
                                            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                toY += -recyclerView.getChildAt(0).getTop() -
                                                        recyclerView.getPaddingTop();
                                            }
                                        } else {
                                            // With the header scrolled fully off, the shift is
                                            // taken as one item height.
                                            toY += currentView.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                }
                            }
                            int adapterPosition = holder.getAdapterPosition();
                            // The notify is done at once when the tapped cell is not the last
                            // visible one, when it starts its own row, or when the new item starts
                            // a new my row. Otherwise it waits ANIM_TIME, so the list does not
                            // jump under the snapshot.
                            if (adapterPosition != gridLayoutManager.findLastVisibleItemPosition()
                                    || (adapterPosition - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount == 0
                                    || myChannelSize % spanCount == 0) {
                                moveOtherToMy(holder);
                            } else {
                                moveOtherToMyWithDelay(holder);
                            }
                            // Animates the tapped cell toward the computed slot; the data has
                            // already changed by this point.
                            startAnimation(recyclerView, moveToView, toX, toY);
                        } else {
                            moveOtherToMy(holder);
                        }
                    }
                });
                return holder;
            }

        }
        // Only reached for a view type outside the four that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder type selects which list and which offset to use: p - 1 for my items, p - size - 2
        // for other items.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).textView.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getName());
            // The edit icon uses INVISIBLE rather than GONE, so the cell layout does not change
            // when toggling.
            if (isEditMode) {
                ((MyViewHolder) holder).imgEdit.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).imgEdit.setVisibility(View.INVISIBLE);
            }
            ((MyViewHolder) holder).ivType.setBackgroundResource(drableImage[(int) mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getId()]);
        } else if (holder instanceof OtherViewHolder) {
            if (isEditMode) {
                ((OtherViewHolder) holder).imgEdit.setVisibility(View.VISIBLE);
            } else {
                ((OtherViewHolder) holder).imgEdit.setVisibility(View.INVISIBLE);
            }
            // k and len both hold the same id. An id below 1 shows icon index 0, which is what id
            // 0 would give anyway.
            int k = (int) mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getId();

            ((OtherViewHolder) holder).textView.setText(
                    mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getName());
            int len = (int) mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getId();
            if ((k - 1) >= 0) {
                ((OtherViewHolder) holder).ivType.setBackgroundResource(drableImage[len]);
            } else {
                ((OtherViewHolder) holder).ivType.setBackgroundResource(drableImage[0]);
            }
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            // Header text follows isEditMode, so a rebound header shows "done" while editing and
            // "edit" otherwise.
            MyChannelHeaderViewHolder mHeaderViewHolder = (MyChannelHeaderViewHolder) holder;
            if (isEditMode) {
                mHeaderViewHolder.tvBtnEdit.setText(R.string.goal_done);
            } else {
                mHeaderViewHolder.tvBtnEdit.setText(R.string.edit);
            }
        }
    }

    /**
     * Reports the current my list to the finish listener, if one is set, without changing edit
     * mode.
     */
    public void saveChannel() {
        if (null != onMyFinishChannelListener)
            onMyFinishChannelListener.onFinish(mMyChannelItems);
    }


    /**
     * Returns the my ids in display order as ints and logs each name.
     */
    public List<Integer> getselectData() {
        List<Integer> tem = new ArrayList<>();
        for (ChannelEntity channelEntity : mMyChannelItems) {
            // Math.toIntExact throws ArithmeticException for an id outside the int range.
            tem.add(Math.toIntExact(channelEntity.getId()));
            MultipleSportsModesUtils.LLogI("getselectData =" + channelEntity.getName());

        }
        return tem;
    }

    @Override
    public int getItemCount() {
        // The 2 counts the two header rows.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    /**
     * 动画效果
     *
     * @param recyclerView
     * @param currentView
     * @param toX
     * @param toY
     */
    private void startAnimation(RecyclerView recyclerView, final View currentView, float toX, float toY) {
        // The snapshot is added to the RecyclerView's parent so it can fly over the grid without
        // being moved or recycled by the RecyclerView.
        final ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        final ImageView mirrorView = addMirrorView(viewGroup, recyclerView, currentView);
        // The passed values are the target's absolute coordinates. Subtracting the view's own left
        // and top turns them into offsets. Example: a view at left 200 moving to x 50 gets -150.
        Animation animation = getTranslateAnimator(toX - currentView.getLeft(), toY - currentView.getTop());
        // The real cell is hidden so only the snapshot is seen during the flight.
        currentView.setVisibility(View.INVISIBLE);
        // The listener is set after start; it still applies because animations run on later
        // frames.
        mirrorView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the overlay ends the fill-after pose, and the cell is shown again
                // unless something else changed its visibility meanwhile.
                viewGroup.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Moves a my item to the front of the other list.
     */
    private void moveMyToOther(MyViewHolder holder) {
        //要移动到其他频道的item的位置
        int tem = holder.getAdapterPosition();
        // Converts the adapter position to a my index by dropping the header row.
        int adapterPosition = tem - COUNT_PRE_MY_HEADER;

        // A position past the end of the my list is ignored.
        if (adapterPosition > mMyChannelItems.size() - 1) {
            return;
        }

        ChannelEntity removeChannel = mMyChannelItems.get(adapterPosition);
        // After removal the size is one less. The notify target size + 2 is then the first other
        // slot. Example: 5 items, tap position 3, so 4 remain and the item moves 3 to 6.
        mMyChannelItems.remove(adapterPosition);
        //开始加入其他频道的第一个位置
        mOtherChannelItems.add(0, removeChannel);
        //移动动画
        notifyItemMoved(tem, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }

    /**
     * Appends an other item to the my list and reports the move right away.
     */
    private void moveOtherToMy(OtherViewHolder holder) {
        int position = processItemRemoveAdd(holder);
        if (position == -1) {
            return;
        }
        // The target size - 1 + 1 = size is the last my slot after the add. Example: 3 my items,
        // tap position 6, so the move is 6 to 4.
        notifyItemMoved(position, mMyChannelItems.size() - 1 +
                COUNT_PRE_MY_HEADER);
    }

    /**
     * Same data change as moveOtherToMy, but the notify waits ANIM_TIME. The lists are already
     * updated while the grid still shows the old order.
     */
    private void moveOtherToMyWithDelay(OtherViewHolder holder) {
        int position = processItemRemoveAdd(holder);
        if (position == -1) {
            return;
        }
        // position is not reassigned, so the Runnable can capture it.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position, mMyChannelItems.size() - 1 +
                        COUNT_PRE_MY_HEADER);
            }
        }, ANIM_TIME);
    }

    /**
     * Moves the entity from the other list to the end of the my list. Returns the old adapter
     * position, or -1 when nothing was moved.
     */
    private int processItemRemoveAdd(OtherViewHolder holder) {
        int tem = holder.getAdapterPosition();
        LogSync.e("运动越界 ---mMyChannelItems = " + mMyChannelItems.size() + "  COUNT_PRE_OTHER_HEADER= " + COUNT_PRE_OTHER_HEADER);
        // Uses the my size before the add. Example: 3 my items, position 6 gives other index 1.
        int adapterPosition = tem - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (adapterPosition > mOtherChannelItems.size() - 1) {
            return -1;
        }

        // An index of exactly -2 is also rejected.
        if (adapterPosition == -2) {
            return -1;
        }

        LogSync.e("运动越界 ---position = " + tem + "  startPosition= " + adapterPosition);
        ChannelEntity removeChannel = mOtherChannelItems.get(adapterPosition);
        mOtherChannelItems.remove(adapterPosition);
        mMyChannelItems.add(removeChannel);
        // Returns the pre-move adapter position, which callers use as the notifyItemMoved source.
        return tem;
    }

    /**
     * 创建动画层
     *
     * @param parent
     * @param recyclerView
     * @param view
     * @return
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        // Clearing the old cache first makes the snapshot reflect the cell as it looks now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        // The cache bitmap is copied because disabling the cache just below releases it.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        recyclerView.getLocationOnScreen(parentLocation);
        // FrameLayout params are used, so the RecyclerView's parent is expected to accept them.
        // The left margin is the cell's screen x, and the top margin is its y relative to the
        // RecyclerView's top.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        ((FrameLayout.LayoutParams) layoutParams).setMargins(location[0], location[1] - parentLocation[1], 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    /**
     * Called during a drag with adapter positions. Both are expected to lie in the my section, 1
     * to size; this method does not check them.
     */
    @Override
    public void onItemMove(int starPos, int endPos) {
        //adapter的Index所以需要减1
        ChannelEntity fromChannel = mMyChannelItems.get(starPos - 1);
        // Remove and then insert at the target index keeps the other items in order. Example:
        // moving 1 to 3 turns A,B,C into B,C,A.
        mMyChannelItems.remove(starPos - 1);
        mMyChannelItems.add(endPos - 1, fromChannel);
        //交换动画
        notifyItemMoved(starPos, endPos);
    }

    /**
     * Receives taps on my items outside edit mode, with a zero-based my index.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int postion);
    }

    /**
     * Receives the live my list, not a copy.
     */
    public interface OnMyFinishChannelListener {
        void onFinish(List<ChannelEntity> mMyChannelItems);
    }

    /**
     * Holds the header's edit/done text, which both the click handler and onBindViewHolder update.
     */
    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }
    }

    /**
     * Also reacts to drag selection by switching the text background.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView textView;
        private ImageView imgEdit;
        private ImageView ivType;
        private RelativeLayout llayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            ivType = (ImageView) itemView.findViewById(R.id.ivType);
            llayout = (RelativeLayout) itemView.findViewById(R.id.llayout);
        }

        /**
         * Called when a drag picks this cell up: the pressed background is shown.
         */
        @Override
        public void onItemSelected() {
            textView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        /**
         * Called when the drag ends: the normal background is restored.
         */
        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_channel);
        }
    }

    /**
     * The icon view id here differs from the one in MyViewHolder.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout llayout;
        private ImageView ivType;
        private ImageView imgEdit;

        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            ivType = (ImageView) itemView.findViewById(R.id.ivType2);
            llayout = (RelativeLayout) itemView.findViewById(R.id.llayout);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }
    }

    /**
     * Changes only attached children at once. Cells bound later read isEditMode in
     * onBindViewHolder. Views without img_edit, such as the headers, are skipped by the null
     * check.
     */
    private void startEditMode(RecyclerView parent) {
        isEditMode = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View childAt = parent.getChildAt(i);
            final ImageView imgEdit = (ImageView) childAt.findViewById(R.id.img_edit);
            if (null != imgEdit) {
                imgEdit.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * The reverse of startEditMode: the flag is cleared and the edit icons on attached cells are
     * hidden.
     */
    private void cancelEditMode(RecyclerView parent) {
        isEditMode = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View childAt = parent.getChildAt(i);
            final ImageView imgEdit = (ImageView) childAt.findViewById(R.id.img_edit);
            if (null != imgEdit) {
                imgEdit.setVisibility(View.INVISIBLE);

            }
        }

    }

    private TranslateAnimation getTranslateAnimator(float fromXDelta, float fromYDelta) {
        // Moves from the view's own spot (0 relative to self) to the given absolute pixel offsets.
        // The parameters are therefore end offsets.
        TranslateAnimation translateAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, fromXDelta,
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, fromYDelta);
        translateAnimator.setDuration(ANIM_TIME);
        // Fill-after holds the snapshot at its end point until onAnimationEnd removes it.
        translateAnimator.setFillAfter(true);
        return translateAnimator;
    }

    /**
     * The two setters share this name and are told apart by parameter type; this one sets the tap
     * listener.
     */
    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener mChannelItemClickListener) {
        this.mChannelItemClickListener = mChannelItemClickListener;
    }

    /**
     * This overload sets the finish listener, not a click listener.
     */
    public void setOnMyChannelItemClickListener(OnMyFinishChannelListener onMyFinishChannelListener) {
        this.onMyFinishChannelListener = onMyFinishChannelListener;
    }
}
