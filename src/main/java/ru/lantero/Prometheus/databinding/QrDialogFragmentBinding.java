/*
 * Binds a FrameLayout screen with three text views, a LinearLayout, a ButtonView and an ImageView.
 * inflate creates the tree and delegates to bind. bind verifies six ids in order and throws
 * NullPointerException with the resource name of the first absent one; otherwise it wraps them in
 * an instance that only stores them.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class QrDialogFragmentBinding implements ViewBinding {
  /**
   * FrameLayout root. bind casts its argument to this type, so the argument must be the layout's
   * root view.
   */
  private final FrameLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout contentLayout;

  public final ButtonView actionButton;

  public final ImageView qrImage;

  public final TextView footerText;

  private QrDialogFragmentBinding(FrameLayout rootView, TextView titleText,
      TextView subtitleText, LinearLayout contentLayout,
      ButtonView actionButton, ImageView qrImage, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.qrImage = qrImage;
    this.footerText = footerText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static QrDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the explicit addView below is the only attachment,
    // and it requires a non-null parent.
    View root = inflater.inflate(2131559736, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QrDialogFragmentBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Six lookups, where a failure at any step leaves id at that step's value. Example: a tree
    // lacking the image view exits with id 2131364130 after the first four lookups succeed.
    missingId: {
      id = 2131362205;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362206;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362208;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362489;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364130;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = 2131366996;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new QrDialogFragmentBinding((FrameLayout) rootView, titleText, subtitleText,
          contentLayout, actionButton, qrImage, footerText);
    }
    // getResourceName converts the failing id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
