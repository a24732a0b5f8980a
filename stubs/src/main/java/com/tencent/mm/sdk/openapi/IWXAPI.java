// Stand-in for the old WeChat SDK's IWXAPI: registering the app and sending requests to WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public interface IWXAPI {

    /** @return whether WeChat accepted the registration */
    boolean registerApp(String appId);

    /** @return whether the request reached WeChat */
    boolean sendReq(SendAuth.Req req);
}
