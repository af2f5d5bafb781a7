/*
 * Binds the item_cashback_item layout: two ImageViews, two TextViews and a divider View under a
 * ConstraintLayout root. bind fetches them in field order and constructs the binding once all five
 * are present; otherwise it throws, naming the first absent id.
 */
package ru.ralveno.personalservices.databinding;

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

import ru.ralveno.personalservices.R;

public final class ItemCashbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from start_icon.
   */
  @NonNull
  public final ImageView imageImprovedCondition;

  @NonNull
  public final ImageView endIcon;

  /**
   * Read from item_title_text; viewBottomDivider comes from item_divider.
   */
  @NonNull
  public final TextView textCashbackPercent;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View viewBottomDivider;

  private ItemCashbackItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageImprovedCondition,
      @NonNull ImageView endIcon, @NonNull TextView textCashbackPercent, @NonNull TextView valueText,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.imageImprovedCondition = imageImprovedCondition;
    this.endIcon = endIcon;
    this.textCashbackPercent = textCashbackPercent;
    this.valueText = valueText;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root itself. Adding it to parent is done
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cashback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashbackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_icon;
      ImageView imageImprovedCondition = ViewBindings.findChildViewById(rootView, id);
      if (imageImprovedCondition == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView textCashbackPercent = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackPercent == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The root cast follows the five lookups, so a wrong root type shows up only when every
      // child exists.
      return new ItemCashbackItemBinding((ConstraintLayout) rootView, imageImprovedCondition, endIcon, textCashbackPercent,
          valueText, viewBottomDivider);
    }
    // Example: if start_icon and end_icon exist but item_title_text does not, id is
    // R.id.item_title_text here, and the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
