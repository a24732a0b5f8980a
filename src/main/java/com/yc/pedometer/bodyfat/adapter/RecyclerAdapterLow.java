/*
 * Shows body data as one flat RecyclerView list where each item's type picks its row: 0 for a
 * parent row, 1 for a child row. Parent rows get the shared click listener. Expanding a parent
 * builds a child item from the parent's fields and inserts it just after the parent, and hiding
 * removes the item just after it. Both actions change the same list that getItemCount and binding
 * read, then notify the adapter and may ask the scroll listener to move.
 */
package com.yc.pedometer.bodyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.log.LogBody;
import com.seltavan.beatxp.R;

import java.util.List;

/**
 * 低配
 */
public class RecyclerAdapterLow extends RecyclerView.Adapter<BodyBaseViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list reference is kept as is, so add and remove change that same list.
     */
    private List<BodyDataBean> dataBeanList;
    private OnScrollListener mOnScrollListener;

    public RecyclerAdapterLow(Context context, List<BodyDataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BodyBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall back to the parent layout, so every type gets a holder.
        switch (viewType) {
            case 0:
                View parentView = mInflater.inflate(R.layout.recycleview_item_parent, parent, false);
                return new BodyParentViewHolder(context, parentView);
            case 1:
                View childView = mInflater.inflate(R.layout.recycleview_item_child, parent, false);
                return new BodyChildViewHolder(context, childView);
            default:
                View inflate1 = mInflater.inflate(R.layout.recycleview_item_parent, parent, false);
                return new BodyParentViewHolder(context, inflate1);
        }
    }

    @Override
    public void onBindViewHolder(BodyBaseViewHolder holder, int position) {
        // The cast in each case relies on onCreateViewHolder having made the matching holder for
        // this type; types other than 0 and 1 are left unbound.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                BodyParentViewHolder parentViewHolder = (BodyParentViewHolder) holder;
                // Only parent rows get the click listener, because only they can expand or
                // collapse.
                parentViewHolder.bindView(dataBeanList.get(position), position, itemClickListener);
                break;
            case 1:
                BodyChildViewHolder childViewHolder = (BodyChildViewHolder) holder;
                childViewHolder.bindView(dataBeanList.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's view type is whatever type the bean holds, so beans must use 0 or 1 to get a
        // matching layout.
        return dataBeanList.get(position).getType();
    }

    public void add(BodyDataBean dataBean, int position) {
        dataBeanList.add(position, dataBean);
        // The list is changed before the notify so the adapter sees the new size.
        notifyItemInserted(position);
    }

    protected void remove(int position) {
        dataBeanList.remove(position);
        notifyItemRemoved(position);
    }

    protected int getCurrentPosition(String pId) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            // Matching ignores case and returns the first matching index, or -1 if none matches; a
            // null pId throws.
            if (pId.equalsIgnoreCase(dataBeanList.get(i).getID())) {
                return i;
            }
        }
        return -1;
    }

    private BodyItemClickListener itemClickListener = new BodyItemClickListener() {
        @Override
        public void onExpandChildren(BodyDataBean bean) {
            int currentPosition = getCurrentPosition(bean.getID());
            LogBody.i("low onExpandChildren =" + currentPosition);
            BodyDataBean dataBean = getChildDataBean(bean);
            if (dataBean == null) return;
            // The child goes right after its parent, e.g. a parent at 2 gets its child at 3.
            add(dataBean, currentPosition + 1);
            // After the insert, size minus 2 is the parent only when the new child is last; e.g.
            // with three parents, expanding index 2 makes the size 4, so it scrolls to 3 to show
            // the child.
            if (currentPosition == dataBeanList.size() - 2) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.scrollTo(currentPosition + 1);
                }
            }
        }

        @Override
        public void onHideChildren(BodyDataBean bean) {
            int currentPosition = getCurrentPosition(bean.getID());
            LogBody.i("low onHideChildren =" + currentPosition);
            // When the bean's child bean is null, nothing is removed and no scroll happens.
            if (bean.getChildBean() == null) return;
            // This assumes the row right after the parent is its open child.
            remove(currentPosition + 1);
            if (mOnScrollListener != null) {
                mOnScrollListener.scrollTo(currentPosition);
            }
        }
    };

    // Builds the expanded child row from the parent's data
    private BodyDataBean getChildDataBean(BodyDataBean dataBean) {
        BodyDataBean dataBeanChild = new BodyDataBean();
        // Type 1 makes the new item bind as a child row.
        dataBeanChild.setType(1);
        dataBeanChild.setParentLeftTxt(dataBean.getParentLeftTxt());
        dataBeanChild.setParentRightTxt(dataBean.getParentRightTxt());
        dataBeanChild.setChildLeftTxt(dataBean.getChildLeftTxt());
        dataBeanChild.setChildRightTxt(dataBean.getChildRightTxt());
        dataBeanChild.setParentLeftIcon(dataBean.getParentLeftIcon());
        dataBeanChild.setCompositionType(dataBean.getCompositionType());
        dataBeanChild.setDressStatus(dataBean.getDressStatus());
        dataBeanChild.setInterval(dataBean.getInterval());
        dataBeanChild.setDegreeName(dataBean.getDegreeName());
        dataBeanChild.setSectionCount(dataBean.getSectionCount());
        return dataBeanChild;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    /**
     * The host implements this to scroll the list to the given row after an expand or collapse.
     */
    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
