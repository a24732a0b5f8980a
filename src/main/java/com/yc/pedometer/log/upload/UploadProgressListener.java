package com.yc.pedometer.log.upload;

/**
 * 上传文件进度监听接口
 * Uploading file progress interface
 *
 */
public interface UploadProgressListener {

    /**
     * Reports upload progress as an int value.
     */
    void onUploadProgress(int progress);

    /**
     * 对话框消失
     */
    void onDismissProgress();

    void onPreExecute();


}
