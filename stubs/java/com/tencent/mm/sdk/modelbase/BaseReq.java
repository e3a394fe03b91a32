// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq, which no registry serves:
// a request sent to WeChat through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The command type; 5 is pay. */
    public abstract int getType();
}
