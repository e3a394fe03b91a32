// Stand-in for LitePal 1.x's org.litepal.LitePal, which no registry serves: remembers the
// application context that DataSupport opens its SQLite database with (no litepal.xml needed).
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }

    /** The context given to initialize, for DataSupport. */
    public static Context getContext() {
        return sContext;
    }
}
