/*
 * Result holder with public capitalized fields: code, message, success flag, contents, an
 * arbitrary object and a count.
 */
package com.ixvafen.yaoxue.common.http;

import com.ixvafen.yaoxue.base.BaseBean;

public class CommonResult extends BaseBean{
    public int Code;
    public String Message;
    public boolean Success;
    public String Contents;
    public Object Object;
    public int Count;

}
