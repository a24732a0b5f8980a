// Small working replacement for Android-Image-Cropper's CropImage: starts the crop screen with the options and reads back the cropped image's Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "crop_source", EXTRA_RESULT = "crop_result", EXTRA_GUIDELINES = "crop_guidelines",
            EXTRA_FIX_ASPECT = "crop_fix_aspect", EXTRA_ASPECT_X = "crop_aspect_x", EXTRA_ASPECT_Y = "crop_aspect_y",
            EXTRA_MIN_W = "crop_min_w", EXTRA_MIN_H = "crop_min_h", EXTRA_REQ_W = "crop_req_w", EXTRA_REQ_H = "crop_req_h",
            EXTRA_REQ_OPTION = "crop_req_option";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop screen returned, or null when there is no result intent. */
    public static ActivityResult getActivityResult(Intent data) {
        // A cancelled crop still returns an intent here, so this gives a result with a null Uri;
        // the library returns null on cancel.
        return data == null ? null : new ActivityResult(data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        /** Fixes the crop window to aspectX:aspectY. */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectX).putExtra(EXTRA_ASPECT_Y, aspectY).putExtra(EXTRA_FIX_ASPECT, true);
            return this;
        }

        /** Fixes the crop window's aspect ratio (1:1 unless setAspectRatio gives another). */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
            return this;
        }

        /** The crop window never gets smaller than this many image pixels. */
        public ActivityBuilder setMinCropResultSize(int minWidth, int minHeight) {
            intent.putExtra(EXTRA_MIN_W, minWidth).putExtra(EXTRA_MIN_H, minHeight);
            return this;
        }

        /** Scales the result down to fit inside reqWidth x reqHeight. */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            return setRequestedSize(reqWidth, reqHeight, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        }

        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight, CropImageView.RequestSizeOptions options) {
            intent.putExtra(EXTRA_REQ_W, reqWidth).putExtra(EXTRA_REQ_H, reqHeight).putExtra(EXTRA_REQ_OPTION, options.name());
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** File Uri of the cropped JPEG; null when cropping failed. */
        public Uri getUri() {
            return uri;
        }

        @Override
        public String toString() {
            return "ActivityResult{uri=" + uri + "}";
        }
    }
}
