/*
 * Gives TextWatcher empty before-change and on-change methods, so subclasses implement only
 * afterTextChanged.
 */
package com.drasalin.template;

import android.text.TextWatcher;

/**
 * 只关心 afterTextChanged 的 TextWatcher
 */
public abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
