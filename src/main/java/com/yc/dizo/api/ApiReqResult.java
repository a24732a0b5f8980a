/*
 * Empty implementations of both OnReqResult callbacks, which HttpRequest.sendPost accepts.
 */
package com.yc.dizo.api;

public class ApiReqResult implements OnReqResult{
    @Override
    public void onSuccess(String msg) {
    }

    @Override
    public void onFailure(String msg) {
    }
}
