/*
 * Binds a quick-filter list item, exposing its icon and label. inflate creates the item view and
 * passes it to bind, which finds both children and returns the binding, or throws a
 * NullPointerException naming the first missing ID.
 */
package ru.ralveno.timeline.databinding;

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

import ru.ralveno.timeline.R;

public final class SelfEmployedItemFastFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from fast_filter_icon, an ImageView, whatever the field name suggests.
   */
  @NonNull
  public final ImageView fastFilterButton;

  @NonNull
  public final TextView fastFilterName;

  private SelfEmployedItemFastFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.fastFilterButton = icon;
    this.fastFilterName = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmployedItemFastFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so parent only provides layout params. With attachToParent
    // true it is added afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.self_employed_item_fast_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfEmployedItemFastFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fast_filter_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fast_filter_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout.
      return new SelfEmployedItemFastFilterBinding((ConstraintLayout) rootView, icon, label);
    }
    // Only reached via break, after id was set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
