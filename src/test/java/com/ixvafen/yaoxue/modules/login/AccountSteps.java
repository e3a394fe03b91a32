package com.ixvafen.yaoxue.modules.login;

import android.Manifest;
import android.app.Activity;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Steps the account jobs share: the home screen's my tab, the phone state permission. */
public abstract class AccountSteps extends JobTest {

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
}
