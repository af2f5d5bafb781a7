/*
 * Exposes a HotViewFlipper as the ViewBinding root; getRoot returns whatever the private rootView
 * field holds.
 */
package ru.ralveno.payments.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.tools.HotViewFlipper;

public final class ToolsItemTemplatesBinding implements ViewBinding {
	private HotViewFlipper rootView;

	@NonNull
	@Override
	public HotViewFlipper getRoot() {
		return rootView;
	}

}
