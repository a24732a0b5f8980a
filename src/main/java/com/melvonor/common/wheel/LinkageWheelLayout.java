package com.melvonor.common.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

/**
 * Three wheels side by side fed by a LinkageProvider: the second wheel's items depend on the first
 * wheel's selection and the third's on both. The first and third wheels show only when the
 * provider says so. With linkage on, turning a wheel reloads the wheels to its right.
 */
public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;
    private boolean linkage = true;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstWheelView = addWheel(context);
        secondWheelView = addWheel(context);
        thirdWheelView = addWheel(context);
        firstWheelView.addOnWheelChangedListener(new Reload() {
            @Override
            public void onWheelSelected(WheelView wheel, int position) {
                // setSelectedPosition calls this only when the position actually changes.
                if (linkage && provider != null) {
                    secondWheelView.setData(provider.linkageSecondData(position));
                    // Read after the setData above, which may have clamped the second wheel's
                    // position to its new size.
                    thirdWheelView.setData(provider.linkageThirdData(position, secondWheelView.getCurrentPosition()));
                }
            }
        });
        secondWheelView.addOnWheelChangedListener(new Reload() {
            @Override
            public void onWheelSelected(WheelView wheel, int position) {
                if (linkage && provider != null) {
                    thirdWheelView.setData(provider.linkageThirdData(firstWheelView.getCurrentPosition(), position));
                }
            }
        });
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        // Width 0 with weight 1 gives the three wheels equal shares of the row.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Loads all three wheels from the provider, each at its first item. */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        // Only visibility changes: hidden wheels still get data, and their positions are still
        // passed to the provider.
        firstWheelView.setVisibility(provider.firstLevelVisible() ? View.VISIBLE : View.GONE);
        thirdWheelView.setVisibility(provider.thirdLevelVisible() ? View.VISIBLE : View.GONE);
        firstWheelView.setData(provider.provideFirstData());
        // Listeners fire only if the position changes. The explicit loads below cover a wheel that
        // was already at 0.
        firstWheelView.setSelectedPosition(0);
        secondWheelView.setData(provider.linkageSecondData(0));
        secondWheelView.setSelectedPosition(0);
        thirdWheelView.setData(provider.linkageThirdData(0, 0));
        thirdWheelView.setSelectedPosition(0);
    }

    /**
     * When off, turning a wheel no longer reloads the wheels to its right. setData still loads all
     * three.
     */
    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    /** A listener that reacts to a new selection only. */
    private abstract static class Reload implements OnWheelChangedListener {
        @Override
        public void onWheelScrolled(WheelView wheel, int newValue) {
        }

        @Override
        public void onWheelScrollStateChanged(WheelView wheel, int state) {
        }

        @Override
        public void onWheelLoopFinished(WheelView wheel) {
        }
    }
}
