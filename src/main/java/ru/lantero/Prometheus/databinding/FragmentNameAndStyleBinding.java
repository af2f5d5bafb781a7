/*
 * Holds a RelativeLayout root and returns it from getRoot, which the ViewBinding interface
 * requires.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentNameAndStyleBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
