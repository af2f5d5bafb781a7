/*
 * Implements ViewBinding with a RelativeLayout root and no child view fields.
 */
package ru.ralveno.stories.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderStoriesBinding implements ViewBinding {
	private RelativeLayout rootView;

	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}
}
