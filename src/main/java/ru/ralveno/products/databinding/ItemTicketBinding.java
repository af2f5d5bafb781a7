/*
 * Binds a ticket item: a ConstraintLayout root with nine required children, namely a nested
 * ConstraintLayout, a CardView, title and detail TextViews, a LinearLayout, two ImageViews and two
 * plain Views. bind resolves the children in a fixed order. It either returns a binding that holds
 * all of them or throws naming the first one missing. inflate supplies a fresh tree to the same
 * bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemTicketBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView ticketCard;

  public final TextView ticketDetailText;

  public final LinearLayout ticketDetails;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  public final View ticketDivider;

  public final ImageView ticketIcon;

  public final ImageView ticketImage;

  /**
   * This is a separate field from rootView, filled by an id lookup rather than by the root cast.
   */
  public final ConstraintLayout ticketLayout;

  public final TextView ticketTitle;

  public final View shadow;

  private ItemTicketBinding(ConstraintLayout rootView, CardView ticketCard,
      TextView ticketDetailText, LinearLayout ticketDetails,
      View ticketDivider, ImageView ticketIcon, ImageView ticketImage,
      ConstraintLayout ticketLayout, TextView ticketTitle, View shadow) {
    this.rootView = rootView;
    // The order of these assignments has no effect, because each field is written once and the
    // binding is visible to callers only after construction.
    this.shadow = shadow;
    this.ticketCard = ticketCard;
    this.ticketDetailText = ticketDetailText;
    this.ticketDetails = ticketDetails;
    this.ticketDivider = ticketDivider;
    this.ticketIcon = ticketIcon;
    this.ticketImage = ticketImage;
    this.ticketLayout = ticketLayout;
    this.ticketTitle = ticketTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ticket's root, which bind needs; true would
    // return parent. The root is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.f2;
      ConstraintLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.ViewIds.l2;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.ViewIds.z2;
      View ticketDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketDivider == null) {
        break missingId;
      }

      id = R.ViewIds.F3;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.ViewIds.H3;
      CardView ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }

      id = R.ViewIds.u7;
      ImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.ViewIds.o9;
      LinearLayout ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.ViewIds.ca;
      TextView ticketDetailText = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailText == null) {
        break missingId;
      }

      // shadow_view is the last lookup, so its absence is reported only after the other eight
      // children were found. Being typed as View, it accepts any view class.
      id = R.ViewIds.shadow_view;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups. A root of another type throws
      // ClassCastException, but a missing child is reported before that can happen.
      return new ItemTicketBinding((ConstraintLayout) rootView, ticketCard, ticketDetailText,
          ticketDetails, ticketDivider, ticketIcon, ticketImage, ticketLayout, ticketTitle, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
