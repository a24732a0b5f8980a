/*
 * Callback pair for request outcomes: success receives data, failure receives a message.
 */
package com.yc.dizo.api;

/**
 * 接收返回数据的回调
 */
public interface OnReqResult {
     void onSuccess(String data);

     void onFailure(String msg);

}
