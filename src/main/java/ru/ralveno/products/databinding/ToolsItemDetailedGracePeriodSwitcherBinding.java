/*
 * Holds a HotViewFlipper reference and returns it from getRoot as its ViewBinding root.
 */
package ru.ralveno.products.databinding;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.tools.HotViewFlipper;

public final class ToolsItemDetailedGracePeriodSwitcherBinding implements ViewBinding {
    private HotViewFlipper flipper;

    @Override
    public HotViewFlipper getRoot() {
        return flipper;
    }
}
