/*
 * Exposes a RelativeLayout root through getRoot. The class has no inflate or bind factories.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentEditSecurityBinding implements ViewBinding {
    private RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
