/*
 * Edits a custom watch face and sends it to the watch. The user picks a font colour from a grid or
 * a photo from the gallery. Each change goes through the shared PicUtils singleton, which redraws
 * the face. The redrawn face is shown and kept, and the sync button hands that kept bitmap to a
 * transfer dialog. Opening the screen first clears any background or colour left in PicUtils, so
 * every visit starts from the dial's shipped preview.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.seltavan.beatxp.R;

import java.io.InputStream;

/**
 * 自定义表盘 as a screen of its own: the dial template in use (PicUtils) with a picked photo as
 * background and a picked font colour, sent to the watch through CustomWatchTransferDialog.
 */
public class CustomDialActivity extends BaseDrawsActivity {
    /**
     * Matched in onActivityResult, so only the gallery pick started below is handled there.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Twelve colour resources. A grid position indexes this array both for the adapter and for the
     * colour applied on a tap.
     */
    private final int[] fontColorIdList = {R.color.dialFontColor0, R.color.dialFontColor1, R.color.dialFontColor2,
            R.color.dialFontColor3, R.color.dialFontColor4, R.color.dialFontColor5, R.color.dialFontColor6,
            R.color.dialFontColor7, R.color.dialFontColor8, R.color.dialFontColor9, R.color.dialFontColor10,
            R.color.dialFontColor11};

    GridView xxListView;
    TextView dial_select_pic;
    TextView dial_reset;
    TextView syncWathch;
    ProgressBar progressBar;
    RoundedImageView mergeBitmap;
    private FontColorGirdAdapter mFontColorGirdAdapter;
    /**
     * The face last shown, and the bitmap the sync button sends. It is null when PicUtils had no
     * dial folder or background to draw from.
     */
    private Bitmap mDialPreViewBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dial);
        // Must run before the view fields below are used, since they are touched right after.
        ButterKnife.bind(this);
        mFontColorGirdAdapter = new FontColorGirdAdapter(this, fontColorIdList);
        xxListView.setAdapter(mFontColorGirdAdapter);
        // Passing null as the background keeps any photo already picked. With true, the colour
        // becomes the new font colour: a tap on position 3 resolves dialFontColor3 and redraws the
        // face with it.
        xxListView.setOnItemClickListener((parent, view, position, id) -> {
            mFontColorGirdAdapter.setSeclection(position);
            preview(PicUtils.getInstance().changeDialBackgroundAndColor(this, null, true,
                    getResources().getColor(fontColorIdList[position])));
        });
        // Run at start so that a background or colour stored in the PicUtils singleton by an
        // earlier visit does not carry over.
        resetPreview();
    }

    private void resetPreview() {
        // Ticks the first cell, although the colour is cleared to the dial's own rather than set
        // to that cell's colour.
        mFontColorGirdAdapter.setSeclection(0);
        PicUtils.getInstance().resetDialBackgroundAndColor();
        // Null when no dial folder is set, which leaves the preview empty and makes sync do
        // nothing.
        preview(PicUtils.getInstance().getDialDefaultPreview(this));
    }

    private void preview(Bitmap bitmap) {
        mDialPreViewBitmap = bitmap;
        mergeBitmap.setImageBitmap(bitmap);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dial_reset:
                resetPreview();
                break;
            case R.id.dial_select_pic:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // Limits the picker to images on external storage. The result comes back with
                // IMAGE_REQUEST_CODE.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                break;
            case R.id.syncWathch:
                // With no band connection, ShowAlphaDialog type 1 is shown and nothing is sent.
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    ShowAlphaDialog.show(1, this);
                } else if (mDialPreViewBitmap != null) {
                    new CustomWatchTransferDialog(this, mDialPreViewBitmap).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request, or an intent without a URI leaves the preview
        // unchanged.
        if (requestCode != IMAGE_REQUEST_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            if (picked != null) {
                // Scales the photo to the watch resolution held in SPUtil, which
                // OnlineDialUtil.statusOf stores from the band's configuration answer. A 1000x800
                // photo on a 240*240 watch becomes 240x240, so the aspect ratio is not kept.
                Bitmap bg = Bitmap.createScaledBitmap(picked, SPUtil.getInstance().getResolutionWidth(),
                        SPUtil.getInstance().getResolutionHeight(), true);
                // Passing false and 0 keeps the font colour already chosen and changes only the
                // background.
                preview(PicUtils.getInstance().changeDialBackgroundAndColor(this, bg, false, 0));
            }
        } catch (Exception e) {
            // Any failure to open or decode the image is only printed, and the current face stays.
            e.printStackTrace();
        }
    }
}
