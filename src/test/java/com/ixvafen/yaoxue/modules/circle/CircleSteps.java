package com.ixvafen.yaoxue.modules.circle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.modules.main.ui.CircleActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Steps the circle's jobs share: the way in from the find tab, and finding what the user sees. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class CircleSteps extends JobTest {

    /** Home screen (city already chosen), the find tab, then its "垚友圈" entry. */
    protected CircleActivity openCircleFromFindTab() {
        Constants.slectCity = "福州市";
        final MainActivity main = start(MainActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.rl_find_circle) != null;
            }
        });
        click(main.findViewById(R.id.tab_find));
        click(main.findViewById(R.id.rl_find_circle));
        return start(CircleActivity.class, nextStarted(main));
    }

    /** The circle as the find tab opens it (no extras). */
    protected static CircleActivity openCircle() {
        return start(CircleActivity.class);
    }

    protected static void waitShown(final View root, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }

    protected static TextView textView(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            fail("no \"" + text + "\" shown in " + texts(root));
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest container around it that takes the tap (title bar slots). */
    protected static void tap(View root, String text) {
        View view = textView(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row showing the text. */
    protected static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows \"" + text + "\"");
        return null;
    }

    protected static void assertRowShows(ListView list, String rowText, String shown) {
        assertEquals(true, texts(row(list, rowText)).contains(shown));
    }
}
