/*
 * Binds the item_arrest_account layout, a ConstraintLayout root that holds a title, an icon, an
 * amount text and two nested ConstraintLayouts. bind looks up the arrestTitle, arrestCard,
 * details, arrestIcon and amount ids in that order and stops with a NullPointerException naming
 * the first absent one. inflate inflates the layout and passes its root to bind.
 */
package ru.ralveno.products.databinding;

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

import ru.ralveno.products.R;

public final class ItemArrestAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the arrestTitle id, as icon is bound to arrestIcon and card to arrestCard; the other
   * two fields share their id names.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ConstraintLayout details;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView amount;

  private ItemArrestAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ConstraintLayout card, @NonNull ConstraintLayout details, @NonNull ImageView icon,
      @NonNull TextView amount) {
    this.rootView = rootView;
    this.title = title;
    this.card = card;
    this.details = details;
    this.icon = icon;
    this.amount = amount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added through
   * parent.addView after inflating with attachToRoot false.
   */
  @NonNull
  public static ItemArrestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_arrest_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrestAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.arrestTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // card and details are both ConstraintLayouts, so the id, not the type, decides which field
      // each view fills.
      id = R.ViewIds.arrestCard;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.ViewIds.details;
      ConstraintLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.ViewIds.arrestIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs last, so a missing id is reported before a
      // wrong root type is detected.
      return new ItemArrestAccountBinding((ConstraintLayout) rootView, title, card, details, icon,
          amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
