package com.qd.beatxp.pedometer.onlinedial;

import android.graphics.Bitmap;

/**
 * A downloaded custom face template: the server's fields, the folder it was unzipped to (pathStatus
 * 1: the folder is on storage) and its shipped preview.
 */
public class DialZipPreInfo extends DialZipInfo {
    private Bitmap bitmap;
    private String folderDial;
    /**
     * Defaults to 0, so a template counts as unzipped on storage only after setPathStatus(1).
     */
    private int pathStatus;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFolderDial() {
        return folderDial;
    }

    public void setFolderDial(String folderDial) {
        this.folderDial = folderDial;
    }

    public int getPathStatus() {
        return pathStatus;
    }

    public void setPathStatus(int pathStatus) {
        this.pathStatus = pathStatus;
    }
}
