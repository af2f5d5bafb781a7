/*
 * Binds the item_application_bonuses_main_loyalty layout, a LinearLayout root with two TextViews
 * found by the ids info and value_text. inflate creates the tree and passes the root to bind. bind
 * returns a binding only when both views are present and otherwise throws a NullPointerException
 * naming the missing id, with info checked first.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ItemApplicationBonusesMainLoyaltyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView valueText;

  private ItemApplicationBonusesMainLoyaltyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView info, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.info = info;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if info exists but value_text does not, id is value_text when the break happens, so
   * getResourceName resolves that id for the message.
   */
  @NonNull
  public static ItemApplicationBonusesMainLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemApplicationBonusesMainLoyaltyBinding((LinearLayout) rootView, info,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemApplicationBonusesMainLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the inflated root its layout parameters even though the root is not
    // attached here.
    View root = inflater.inflate(R.layout.item_application_bonuses_main_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
