/*
 * Implements ViewBinding for a layout whose root is a single TextView returned from getRoot, with
 * no children or factories.
 */
package ru.ralveno.coreui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustButtonDialogBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
