/*
 * Filters CityChooseFragment's city adapter as the search text changes; onTextChanged is the only
 * method that does any work.
 */
package com.pelberel.password.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final CityChooseFragment fragment;
    SearchTextWatcher(CityChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself, and an empty box filters with empty text instead of the
        // CharSequence passed in.
        if(TextUtils.isEmpty(fragment.searchEdit.getText().toString())) {
            fragment.adapter.getFilter().filter("");
        } else {
            fragment.adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
