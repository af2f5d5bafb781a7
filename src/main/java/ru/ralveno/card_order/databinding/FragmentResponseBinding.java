/*
 * Binds the fragment_response layout, whose root is a ConstraintLayout, to thirteen typed child
 * references. inflate builds the tree and delegates to bind, and bind resolves each child by
 * resource ID in declaration order. If all are present, they are passed to the private
 * constructor. The first absent ID is turned into a resource name and thrown as a
 * NullPointerException, so a partially built binding never exists.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final ButtonView secondaryButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView footerText;

  private FragmentResponseBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final ButtonView primaryButton,
      @NonNull final ButtonView secondaryButton, @NonNull final ImageView iconImage,
      @NonNull final RelativeLayout contentLayout, @NonNull final ImageView statusImage,
      @NonNull final ImageView closeImage, @NonNull final TextView titleText,
      @NonNull final TextView messageText, @NonNull final TextView actionText,
      @NonNull final CardView cardView, @NonNull final ImageView arrowImage,
      @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.statusImage = statusImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
    this.cardView = cardView;
    this.arrowImage = arrowImage;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResponseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching lets parent provide layout parameters while leaving the decision
    // to add the view to the attachToParent flag.
    final View view = inflater.inflate(R.layout.fragment_response, parent, false);
    // parent may only be null when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentResponseBinding bind(@NonNull final View rootView) {
    // Holds the ID currently being resolved; the throw below reads it to report which lookup
    // failed.
    int id;
    // Every missing view breaks to the code after this block. Order matters for the report: if
    // both primary_button and response_footer are absent, only primary_button is named, because
    // the loop of checks ends at the first null.
    missingId: {
      id = R.id.response_list;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.primary_button;
      final ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      final ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.response_icon;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.response_content;
      final RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Lookups are by ID, not by field name: statusImage is bound from item_icon, and closeImage
      // from close_image.
      id = R.id.item_icon;
      final ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }
      id = R.id.close_image;
      final ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }
      id = R.id.response_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // messageText comes from main_text and actionText from description. These IDs also appear in
      // other layouts of this package, but the search is limited to this rootView's children, so
      // they do not collide.
      id = R.id.main_text;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.description;
      // The typed local forces a cast of the found view, so a view with this ID that is not a
      // TextView throws ClassCastException instead of being skipped.
      final TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.response_card;
      final CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.response_arrow;
      final ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }
      id = R.id.response_footer;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups returned non-null; the root cast requires the
      // inflated layout to have a ConstraintLayout at its top.
      return new FragmentResponseBinding((ConstraintLayout) rootView, recyclerView, primaryButton, secondaryButton, iconImage, contentLayout, statusImage, closeImage, titleText, messageText, actionText, cardView, arrowImage, footerText);
    }
    // The resource name of the failing ID becomes part of the exception message, which is the only
    // failure path out of bind.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
