/*
 * Builds the watch-face category list. Each DataBean row shows a localized title, a horizontal
 * RecyclerView of its WatcheListBean entries drawn by WatcheParallelAdapter, and a more area. A
 * tap on an entry goes to the OnClicktener with that entry, and a tap on the more area goes to the
 * OnMoreLineter with the whole category. Either listener may be left null, and then the tap is
 * ignored. The view fields are shared by all rows and are reassigned from each row's holder on
 * every bind.
 */
package com.yc.dizo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yc.dizo.bean.WatcheBean;
import com.yc.dizo.bean.WatcheListBean;
import com.yc.dizo.http.ConfigureServiceUtils;
import com.seltavan.beatxp.R;

import java.util.List;

public class WatcheClassAdapter extends BaseQuickAdapter<WatcheBean.DataBean, BaseViewHolder> {

    @BindView(R.id.more_layout)
    RelativeLayout moreLayout;
    @BindView(R.id.item_wat_title)
    TextView itemWatTitle;
    @BindView(R.id.list_recyclerview)
    RecyclerView listRecyclerview;

    /**
     * Set only by the two-argument constructor; it feeds the nested LinearLayoutManager and the
     * inner adapter.
     */
    private Context context;
    private OnMoreLineter onMoreLineter;
    private OnClicktener onClicktener;

    public void setOnMoreLineter(OnMoreLineter onMoreLineter) {
        this.onMoreLineter = onMoreLineter;
    }

    public void setOnClicktener(OnClicktener onClicktener) {
        this.onClicktener = onClicktener;
    }

    public WatcheClassAdapter(int layoutResId, Context context, @Nullable List<WatcheBean.DataBean> data) {
        super(layoutResId, data);
    }

    public WatcheClassAdapter(Context context, List<WatcheBean.DataBean> data) {
        this(R.layout.item_watche_class, context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WatcheBean.DataBean item) {
        moreLayout = helper.getView(R.id.more_layout);
        itemWatTitle = helper.getView(R.id.item_wat_title);
        listRecyclerview = helper.getView(R.id.list_recyclerview);
        // A "cn" result from judgeLanguage picks the Chinese name; any other value uses the
        // English name.
        if (ConfigureServiceUtils.judgeLanguage().equals("cn")) {
            itemWatTitle.setText(item.getName());
        } else {
            itemWatTitle.setText(item.getEnname());
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRecyclerview.setLayoutManager(manager);
        // A new inner adapter is made on each bind, so a recycled row shows the current category's
        // entries.
        WatcheParallelAdapter adapter = new WatcheParallelAdapter(context, item.getList());
        listRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onClicktener != null) {
                    // The nested position indexes the same list given to the inner adapter, so
                    // position 2 yields item.getList().get(2).
                    onClicktener.onClicktener(item.getList().get(position));
                }
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreLineter != null) {
                    onMoreLineter.onMoretener(item);
                }
            }
        });
    }

    public interface OnClicktener {
        void onClicktener(WatcheListBean item);
    }

    public interface OnMoreLineter {
        void onMoretener(WatcheBean.DataBean item);
    }
}
