/*
 * Wraps the view_wallet_info layout, a ConstraintLayout with a title and a value TextView and two
 * ImageViews. inflate creates the tree, attaches it only when requested, and calls bind. bind
 * finds the four children by id in a fixed order and throws a NullPointerException with the
 * resource name of the first one missing. A returned binding always holds all four views.
 */
package ru.ralveno.sparewallet1000.databinding;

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

import ru.ralveno.sparewallet1000.R;

public final class ViewWalletInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up under first_icon; ids are searched only inside this root, so sharing that id with
   * other layouts causes no clash.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView valueText;

  private ViewWalletInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.view_wallet_info, parent, false);
    // The parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides the report: with both icons missing, id stops at
    // R.id.first_icon and second_icon is never searched.
    missingId: {
      id = R.id.info_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a ConstraintLayout.
      return new ViewWalletInfoBinding((ConstraintLayout) rootView, titleText, firstIcon,
          secondIcon, valueText);
    }
    // Converts the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
