/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with a
 * NestedScrollView, two ButtonView buttons, an ImageView and eight text views. inflate builds the
 * view tree from a layout resource and hands it to bind. bind finds each child by id and stops at
 * the first one that is absent; otherwise it passes all of them to the private constructor. Both
 * entry points end in bind, so the id checks run once per binding, and the instance then only
 * stores the references that getRoot and the public fields expose.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class PrometheusFragmentPensionschangepersinfoBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before construction.
   */
  private final ConstraintLayout rootView;

  public final TextView headerText;

  public final ButtonView primaryButton;

  public final ButtonView secondaryButton;

  public final ImageView iconImage;

  public final NestedScrollView scrollContainer;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView detailText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView footerText;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private PrometheusFragmentPensionschangepersinfoBinding(ConstraintLayout rootView,
      TextView headerText, ButtonView primaryButton,
      ButtonView secondaryButton, ImageView iconImage,
      NestedScrollView scrollContainer, TextView labelText,
      TextView valueText, TextView detailText, TextView subtitleText,
      TextView captionText, TextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.scrollContainer = scrollContainer;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PrometheusFragmentPensionschangepersinfoBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching (third argument false), so the tree is complete before the
    // optional addView. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(2131559730, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout. The lookups search below it by id.
   */
  public static PrometheusFragmentPensionschangepersinfoBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Labelled block: every failed lookup breaks out of it with id still holding the value just
    // tried, and the code after the block turns that id into the error. Reaching the return inside
    // means all eleven views were found.
    missingId: {
      id = 2131362657;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131363757;
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131363869;
      ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131365270;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131365914;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131366232;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131366234;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131366242;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131366244;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131366265;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The last view uses R.id.title from the imported R class rather than a literal id. It is
      // checked last, so it is reported only if all ten earlier views exist.
      id = R.id.title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new PrometheusFragmentPensionschangepersinfoBinding((ConstraintLayout) rootView,
          headerText, primaryButton, secondaryButton, iconImage, scrollContainer, labelText,
          valueText, detailText, subtitleText, captionText, footerText);
    }
    // getResourceName gives the id's name in the package:type/entry form, so the message names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
