package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 课程列表占位数据(本地数据, DataControl)
 */
public class KechengBean extends BaseBean {
}
