/*
 * Wraps an already inflated loan banner view whose root must be a CardView. The only factory is
 * bind, so callers inflate the layout themselves and pass its root. bind finds five children by id
 * in order and throws on the first one missing. Three of them use ids shared with other banner
 * layouts.
 */
package ru.ralveno.coreui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ImageLoanBannerContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind.
   */
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView trailingIcon;

  private ImageLoanBannerContentBinding(@NonNull CardView rootCard, @NonNull TextView titleView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView leadingIcon,
      @NonNull TextView amountText, @NonNull ImageView trailingIcon) {
    this.rootCard = rootCard;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.leadingIcon = leadingIcon;
    this.amountText = amountText;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ImageLoanBannerContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The content layout has its own id here and is searched like other children, unlike the
      // other banner binding, which uses the root.
      id = R.id.loanContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // leadingIcon is resolved through the rightIcon id.
      id = R.id.rightIcon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // trailingIcon is resolved through the closeIcon id.
      id = R.id.closeIcon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // The root is cast to CardView only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException here.
      return new ImageLoanBannerContentBinding((CardView) rootView, titleView, contentLayout,
          leadingIcon, amountText, trailingIcon);
    }
    // The message holds the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
