/*
 * Binds a layout that is a single View. bind rejects a null root with a NullPointerException;
 * otherwise it stores the same view as both root and disabledView. No cast is made, so any View
 * type is accepted.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutDisabledViewBinding implements ViewBinding {
    public final View disabledView;
    private final View rootView;

    private LayoutDisabledViewBinding(View rootView, View disabledView) {
        this.rootView = rootView;
        this.disabledView = disabledView;
    }

    public static LayoutDisabledViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        View view = rootView;
        return new LayoutDisabledViewBinding(view, view);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
