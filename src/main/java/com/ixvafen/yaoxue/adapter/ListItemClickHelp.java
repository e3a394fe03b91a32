package com.ixvafen.yaoxue.adapter;

/**
 * Activity与Adapter中控件交互的借口
 * 可根据自己的业务自己定义
 */
public interface ListItemClickHelp
{
    //在需要传入数据的地方用下面的方法
   void onClick(String id,String is_collect,String name,String label);
}
