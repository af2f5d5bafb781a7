/*
 * Binds the views of a ConstraintLayout screen: a Button, two ImageViews, a plain View and six
 * text views. inflate builds the tree and delegates to bind. bind resolves the ten children by id
 * in a fixed order and either constructs the binding or throws NullPointerException naming the
 * first absent id. The ids 2131366232, 2131366234, 2131366242, 2131366244 and R.id.title are the
 * same ones the change-info binding checks, so these layouts share those view ids.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class PrometheusFragmentPensionsesiaacceptinfofragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button confirmButton;

  public final ImageView iconImage;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  public final View dividerView;

  public final ImageView logoImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView bodyText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView footerText;

  private PrometheusFragmentPensionsesiaacceptinfofragmentBinding(ConstraintLayout rootView,
      Button confirmButton, ImageView iconImage, View dividerView,
      ImageView logoImage, TextView titleText, TextView subtitleText,
      TextView bodyText, TextView amountText, TextView dateText,
      TextView footerText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PrometheusFragmentPensionsesiaacceptinfofragmentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Same order as the other bindings: inflate detached, attach only on request, then bind.
    // Because attaching happens before bind, a bind failure still leaves the root added to parent.
    View root = inflater.inflate(2131559731, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrometheusFragmentPensionsesiaacceptinfofragmentBinding bind(
      View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Ten lookups in sequence, where the first null breaks out with id set to that lookup's value.
    // Example: if confirmButton and iconImage exist but the divider is absent, id is 2131364314
    // when the block is left.
    missingId: {
      id = 2131363878;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131363888;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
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

      id = 2131366242;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131366244;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here even though all children were found.
      return new PrometheusFragmentPensionsesiaacceptinfofragmentBinding((ConstraintLayout) rootView,
          confirmButton, iconImage, dividerView, logoImage, titleText, subtitleText, bodyText,
          amountText, dateText, footerText);
    }
    // Reached only through break. The resource name of the last id tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
