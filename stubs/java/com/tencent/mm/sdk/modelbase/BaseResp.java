// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp, which no registry
// serves: WeChat's answer, handed to IWXAPIEventHandler.onResp. errCode 0 ok, -1 common error,
// -2 user cancel, -3 sent failed, -4 auth denied, -5 unsupported.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    /** The command type; 5 is pay. */
    public abstract int getType();
}
