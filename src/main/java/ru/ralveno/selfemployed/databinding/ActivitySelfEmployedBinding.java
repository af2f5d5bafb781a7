/*
 * Exposes a RelativeLayout as this ViewBinding's root through getRoot, with no child views, bind
 * or inflate.
 */
package ru.ralveno.selfemployed.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelfEmployedBinding implements ViewBinding {
    private RelativeLayout root;

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
