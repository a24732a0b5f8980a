/*
 * Shows a list of BodyDataBean rows where type 0 is a parent summary and type 1 is the detail row
 * directly below its parent; each row's view type comes straight from its bean's getType. The
 * adapter keeps the list it is given and changes it in place through add and remove. Parent
 * holders receive itemClickListener: expanding builds a child bean from the parent and inserts it
 * right after the parent, and hiding removes the row after it. The isCreate flag skips the notify
 * calls when the change happens during binding, and an optional OnScrollListener is asked to
 * scroll after these changes.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.pedometer.bodyfat.adapter.BodyBaseViewHolder;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.log.LogEcg;
import com.seltavan.beatxp.R;

import java.util.List;

public class EcgRecyclerAdapter extends RecyclerView.Adapter<BodyBaseViewHolder> {
    private LayoutInflater mInflater;
    private List<BodyDataBean> dataBeanList;
    private OnScrollListener mOnScrollListener;
    private Context context;

    public EcgRecyclerAdapter(Context context, List<BodyDataBean> dataBeanList) {
        this.context = context;
        // The list is held, not copied, so inserts and removals here also change the caller's
        // list.
        this.dataBeanList = dataBeanList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public BodyBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BodyBaseViewHolder rHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.ecg_recycleview_item_parent, parent, false);
                rHolder = new EcgParentViewHolder(context, view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.ecg_recycleview_item_child, parent, false);
                rHolder = new EcgChildViewHolder(context, view);
                break;
            // Any type other than 0 or 1 gets a parent layout, but onBindViewHolder binds nothing
            // for such a row.
            default:
                view = mInflater.inflate(R.layout.ecg_recycleview_item_parent, parent, false);
                rHolder = new EcgParentViewHolder(context, view);
                break;
        }

        return rHolder;
    }

    @Override
    public void onBindViewHolder(BodyBaseViewHolder holder, int position) {
        // The casts depend on onCreateViewHolder pairing type 0 with EcgParentViewHolder and type
        // 1 with EcgChildViewHolder.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ((EcgParentViewHolder) holder).bindView(dataBeanList.get(position), position, itemClickListener);
                break;

            case 1:
                ((EcgChildViewHolder) holder).bindView(dataBeanList.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataBeanList.get(position).getType();
    }

    /**
     * position must be between 0 and the list size. With isCreate true the caller is inside a
     * bind, where RecyclerView would throw IllegalStateException on a notify call, so only the
     * list is changed.
     */
    public void add(BodyDataBean data, int position, boolean isCreate) {
        dataBeanList.add(position, data);
        if (!isCreate) {
            notifyItemInserted(position);
        }
    }

    /**
     * Removes the bean at pos; as in add, isCreate true skips notifyItemRemoved because the call
     * comes from within a bind.
     */
    protected void remove(int pos, boolean isCreate) {
        dataBeanList.remove(pos);
        if (!isCreate) {
            notifyItemRemoved(pos);
        }
    }

    /**
     * Returns the index of the first bean whose ID matches ignoring case, or -1 when none does; id
     * must not be null.
     */
    protected int getCurrentPosition(String id) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (id.equalsIgnoreCase(dataBeanList.get(i).getID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the parent's display fields into a new type-1 bean; the ID, expand state and child
     * bean are not copied.
     */
    private BodyDataBean getChildDataBean(BodyDataBean parentBean) {
        BodyDataBean dataBean = new BodyDataBean();
        dataBean.setType(1);
        dataBean.setParentLeftTxt(parentBean.getParentLeftTxt());
        dataBean.setParentRightTxt(parentBean.getParentRightTxt());

        dataBean.setChildLeftTxt(parentBean.getChildLeftTxt());
        dataBean.setChildRightTxt(parentBean.getChildRightTxt());

        dataBean.setParentLeftIcon(parentBean.getParentLeftIcon());
        dataBean.setCompositionType(parentBean.getCompositionType());
        dataBean.setDressStatus(parentBean.getDressStatus());
        dataBean.setInterval(parentBean.getInterval());
        dataBean.setDegreeName(parentBean.getDegreeName());
        dataBean.setSectionCount(parentBean.getSectionCount());
        return dataBean;
    }

    private EcgItemClickListener itemClickListener = new EcgItemClickListener() {
        @Override
        public void onExpandChildren(BodyDataBean parentBean, boolean isCreate) {
            int parentPosition = getCurrentPosition(parentBean.getID());
            LogEcg.i("Caveart onExpandChildren =" + parentPosition);
            // A rebound expanded parent already has its child row right below it.
            if (parentPosition + 1 < dataBeanList.size() && getItemViewType(parentPosition + 1) == 1) {
                return;
            }
            BodyDataBean dataBean = getChildDataBean(parentBean);
            if (dataBean == null) {
                return;
            }
            add(dataBean, parentPosition + 1, isCreate);
            // Scrolls only when the new child is the last row: after inserting into a list of
            // five, a parent at index 3 puts its child at 4, and scrollTo(4) brings the new row
            // into view.
            if (parentPosition == dataBeanList.size() - 2) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.scrollTo(parentPosition + 1);
                }
            }
        }

        @Override
        public void onHideChildren(BodyDataBean parentBean, boolean isCreate) {
            int parentPosition = getCurrentPosition(parentBean.getID());
            LogEcg.i("Caveart onHideChildren =" + parentPosition);
            // Nothing is removed when the parent has no child bean set, even if a child row is
            // shown, nor when no child row is below it (a rebound collapsed parent).
            if (parentBean.getChildBean() == null || parentPosition + 1 >= dataBeanList.size()
                    || getItemViewType(parentPosition + 1) != 1) {
                return;
            }
            remove(parentPosition + 1, isCreate);
            // The scroll request follows every removal, including those made while a collapsed
            // parent is being bound.
            if (mOnScrollListener != null) {
                mOnScrollListener.scrollTo(parentPosition);
            }
        }
    };

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * Implemented by the screen that owns the RecyclerView to move it to an adapter index.
     */
    public interface OnScrollListener {
        void scrollTo(int index);
    }
}
