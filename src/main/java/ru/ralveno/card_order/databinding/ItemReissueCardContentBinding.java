/*
 * Binds the item_reissue_card_content layout, a ConstraintLayout root with icon, content, status,
 * text, arrow and tooltip children. inflate builds the tree and delegates to bind. bind resolves
 * the children by ID in a fixed order. It exposes the root twice, as the private rootView and as
 * the public cardLayout, which are the same object. A binding is created only when every lookup
 * succeeds; the first missing ID is thrown by name.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;

public final class ItemReissueCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView tooltip;

  private ItemReissueCardContentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView iconImage, @NonNull final LinearLayout contentLayout,
      @NonNull final ImageView statusImage, @NonNull final ConstraintLayout cardLayout,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final ImageView arrowImage, @NonNull final ImageView tooltip) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.statusImage = statusImage;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReissueCardContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so parent gives layout parameters; attaching is left to the flag.
    final View view = inflater.inflate(R.layout.item_reissue_card_content, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemReissueCardContentBinding bind(@NonNull final View rootView) {
    int id;
    // The lookup order is card_icon, card_content, card_status, main_text, description,
    // card_arrow, tooltip; the first null breaks out with id on that step.
    missingId: {
      id = R.id.card_icon;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.card_content;
      final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.card_status;
      final ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }
      // cardLayout is the root itself, cast instead of looked up, so it is always the same object
      // as rootView. The cast runs only after the first three lookups succeed: with card_icon
      // missing, the missing-view exception comes first, and a wrong root type is never reached.
      final ConstraintLayout cardLayout = (ConstraintLayout) rootView;
      // titleText is bound from main_text and subtitleText from description; the field names do
      // not follow the IDs.
      id = R.id.main_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.description;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.card_arrow;
      final ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }
      // The tooltip is the last required child; if only it is missing, the message names tooltip
      // after six successful lookups.
      id = R.id.tooltip;
      final ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      // rootView and cardLayout receive the same ConstraintLayout, so changes through either field
      // affect one view.
      return new ItemReissueCardContentBinding((ConstraintLayout) rootView, iconImage, contentLayout, statusImage, cardLayout, titleText, subtitleText, arrowImage, tooltip);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
