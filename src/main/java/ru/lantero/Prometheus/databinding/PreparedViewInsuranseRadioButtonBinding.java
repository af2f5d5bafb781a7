/*
 * Implements ViewBinding for a layout whose root is a RadioButton, with getRoot returning the
 * rootView field typed as RadioButton.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

public final class PreparedViewInsuranseRadioButtonBinding implements ViewBinding {
    private RadioButton rootView;

    @Override
    public RadioButton getRoot() {
        return rootView;
    }
}
