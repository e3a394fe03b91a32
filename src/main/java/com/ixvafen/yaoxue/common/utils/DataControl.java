/*
 * Supplies fixed in-memory lists for list screens. The home column list holds four hand-filled
 * ColumnBean entries, each with a name, an image address and a drawable id. Every other method
 * returns five default-constructed beans of its type. Each call builds a new ArrayList, so a
 * caller may change its result without affecting later calls.
 */
package com.ixvafen.yaoxue.common.utils;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.AddrBean;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.CircleBean;
import com.ixvafen.yaoxue.bean.ColumnBean;
import com.ixvafen.yaoxue.bean.KechengBean;
import com.ixvafen.yaoxue.bean.NearByBean;

import java.util.ArrayList;
import java.util.List;

public class DataControl {

    //获取首页滚动栏目数据
    public static List<ColumnBean> getHomeColumnList() {
        // List order is display order; the drawable alternates between cp and cp2 across the four
        // entries.
        List<ColumnBean> listDatas = new ArrayList<>();
        ColumnBean bean1 = new ColumnBean();
        bean1.name = "快速找货";
        bean1.urlPath = "http://img3.duitang.com/uploads/item/201606/12/20160612185408_yFSaX.jpeg";
        // The id set here is a drawable resource, so each entry carries a local image besides
        // urlPath.
        bean1.setId(R.drawable.cp);
        listDatas.add(bean1);
        ColumnBean bean2 = new ColumnBean();
        bean2.name = "快速找货";
        bean2.urlPath = "http://img3.duitang.com/uploads/item/201606/12/20160612185408_yFSaX.jpeg";
        bean2.setId(R.drawable.cp2);
        listDatas.add(bean2);
        ColumnBean bean3 = new ColumnBean();
        bean3.name = "巨便宜";
        bean3.setId(R.drawable.cp);
        bean3.urlPath = "http://img3.duitang.com/uploads/item/201606/12/20160612185411_vaNir.thumb.700_0.jpeg";
        listDatas.add(bean3);
        ColumnBean bean4 = new ColumnBean();
        bean4.name = "热卖排行";
        bean4.setId(R.drawable.cp2);
        bean4.urlPath = "http://img3.duitang.com/uploads/item/201606/21/20160621134100_RnsFy.thumb.700_0.jpeg";
        listDatas.add(bean4);
        return listDatas;
    }

    //获取附近数据
    public static List<NearByBean> getNearByList() {
        List<NearByBean> listDatas = new ArrayList<>();
        // No fields are set on these beans; the loop count only fixes that five rows appear.
        for (int i = 0; i < 5; i++) {
            NearByBean bean = new NearByBean();
            listDatas.add(bean);
        }
        return listDatas;
    }

    //获取课程数据
    public static List<KechengBean> getKechegList() {
        List<KechengBean> listDatas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            KechengBean bean = new KechengBean();
            listDatas.add(bean);
        }
        return listDatas;
    }

    //获取书籍数据
    public static List<BookBean> getBookList() {
        List<BookBean> listDatas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BookBean bean = new BookBean();
            listDatas.add(bean);
        }
        return listDatas;
    }

    //获取地址数据
    public static List<AddrBean> getAddrList() {
        List<AddrBean> listDatas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            AddrBean bean = new AddrBean();
            listDatas.add(bean);
        }
        return listDatas;
    }

    /**
     * Same pattern as the lists above: five default CircleBean objects in a new list on each call.
     */
    public static List<CircleBean> getCircleList() {
        List<CircleBean> listDatas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CircleBean bean = new CircleBean();
            listDatas.add(bean);
        }
        return listDatas;
    }
}
