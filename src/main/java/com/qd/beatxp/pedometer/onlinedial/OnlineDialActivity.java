package com.qd.beatxp.pedometer.onlinedial;

import android.content.Intent;
import android.os.Bundle;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.seltavan.beatxp.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yc.dizo.fragment.OnlineDialFragment;

/**
 * 表盘页面: hosts OnlineDialFragment (watch center / custom / my watch), opened from the device page.
 */
public class OnlineDialActivity extends BaseDrawsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_dial_host);
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.online_dial_container, OnlineDialFragment.getInstance())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The custom page starts the crop screen with this activity, so the cropped photo comes
        // back here and goes on to the page (through OnlineDialFragment).
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            OnlineDialFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }
}
