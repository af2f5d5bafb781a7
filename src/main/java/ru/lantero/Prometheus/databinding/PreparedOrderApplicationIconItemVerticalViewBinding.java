/*
 * Implements ViewBinding for a layout whose root is an IconItemVerticalView, with getRoot
 * returning the rootView field typed as that widget.
 */
package ru.lantero.Prometheus.databinding;

import androidx.viewbinding.ViewBinding;

import ru.lantero.Prometheus.ui.widget.IconItemVerticalView;

public final class PreparedOrderApplicationIconItemVerticalViewBinding implements ViewBinding {
    private IconItemVerticalView rootView;

    @Override
    public IconItemVerticalView getRoot() {
        return rootView;
    }
}
