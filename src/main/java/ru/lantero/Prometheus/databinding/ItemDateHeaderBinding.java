/*
 * Exposes a LinearLayoutCompat held in rootView through the ViewBinding contract; it declares no
 * child fields and no inflate or bind factory.
 */
package ru.lantero.Prometheus.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemDateHeaderBinding implements ViewBinding {
    private LinearLayoutCompat rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
