/*
 * Empty Activity subclass that adds no behaviour of its own.
 */
package com.ixvafen.yaoxue.base;

import android.app.Activity;

public class BaseActionBarActivity extends Activity {
}
