/*
 * Activity with no members of its own, so all behaviour comes from BaseActivity.
 */
package com.ixvafen.yaoxue.modules.login.ui;

import com.ixvafen.yaoxue.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity {

}
