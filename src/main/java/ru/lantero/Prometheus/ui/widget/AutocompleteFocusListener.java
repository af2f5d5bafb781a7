/*
 * Mirrors the inner field's focus into the owning widget. On gaining focus it slides the
 * decoration view back to x = 0 and requests the keyboard. On losing focus it slides the view left
 * by its own full width. It then forwards the change to the owner's listener.
 */
package ru.lantero.Prometheus.ui.widget;

import android.view.View;

class AutocompleteFocusListener implements View.OnFocusChangeListener {

    StyledAutocompleteEditText owner;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.focused = hasFocus;
        if (hasFocus) {
            owner.slideView.animate().translationX(0);
            StyledAutocompleteEditText.showSoftInput(owner);
        } else {
            owner.slideView.animate().translationX(-owner.slideView.getWidth());
        }

        if (owner.focusChangeListener != null) {
            // The owning widget, not the inner text view, is reported as the view whose focus
            // changed.
            owner.focusChangeListener.onFocusChange(owner, hasFocus);
        }
    }

}
