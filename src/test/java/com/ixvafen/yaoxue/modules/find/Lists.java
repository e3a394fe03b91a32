package com.ixvafen.yaoxue.modules.find;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.common.views.xListView.XListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the find and search tests do with lists: read the rows as the list's own adapter draws them,
 * tap a row, tap a header or a popup entry by its text, tap the list's "查看更多" footer.
 */
final class Lists {

    private Lists() {
    }

    /** The first text (the name) of every row the list holds, as its adapter draws them. */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<String>();
        Adapter rows = rows(list);
        for (int i = 0; i < rows.getCount(); i++) {
            out.add(firstText(rows.getView(i, null, list)));
        }
        return out;
    }

    /** Waits for requests until the list shows these rows, then asserts them. */
    static void awaitNames(ListView list, List<String> expected) {
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(names(list)) && System.currentTimeMillis() < end) {
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(expected, names(list));
    }

    /** The screen's content list (the one under the drop-down menu). */
    static XListView content(Activity activity) {
        return find(activity.getWindow().getDecorView(), XListView.class);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps row i (0 = first data row) of the list. */
    static void tapRow(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(rows(list).getView(i, null, list), position, list.getItemIdAtPosition(position));
        frame();
    }

    /** Taps the load-more footer of an XListView. */
    static void loadMore(XListView list) {
        Adapter all = list.getAdapter();
        View footer = all.getView(all.getCount() - 1, null, list);
        TextView hint = findText(footer, "查看更多");
        if (hint == null) {
            fail("no 查看更多 footer");
        }
        hint.performClick();
        frame();
    }

    /** Taps the visible view showing exactly this text (a drop-down header, a tab title). */
    static void tap(View root, String text) {
        TextView view = findText(root, text);
        if (view == null) {
            fail("nothing shows " + text);
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            ((View) view.getParent()).performClick();
        }
        frame();
    }

    /** Taps the entry with this text in the open popup's lists (every shown list but the content). */
    static void pick(View root, String text) {
        List<ListView> lists = new ArrayList<ListView>();
        shownLists(root, lists);
        for (ListView list : lists) {
            Adapter rows = list.getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                View row = rows.getView(i, null, list);
                if (text.equals(firstText(row))) {
                    list.performItemClick(row, i, rows.getItemId(i));
                    frame();
                    return;
                }
            }
        }
        fail("no entry " + text);
    }

    /** Runs the main looper a little ahead so layouts and frames happen. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static void shownLists(View view, List<ListView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView && !(view instanceof XListView)) {
            out.add((ListView) view);
        }
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownLists(group.getChildAt(i), out);
            }
        }
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null || text.length() == 0 ? null : text.toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
