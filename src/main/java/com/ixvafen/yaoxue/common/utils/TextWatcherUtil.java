/*
 * Caps the length of an EditText. onTextChanged keeps the latest text. afterTextChanged checks it
 * against maxSize; when the text is longer, it shows a toast, cuts the text back to maxSize and
 * moves the cursor to the end.
 */
package com.ixvafen.yaoxue.common.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherUtil implements TextWatcher {

    private int editStart;
    private int editEnd;
    private CharSequence changedText;//变化后的文本
    private int maxSize;
    private boolean flag = true;
    private int minSize;
    private EditText mEditText;
    private Activity mContext;

    public TextWatcherUtil(Activity cs, EditText e, int size) {
        mContext = cs;
        mEditText = e;
        maxSize = size;
    }

    public TextWatcherUtil(Activity cs, EditText e, int min, int max) {
        mContext = cs;
        mEditText = e;
        minSize = min;
        maxSize = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changedText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {

        flag = true;
        editStart = 0;
        editEnd = mEditText.getText().toString().length();
        // Example: with maxSize 10 and 12 characters typed, s.delete(10, 12) leaves 10 characters.
        // If this watcher is attached to mEditText, setText runs it again, and that pass finds the
        // text within the limit.
        if (changedText.length() > maxSize) {
            if (flag) ToastUtil.show(mContext, "你输入的字数已经超过了限制！");
            flag = false;
            s.delete(maxSize, editEnd);
            mEditText.setText(s);
            mEditText.setSelection(maxSize);
        }
    }
}
