/*
 * Wraps a RelativeLayout root that has no bound child views, built only through bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderStoryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private PlaceholderStoryBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A null root is rejected with a NullPointerException naming rootView. Any other root is cast
     * directly, so a non-RelativeLayout throws ClassCastException, and no child lookups run.
     */
    public static PlaceholderStoryBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PlaceholderStoryBinding((RelativeLayout) rootView);
    }
}
