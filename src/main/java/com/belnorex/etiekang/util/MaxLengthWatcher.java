package com.belnorex.etiekang.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an EditText at most maxLen characters long: longer input is cut back to maxLen, the
 * cursor goes to the end and a toast names the limit.
 */
public class MaxLengthWatcher implements TextWatcher {

    private Context context;
    private int maxLen;
    private EditText editText;

    public MaxLengthWatcher(Context context, int maxLen, EditText editText) {
        this.context = context;
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Cutting the text fires this watcher again, this time within the limit.
            s.delete(maxLen, s.length());
            editText.setSelection(s.length());
            Toast.makeText(context, "最多只能输入" + maxLen + "个字符", Toast.LENGTH_SHORT).show();
        }
    }
}
