/*
 * Implements ViewBinding, with getRoot returning the stored rootView field typed as a plain View.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewMetadataComboboxFieldBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
