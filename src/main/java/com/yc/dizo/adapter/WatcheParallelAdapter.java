/*
 * Draws each WatcheListBean as a tile with its title and a rounded preview image loaded by Glide.
 * Image loading sits in a try block, so a failure there is printed and the row keeps its title.
 */
package com.yc.dizo.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qd.beatxp.pedometer.MyApplication;
import com.yc.dizo.bean.WatcheListBean;
import com.seltavan.beatxp.R;

import java.util.List;

public class WatcheParallelAdapter extends BaseQuickAdapter<WatcheListBean, BaseViewHolder> {
    @BindView(R.id.ivBiaoPan)
    RoundedImageView ivBiaoPan;
    @BindView(R.id.watche_title)
    TextView watche_title;
    private Context context;

    public WatcheParallelAdapter(int layoutResId, Context context, @Nullable List<WatcheListBean> data) {
        super(layoutResId, data);
    }

    public WatcheParallelAdapter(Context context, List<WatcheListBean> data) {
        this(R.layout.xxitemwatch, context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WatcheListBean item) {
        // The title is set before the try block, so it shows even if image setup throws.
        watche_title = helper.getView(R.id.watche_title);
        watche_title.setText(item.getTitle());
        try {
            ivBiaoPan = helper.getView(R.id.ivBiaoPan);

            // ALL caches both the downloaded source and the decoded result on disk, so scrolling
            // back reuses the images.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide is tied to the application context, and default_dial shows until the preview
            // arrives or when it cannot load.
            Glide.with(MyApplication.getContext())
                    .load(item.getPreview())
                    .apply(options)
                    .placeholder(R.drawable.default_dial)
                    .into(ivBiaoPan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
