/*
 * Tapping the widget moves focus to the owner's inner text field and asks the input method to show
 * the keyboard.
 */
package ru.lantero.Prometheus.ui.widget;

import android.view.View;

class AutocompleteClickListener implements View.OnClickListener {

    StyledAutocompleteEditText owner;

    @Override
    public void onClick(View view) {
        owner.editText.requestFocus();
        StyledAutocompleteEditText.showSoftInput(owner);
    }

}
