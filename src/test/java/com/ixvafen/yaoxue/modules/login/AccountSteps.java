package com.ixvafen.yaoxue.modules.login;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account jobs share: the home screen's my tab, typing, tapping what the user sees. */
public abstract class AccountSteps extends JobTest {

    /** The home screen with its city chosen, once its four tabs are made. */
    protected MainActivity openHome() {
        Constants.slectCity = "福州市";
        final MainActivity main = start(MainActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.rl_message) != null;
            }
        });
        return main;
    }

    /** The home screen, the my tab, then the row: the screen it starts. */
    protected <T extends Activity> T openFromMyTab(int rowId, Class<T> type) {
        MainActivity main = openHome();
        click(main.findViewById(R.id.tab_my));
        click(main.findViewById(rowId));
        return start(type, nextStarted(main));
    }

    /** The user lets the app read the phone state when it asks. */
    protected static void allowPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the text, or the nearest container around it that takes the tap (title bar slots). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" shown in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
