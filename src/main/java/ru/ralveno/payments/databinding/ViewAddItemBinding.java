/*
 * Binds a ConstraintLayout root to an ImageView and a TextView found by id. inflate creates the
 * tree from layout o0, optionally attaches it, then delegates to bind. bind looks up Y0 then Z3
 * and throws on the first absent one, so returned bindings hold non-null views.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ViewAddItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final TextView titleView;

	private ViewAddItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
                             @NonNull TextView titleView) {
		this.rootView = rootView;
		this.iconView = iconView;
		this.titleView = titleView;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * A true attachToParent needs a non-null parent, because addView is called on it.
	 */
	@NonNull
	public static ViewAddItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false and adding the view afterwards means it is attached at most once.
		View root = inflater.inflate(R.layout.o0, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewAddItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = R.id.Y0;
			// The generic lookup is cast to ImageView here and to TextView below, so a view of the
			// wrong type throws ClassCastException.
			ImageView iconView = ViewBindings.findChildViewById(rootView, id);
			if (iconView == null) {
				break missingId;
			}

			id = R.id.Z3;
			TextView titleView = ViewBindings.findChildViewById(rootView, id);
			if (titleView == null) {
				break missingId;
			}

			return new ViewAddItemBinding((ConstraintLayout) rootView, iconView, titleView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
