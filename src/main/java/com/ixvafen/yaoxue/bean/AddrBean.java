/*
 * Bean with one private string field and no accessors, so only reflective code such as Gson can
 * set or read it.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

public class AddrBean extends BaseBean {

    private String addrinfo;
}
