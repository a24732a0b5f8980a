/*
 * Shows the band language setting screen: onCreate only inflates its layout on top of the base
 * activity's setup, and the RecyclerView field is not bound here.
 */
package com.qd.beatxp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.seltavan.beatxp.R;

public class BeatMultiLanguageActivity extends BaseDrawsActivity{
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_language_setting);
    }
}
