/*
 * Binds a ConstraintLayout screen with one Button, an AppCompatImageView, an ImageView, a generic
 * View and eight text views. inflate creates the tree from its layout resource and passes it to
 * bind. bind checks twelve ids in a fixed order and either builds the binding or throws
 * NullPointerException with the name of the first missing id. Its first five ids and several text
 * ids match those of the accept-info binding; two extra text views, 2131366238 and 2131366240, are
 * checked between them.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class PrometheusFragmentPensionsesianotfoundBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  /**
   * Declared as AppCompatImageView. The generic findChildViewById result is cast to this type at
   * the assignment, so a plain ImageView under this id would fail there with ClassCastException.
   */
  public final AppCompatImageView iconImage;

  public final View dividerView;

  public final ImageView logoImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView bodyText;

  public final TextView detailText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView noteText;

  public final TextView footerText;

  /**
   * All twelve child references are non-null here, because bind only calls this after every lookup
   * succeeded.
   */
  private PrometheusFragmentPensionsesianotfoundBinding(ConstraintLayout rootView,
      Button actionButton, AppCompatImageView iconImage,
      View dividerView, ImageView logoImage, TextView titleText,
      TextView subtitleText, TextView bodyText, TextView detailText,
      TextView amountText, TextView dateText, TextView noteText,
      TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.detailText = detailText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PrometheusFragmentPensionsesianotfoundBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is created detached (third argument false), so its layout params come from parent
    // while attachment stays under this method's control.
    View root = inflater.inflate(2131559732, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrometheusFragmentPensionsesianotfoundBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Leaving the block by break skips the return, and the value in id at that moment is the one
    // reported. If only noteText is missing, the first ten lookups pass and id is 2131366244 when
    // the throw runs.
    missingId: {
      id = 2131363878;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363888;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364314;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131365271;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131365272;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131366232;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131366234;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131366238;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131366240;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131366242;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131366244;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The final lookup uses R.id.title from the imported R class. Since it is checked last, it
      // is reported only if all eleven earlier ids were found.
      id = R.id.title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new PrometheusFragmentPensionsesianotfoundBinding((ConstraintLayout) rootView,
          actionButton, iconImage, dividerView, logoImage, titleText, subtitleText, bodyText,
          detailText, amountText, dateText, noteText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
