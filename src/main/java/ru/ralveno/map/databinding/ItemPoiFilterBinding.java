/*
 * Wraps the item_poi_filter layout, whose only required child is a ControlView with id
 * filter_control. inflate creates the tree and passes it to bind, which throws naming
 * filter_control if that child is absent.
 */
package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.map.R;
import ru.ralveno.ui.widgets.controls.ControlView;

public final class ItemPoiFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from filter_control.
   */
  @NonNull
  public final ControlView controlView;

  private ItemPoiFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlView controlView) {
    this.rootView = rootView;
    this.controlView = controlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends only layout parameters here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_poi_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiFilterBinding bind(@NonNull View rootView) {
    int id;
    // A missing filter_control breaks to the throw with id still set to it.
    missingId: {
      id = R.id.filter_control;
      ControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPoiFilterBinding((ConstraintLayout) rootView, controlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
