/*
 * FindBookActivity is driven through one scenario: paging the book list, combining the price
 * filter with a two-level category filter, and opening a book row. The scenario ends with a filter
 * that matches nothing and a success callback handed a null list. Each awaitRowTitles waits for
 * the list to show exactly the given titles in order. The filters act together: changing one keeps
 * the other.
 */
package com.ixvafen.yaoxue.modules.find;

import android.content.Intent;
import android.view.View;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindBookActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FindBookJobTest extends JobTest {

    /** Pages on, then price and category each keep the other; a row opens the book; no match, no rows. */
    @Test
    public void pagesAndFiltersBooksByPriceAndCategoryThenOpensOne() {
        FindBookActivity activity = start(FindBookActivity.class);
        View root = screen(activity);
        XListView list = viewsOfType(root, XListView.class).get(0);
        awaitRowTitles(list, Arrays.asList("好饿的毛毛虫", "猜猜我有多爱你", "十万个为什么", "神奇校车", "安徒生童话",
                "格林童话", "小学数学思维训练", "小学语文阅读理解", "初中数学培优", "初中物理实验全解"));

        // 7 more books arrive, fewer than a page of 10, so this is the end of the list.
        tapLoadMore(list);
        awaitRowTitles(list, Arrays.asList("好饿的毛毛虫", "猜猜我有多爱你", "十万个为什么", "神奇校车", "安徒生童话",
                "格林童话", "小学数学思维训练", "小学语文阅读理解", "初中数学培优", "初中物理实验全解",
                "钢琴基础教程", "小提琴入门教程", "素描基础", "水彩入门", "新概念英语1", "剑桥少儿英语", "标准日本语初级"));

        tapText(root, "价格");
        // Choosing a price reloads from the start and searches both pages, not only what was
        // shown.
        pickFromPopup(root, "30-60元");
        awaitRowTitles(list, Arrays.asList("猜猜我有多爱你", "小学数学思维训练", "小学语文阅读理解", "初中数学培优",
                "初中物理实验全解", "钢琴基础教程", "小提琴入门教程", "素描基础", "新概念英语1"));

        tapText(root, "全部分类");
        pickFromPopup(root, "艺术");
        pickFromPopup(root, "美术");
        awaitRowTitles(list, Arrays.asList("素描基础"));

        // The price tab now shows its current choice, so it is found by that text.
        tapText(root, "30-60元");
        pickFromPopup(root, "60元以上");
        awaitRowTitles(list, Arrays.asList("水彩入门"));

        tapRow(list, "水彩入门");
        Intent opened = nextStarted(activity);
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The row opens the detail of book 2014.
        assertEquals("2014", opened.getStringExtra("book_id"));

        // a filter that matches nothing leaves no rows of the last one
        tapText(root, "美术");
        pickFromPopup(root, "教辅教材");
        pickFromPopup(root, "初中教辅");
        awaitRowTitles(list, Arrays.<String>asList());

        // a refresh answered with no list at all
        activity.onGetBookListSuccess(null);
        assertEquals(0, rowCount(list));
    }
}
