/*
 * Binds item_holidays, exposing the date and name texts under a ConstraintLayout root. inflate
 * creates the root and passes it to bind. bind looks up holiday_date and then holiday_name, and
 * throws naming the first one it cannot find.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemHolidaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  private ItemHolidaysBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root. It is added to parent afterwards if
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_holidays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolidaysBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Example: with holiday_date present and holiday_name absent, id holds holiday_name at the
    // break, and the message names it.
    missingId: {
      id = R.ViewIds.holiday_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.ViewIds.holiday_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. Both fields are TextViews, so the argument
      // order alone decides which one holds the date and which the name.
      return new ItemHolidaysBinding((ConstraintLayout) rootView, dateText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
