/*
 * A RecyclerView adapter that shows BandLanguageInfo items and hands each row tap to the single
 * listener the caller sets. The caller owns the selection: the adapter only reads each item's
 * isSelect flag, so after changing flags the caller must call notifyData to redraw.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.pedometer.info.BandLanguageInfo;
import com.seltavan.beatxp.R;

import java.util.List;

/**
 * The watch languages, one row each, with a tick on the selected one. A tap is passed to the
 * item listener with the row's position.
 */
public class BandLanguageRecyclerAdapter extends RecyclerView.Adapter<BandLanguageRecyclerAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Replaced wholesale by notifyData; it must not be null, since getItemCount calls size on it.
     */
    private List<BandLanguageInfo> list;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BandLanguageRecyclerAdapter(Context context, List<BandLanguageInfo> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * With no listener set, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void notifyData(List<BandLanguageInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.band_language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BandLanguageInfo info = list.get(position);
        holder.tv_language_name.setText(info.getLanguageName());
        // INVISIBLE rather than GONE keeps the tick's space, so selected and unselected rows keep
        // the same layout.
        holder.iv_language_select.setVisibility(info.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after rows move. It can be NO_POSITION (-1) while the row is being
                // removed.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_language_name;
        final ImageView iv_language_select;

        ViewHolder(View view) {
            super(view);
            tv_language_name = view.findViewById(R.id.tv_language_name);
            iv_language_select = view.findViewById(R.id.iv_language_select);
        }
    }
}
