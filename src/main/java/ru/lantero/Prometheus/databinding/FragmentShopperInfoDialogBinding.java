/*
 * Wraps one inflated layout whose root is a RelativeLayout and exposes ten of its child views as
 * final fields. inflate turns the layout resource into a view tree and hands it to bind. bind
 * looks up each required child by id and stops at the first one that is absent, throwing; when
 * every child is found, it builds the holder through the private constructor. Callers either call
 * inflate, or call bind on a tree that already exists, and no field changes after construction.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShopperInfoDialogBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its concrete RelativeLayout type, so callers
   * need no cast.
   */
  private final RelativeLayout rootView;

  public final Button actionButton;

  public final CardView cardView;

  public final TextView primaryTextView;

  public final View spacerView;

  public final LinearLayout linearLayout;

  public final TextView secondaryTextView;

  public final TextView tertiaryTextView;

  public final ProgressBar progressBar;

  public final ImageView imageView;

  public final Button secondaryActionButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a built holder
   * is ever null.
   */
  private FragmentShopperInfoDialogBinding(RelativeLayout rootView,
      Button actionButton, CardView cardView,
      TextView primaryTextView, View spacerView,
      LinearLayout linearLayout, TextView secondaryTextView,
      TextView tertiaryTextView, ProgressBar progressBar,
      ImageView imageView, Button secondaryActionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.primaryTextView = primaryTextView;
    this.spacerView = spacerView;
    this.linearLayout = linearLayout;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.secondaryActionButton = secondaryActionButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentShopperInfoDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself; parent is still given so
    // the root gets layout parameters from it, and attaching happens below only when asked.
    View root = inflater.inflate(2131558915, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShopperInfoDialogBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the constructor call and falls to the throw below,
    // with id still holding the lookup that failed. For example, if the CardView search returns
    // null, the message names the second id and the eight later lookups never run.
    missingId: {
      id = 2131362554;
      // findChildViewById is generic, so if a view exists at this id but is of another class, the
      // assignment throws ClassCastException instead of reaching the null check.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363153;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363451;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131363990;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = 2131364309;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364918;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131364921;
      TextView tertiaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      id = 2131365557;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131366080;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131366096;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      return new FragmentShopperInfoDialogBinding((RelativeLayout) rootView, actionButton,
          cardView, primaryTextView, spacerView, linearLayout, secondaryTextView,
          tertiaryTextView, progressBar, imageView, secondaryActionButton);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception text
    // names the absent view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
