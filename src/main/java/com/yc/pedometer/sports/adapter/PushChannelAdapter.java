/*
 * Backs a RecyclerView with two sections of ChannelEntity items: a selected list under a first
 * header and an available list under a second header. Adapter position 0 is the first header,
 * positions 1..n are the n selected items, n+1 is the second header and the rest are available
 * items. In edit mode, tapping an item's edit icon moves it between the two lists, bounded by
 * minShow and maxShow, while a bitmap copy of the row slides toward its new slot. Selected rows
 * can also be reordered by drag through the supplied ItemTouchHelper, and the data side of each
 * drag step arrives through onItemMove. Both lists are held by reference and changed in place, and
 * the finish listener receives the selected list when editing ends or saveChannel is called.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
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

/**
 * 频道管理适配器
 */

public class PushChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * View types returned by getItemViewType; each header type occupies exactly one position.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Starts true, so rows first bind with edit icons visible and the header showing the done
     * label; changed only by startEditMode and cancelEditMode.
     */
    private boolean isEditMode = true;

    private LayoutInflater mInflater;
    private List<ChannelEntity> mMyChannelItems;
    private List<ChannelEntity> mOtherChannelItems;
    /**
     * Duration of the slide animation in milliseconds, also used as the delay before the deferred
     * move notification.
     */
    private static final long ANIM_TIME = 360L;
    /**
     * A move on the drag handle must come more than this many milliseconds after the press before
     * it starts a drag.
     */
    private static final long SPACE_TIME = 100L;
    /**
     * Time of the last ACTION_DOWN on a drag handle, reset to 0 on up or cancel.
     */
    private long startTime;
    private ItemTouchHelper mItemTouchHelper;
    private OnMyChannelItemClickListener mChannelItemClickListener;//频道列表点击监听
    /**
     * Public and also settable through the overloaded setter; called with the selected list when
     * editing ends or saveChannel runs.
     */
    public OnMyFinishChannelListener onMyFinishChannelListener;

    private Context context;
    /**
     * Lower and upper bounds on the selected list's size; the defaults 1 and 4 are replaced by
     * stored values in the constructor when the feature check passes.
     */
    private int minShow = 1;
    private int maxShow = 4;
    private int[] drableImage;

    /**
     * Created on the constructing thread, so delayed notifications run on that thread's looper.
     */
    private Handler delayHandler = new Handler();

    /**
     * Header rows before each section: one before the selected items, two before the available
     * items; these offsets turn adapter positions into list indexes.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    private static final int COUNT_PRE_OTHER_HEADER = 2;

    /**
     * Both lists are stored as given, not copied, so every move below edits the caller's lists in
     * place.
     */
    public PushChannelAdapter(Context context, ItemTouchHelper mItemTouchHelper, List<ChannelEntity>
            mMyChannelItems, List<ChannelEntity> mOtherChannelItems) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = mItemTouchHelper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
        this.context = context;

        // Only when this feature check passes are the bounds read from SPUtil; otherwise 1 and 4
        // stay.
        if (GetFunctionList.isSupportFunction_Sixth(8192)) {
            minShow = SPUtil.getInstance().getSportManagementShowMinSports();
            maxShow = SPUtil.getInstance().getSportManagementShowMaxSports();
        }


    }

    /**
     * Swaps in new list references and rebinds every row; edit mode is left as it was.
     */
    public void setData(List<ChannelEntity> mMyChannelItems, List<ChannelEntity> mOtherChannelItems) {
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {//群组头部
            return TYPE_MY_CHANNEL_HEADER;
        }
        if (position == mMyChannelItems.size() + 1) {//移动头部
            return TYPE_OTHER_CHANNEL_HEADER;
        }
        if (position > 0 && position < mMyChannelItems.size() + 1) {//群组内容
            return TYPE_MY;
        }
        return TYPE_OTHER;//移动内容
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Listeners are attached once per holder here and read the holder's current adapter
        // position when they fire, so they stay correct after rows move.
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                View headerView = mInflater.inflate(R.layout.item_movement_already_push, parent, false);
                final MyChannelHeaderViewHolder holder = new MyChannelHeaderViewHolder(headerView);
                // Toggles edit mode for the whole list; leaving it reports the current selected
                // list to the finish listener.
                holder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑
                        if (!isEditMode) {
                            startEditMode((RecyclerView) parent);
                            holder.tvBtnEdit.setText(R.string.goal_done);//完成
                        } else {
                            //非编辑
                            cancelEditMode((RecyclerView) parent);
                            holder.tvBtnEdit.setText(R.string.edit);//编辑
                            if (onMyFinishChannelListener != null) {
                                onMyFinishChannelListener.onFinish(mMyChannelItems);
                            }
                        }
                    }
                });
                return holder;
            case TYPE_MY: {
                View myView = mInflater.inflate(R.layout.item_movement_already_menu, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(myView);
                // In edit mode, moves this item out of the selected list; outside it, forwards the
                // click with the index in the selected list, which is the adapter position minus
                // the header.
                myHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        //移动到其他群组条目
                        int position = myHolder.getAdapterPosition();
                        if (isEditMode) {//编辑模式
                            // When the feature check passes but the device is reported
                            // disconnected, a dialog is shown and nothing moves.
                            if (!SPUtil.getInstance().getBleConnectStatus() && GetFunctionList.isSupportFunction_Sixth(8192)) {

                                ShowAlphaDialog.show(1, GlobalVariable.currentActivity);
                                return;
                            }else {

                                // Refuses to go below minShow: with minShow 1 and one selected
                                // item the toast appears and the item stays.
                                if (mMyChannelItems.size() <= minShow) {
                                    String more = String.format(StringUtil.getInstance().getStringResources(R.string.leastRemainOne), minShow);
                                    Utils.showToast(MyApplication.getContext(), more);
                                    return;
                                }

                                RecyclerView recyclerView = (RecyclerView) parent;
                                //获取其他群组第一条的位置
                                View targetView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + 2);
                                View currentView = recyclerView.getLayoutManager().findViewByPosition(position);

                                if (recyclerView.indexOfChild(targetView) >= 0) {
                                    int x, y;
                                    int spanCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                                    if ((mMyChannelItems.size() - 1) % spanCount == 0) {
                                        //如果正好是单行
                                        View nextTarget = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + 2 - 1);
                                        x = nextTarget.getLeft();
                                        y = nextTarget.getTop();
                                    } else {
                                        //没有占满行的
                                        x = targetView.getLeft();
                                        y = targetView.getTop();
                                    }

                                    // The data move comes first; currentView still holds its old
                                    // left and top because no layout pass has run yet, so the
                                    // slide is measured from the row's old spot.
                                    moveMyToOther(myHolder);
                                    startAnimation(recyclerView, currentView, x, y);
                                } else {
                                    // The first available row is not laid out, so the item moves
                                    // without animation.
                                    moveMyToOther(myHolder);
                                }
                            }
                        } else {
                            //非编辑模式下，回调点击事件
                            mChannelItemClickListener.onItemClick(v, position - 1);
                        }
                    }
                });
                // A long press on the handle enters edit mode if needed and then starts a drag.
                myHolder.ivType.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        if (!isEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView);
                            // The header text is set directly only when the first attached child
                            // is the header at position 0; otherwise the header gets the done
                            // label when it is next bound.
                            View view = recyclerView.getChildAt(0);
                            if (view == recyclerView.getLayoutManager().findViewByPosition(0)) {
                                TextView textView = (TextView) view.findViewById(R.id.tv_btn_edit);
                                textView.setText(R.string.goal_done);//完成
                            }
                        }
                        //通知ItemTouchHelper开启拖动
                        mItemTouchHelper.startDrag(myHolder);
                        return true;
                    }
                });
                // Outside edit mode every event is passed on; returning false never consumes the
                // touch, so the long-click listener above still fires.
                myHolder.ivType.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    startTime = 0;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // A move within 100 ms of the press is ignored; a later one
                                    // starts a drag without waiting for the long press.
                                    if (System.currentTimeMillis() - startTime <= SPACE_TIME) {
                                        return false;
                                    }
                                    //通知ItemTouchHelper开启拖动
                                    mItemTouchHelper.startDrag(myHolder);
                                    return false;
                            }
                        }
                        return false;
                    }
                });
                return myHolder;
            }
            case TYPE_OTHER_CHANNEL_HEADER:
                View otherheaderView = mInflater.inflate(R.layout.item_movement_can_push, parent, false);
                // The second header binds no data, so a bare holder is enough.
                return new RecyclerView.ViewHolder(otherheaderView) {
                };
            case TYPE_OTHER:
                View otherView = mInflater.inflate(R.layout.item_other_can_push, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(otherView);

                // Moves an available item to the end of the selected list, bounded by maxShow,
                // after the same connection check the selected rows use.
                otherHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtil.getInstance().getBleConnectStatus() && GetFunctionList.isSupportFunction_Sixth(8192)) {

                            ShowAlphaDialog.show(1, GlobalVariable.currentActivity);
                            return;
                        }else {

                            //移动到我的群组条目
                            if (mMyChannelItems.size() >= maxShow) {
                                String more = String.format(StringUtil.getInstance().getStringResources(R.string.sport_management_most_tip), maxShow);
                                Utils.showToast(MyApplication.getContext(), more);
                                return;
                            }

                            RecyclerView recyclerView = (RecyclerView) parent;
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            int position = otherHolder.getAdapterPosition();
                            View currentView = layoutManager.findViewByPosition(position);

                            // Position n is the last selected item; the moved row lands just after
                            // it.
                            View targetView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);

                            if (recyclerView.indexOfChild(targetView) >= 0) {
                                int x, y;
                                x = targetView.getLeft();
                                y = targetView.getTop();
                                // Equals n+1, the second header's current position, which becomes
                                // the moved item's slot after the move.
                                int nextPosition = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;
                                int spanCount = ((LinearLayoutManager) layoutManager).getOrientation();

                                if ((nextPosition - 1) % spanCount == 0) {
                                    //如果正好是单行
                                    View nextTargetView = layoutManager.findViewByPosition(nextPosition);
                                    x = nextTargetView.getLeft();
                                    y = nextTargetView.getTop();
                                } else {
                                    //没有占满行的
                                    x += targetView.getWidth();
                                    // 判断是否是添加到那一行第一个
                                    if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == getItemCount() - 1) {
                                        int otherPosition = getItemCount() - 1;
                                        // Equals the available list size minus one: with 2
                                        // selected and 9 positions, it is 8 - 2 - 2 = 4.
                                        int count = otherPosition - mMyChannelItems.size() - 2;
                                        if (count % spanCount == 0) {
                                            //如果正好是单行
                                            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                                                if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                                                    y = y;
                                                } else {
                                                    // Distance the first attached child is scrolled
                                                    // above the top padding, added so the target
                                                    // accounts for a partly hidden first row.
                                                    int offset = -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                                    y += offset;
                                                }
                                            } else {
                                                y += targetView.getHeight();
                                            }

                                        }
                                    } else {
                                        System.out.println("current--No");
                                    }
                                }

                                // When the tapped row is the last visible one and neither
                                // remainder below is zero, the adapter notification waits for the
                                // animation to end.
                                if (position == ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()) {
                                    if ((position - mMyChannelItems.size() - 2) % spanCount != 0 && (nextPosition - 1) % spanCount != 0) {
                                        //非整行的时候，添加延时处理
                                        moveOtherToMyWithDelay(otherHolder);
                                    } else {
                                        moveOtherToMy(otherHolder);
                                    }
                                } else {
                                    moveOtherToMy(otherHolder);
                                }
                                // Runs after the data change but before any layout, so
                                // currentView's coordinates are still those of the tapped row.
                                startAnimation(recyclerView, currentView, x, y);
                            } else {
                                // No laid-out target row, so the move happens without animation.
                                moveOtherToMy(otherHolder);
                            }
                        }
                    }
                });
                return otherHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Adapter positions map back to list indexes through the header offsets; icon visibility
        // follows isEditMode, so rows bound off screen match the mode set by startEditMode or
        // cancelEditMode.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).textView.setText(mMyChannelItems.get(position - 1).getName());
            if (isEditMode) {
                ((MyViewHolder) holder).imgEdit.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).imgEdit.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof OtherViewHolder) {
            if (isEditMode) {
                ((OtherViewHolder) holder).imgEdit.setVisibility(View.VISIBLE);
            } else {
                ((OtherViewHolder) holder).imgEdit.setVisibility(View.INVISIBLE);
            }

            mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getId();

            ((OtherViewHolder) holder).textView.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getName());

        } else if (holder instanceof MyChannelHeaderViewHolder) {
            if (isEditMode) {
                ((MyChannelHeaderViewHolder) holder).tvBtnEdit.setText(R.string.goal_done);
            } else {
                ((MyChannelHeaderViewHolder) holder).tvBtnEdit.setText(R.string.edit);
            }
        }
    }

    /**
     * Collects the selected items' ids in display order; Math.toIntExact throws
     * ArithmeticException for an id outside the int range instead of truncating it.
     */
    public List<Integer> getselectData() {
        List<Integer> selData = new ArrayList<>();
        for (ChannelEntity entity : mMyChannelItems) {
            selData.add(Math.toIntExact(entity.getId()));
            MultipleSportsModesUtils.LLogI("getselectData =" + entity.getName());
        }
        return selData;
    }

    /**
     * Reports the selected list without changing edit mode; does nothing when no finish listener
     * is set.
     */
    public void saveChannel() {
        if (onMyFinishChannelListener != null) {

            onMyFinishChannelListener.onFinish(mMyChannelItems);
        }
    }

    @Override
    public int getItemCount() {
        // Selected plus available items plus the two header rows: with 3 and 5 items this is 10.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }


    /**
     * Slides a bitmap copy of currentView to (x, y) in the RecyclerView's coordinates and hides
     * the real row meanwhile; the deltas are taken from currentView's left and top.
     */
    private void startAnimation(RecyclerView recyclerView, final View currentView, float x, float y) {

        // The copy goes into the RecyclerView's parent so it draws over the list instead of being
        // laid out as a list child.
        final ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        final ImageView mirrorView = addMirrorView(viewGroup, recyclerView, currentView);

        float deltaX = x - currentView.getLeft();
        float deltaY = y - currentView.getTop();

        Animation animation = getTranslateAnimator(deltaX, deltaY);
        currentView.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the copy and shows the real row again, but only if the row is still
                // invisible.
                viewGroup.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Removes the item at index position - 1 and puts it first in the available list. With 3
     * selected items, the item at position 2 leaves index 1; 2 remain, so it moves to position 4,
     * just after the second header at 3.
     */
    private void moveMyToOther(MyViewHolder myHolder) {
        //我的群组—>其它群组
        int position = myHolder.getAdapterPosition();
        int beginPosition = position - 1;
        // Returns without change when the index lies past the end of the selected list.
        if (beginPosition > mMyChannelItems.size() - 1) {
            return;
        }
        ChannelEntity removeChannel = mMyChannelItems.get(beginPosition);
        mMyChannelItems.remove(beginPosition);

        mOtherChannelItems.add(0, removeChannel);
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }

    /**
     * Notifies a move from the old position to n after the append, the last selected slot: with 2
     * selected items, position 5 moves to 3.
     */
    private void moveOtherToMy(OtherViewHolder otherHolder) {
        //其它群组—>我的群组
        int oldPosition = processItemRemoveAdd(otherHolder);
        if (oldPosition == -1) {
            return;
        }
        notifyItemMoved(oldPosition, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    private void moveOtherToMyWithDelay(OtherViewHolder otherHolder) {
        //其它群组—>我的群组
        final int oldPosition = processItemRemoveAdd(otherHolder);
        if (oldPosition == -1) {
            return;
        }
        // The lists change at once, but the move notification is posted ANIM_TIME later, matching
        // the slide animation's duration.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(oldPosition, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
            }
        }, ANIM_TIME);
    }

    /**
     * Moves the holder's item from the available list to the end of the selected list and returns
     * its old adapter position, or -1 with no change if the index is past the end. The index uses
     * n before the append: with 2 selected items, position 5 gives index 1.
     */
    private int processItemRemoveAdd(OtherViewHolder otherHolder) {
        int position = otherHolder.getAdapterPosition();
        int beginPosition = position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (beginPosition > mOtherChannelItems.size() - 1) {
            return -1;
        }
        ChannelEntity removeChannel = mOtherChannelItems.get(beginPosition);
        mOtherChannelItems.remove(beginPosition);
        mMyChannelItems.add(removeChannel);
        return position;
    }

    /**
     * Builds an ImageView holding a copy of the row's drawing cache, sized to that bitmap, and
     * adds it to parent. The left margin is the row's screen x and the top margin is its screen y
     * minus the RecyclerView's, so placement relies on parent honoring FrameLayout margins.
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        // Clearing the old cache makes the snapshot show the row's current content; createBitmap
        // copies the cache so the image stays valid after caching is turned off.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int[] parentLocations = new int[2];
        recyclerView.getLocationOnScreen(parentLocations);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap
                .getHeight());
        params.setMargins(locations[0], locations[1] - parentLocations[1], 0, 0);
        parent.addView(mirrorView, params);
        return mirrorView;
    }


    @Override
    public void onItemMove(int starPos, int endPos) {
        //数据交换顺序变换
        ChannelEntity channelItem = mMyChannelItems.get(starPos - COUNT_PRE_MY_HEADER);
        mMyChannelItems.remove(starPos - COUNT_PRE_MY_HEADER);
        mMyChannelItems.add(endPos - COUNT_PRE_MY_HEADER, channelItem);
        notifyItemMoved(starPos, endPos);
    }

    /**
     * Sets the flag and updates attached rows directly; rows without img_edit, such as the
     * headers, are skipped, and detached rows take the mode in onBindViewHolder.
     */
    private void startEditMode(RecyclerView parentView) {
        isEditMode = true;
        int childCount = parentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parentView.getChildAt(i);
            ImageView imgEdit = (ImageView) view.findViewById(R.id.img_edit);
            if (imgEdit != null) {
                imgEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counterpart of startEditMode that clears the flag and hides the edit icons.
     */
    private void cancelEditMode(RecyclerView parentView) {
        isEditMode = false;
        int childCount = parentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parentView.getChildAt(i);
            ImageView imgEdit = (ImageView) view.findViewById(R.id.img_edit);
            if (imgEdit != null) {
                imgEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holder for an available item; only textView and imgEdit are used by this adapter.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView ivType;
        private RelativeLayout llayout;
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
     * Holder for a selected item; ivType is the drag handle and imgEdit moves the item out. Its
     * OnDragVHListener callbacks do nothing.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        private TextView textView;
        private RelativeLayout llayout;
        private ImageView ivType, imgEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            ivType = (ImageView) itemView.findViewById(R.id.ivType);
            llayout = (RelativeLayout) itemView.findViewById(R.id.llayout);

        }

        /**
         * Item被选中时候回调
         */
        @Override
        public void onItemSelected() {
        }

        /**
         * 拖拽结束后回调
         */
        @Override
        public void onItemFinish() {
        }
    }


    /**
     * Holds the header's edit/done toggle button.
     */
    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }
    }

    /**
     * 获得移动的动画
     *
     * @return 平移动画
     */
    private TranslateAnimation getTranslateAnimator(float toXDelta, float toYDelta) {
        // Translation from the view's own start to an absolute pixel offset; fillAfter holds the
        // end position until the copy is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, toXDelta, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, toYDelta);
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }


    /**
     * 设置频道列表项的监听
     *
     * @param listener OnMyChannelItemClickListener
     */
    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        // Receives clicks on selected items outside edit mode; it is called without a null check,
        // so it must be set before such a click.
        mChannelItemClickListener = listener;
    }

    /**
     * Overload of the same name that sets the finish listener instead; the argument type picks
     * which field is set.
     */
    public void setOnMyChannelItemClickListener(OnMyFinishChannelListener listener) {
        onMyFinishChannelListener = listener;
    }


    /**
     * 我的频道被点击去监听
     */
    public interface OnMyChannelItemClickListener {
        /**
         * 我的频道条目被点击回调
         *
         * @param position 点击Item的位置
         */
        void onItemClick(View view, int position);
    }

    /**
     * 频道编辑完成回调
     */
    public interface OnMyFinishChannelListener {
        /**
         * Receives the adapter's live selected list, not a copy.
         */
        void onFinish(List<ChannelEntity> myData);
    }

}
