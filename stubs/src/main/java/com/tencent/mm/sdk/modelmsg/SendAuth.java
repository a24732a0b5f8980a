// Stand-in for the old WeChat SDK's SendAuth: the WeChat login request.
package com.tencent.mm.sdk.modelmsg;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req {
        public String scope;
        public String state;
    }
}
