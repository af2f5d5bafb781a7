/*
 * Gives typed access to the views of the view_caption_spinner_like_text layout, whose binding root
 * is a plain View. inflate inflates that layout straight into a required parent and then runs bind
 * on the parent, so getRoot returns the parent rather than a view from the layout. bind resolves
 * eleven children in order: an icon, seven text views, two LinearLayout rows and a RelativeLayout.
 * It calls the private constructor only when all are found, and the first missing id raises a
 * NullPointerException naming it.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ViewCaptionSpinnerLikeTextBinding implements ViewBinding {
  /**
   * Typed as View so that any view, including the parent from inflate, can serve as the root; bind
   * passes it on without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textOne;

  /**
   * Several fields are bound from ids that differ from their names: textTwo from text_three,
   * textThree from label_one and textFive from label_three.
   */
  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final RelativeLayout containerLayout;

  private ViewCaptionSpinnerLikeTextBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCaptionSpinnerLikeTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A break leaves id at the failed lookup. For example, if row_one is absent, the six lookups
    // before it have passed and the message names row_one.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // No cast is needed because the constructor takes any View as the root.
      return new ViewCaptionSpinnerLikeTextBinding(rootView, iconView, textOne, textTwo, textThree,
          textFour, textFive, rowOne, rowTwo, textSix, textSeven, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The layout's views are inflated straight into the parent, which then serves as the root.
  @NonNull
  public static ViewCaptionSpinnerLikeTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null parent into
    // a NullPointerException with the message parent before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not
    // used, since the binding is built from parent.
    inflater.inflate(R.layout.view_caption_spinner_like_text, parent);
    return bind(parent);
  }
}
