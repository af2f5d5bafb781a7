/*
 * Gives typed access to nine child views that inflate adds directly into a caller's parent: five
 * TextViews, three ImageViews and a LinearLayout. Because the views are attached rather than
 * returned as a separate tree, bind receives the parent and keeps it as the root. Lookups run in a
 * fixed sequence, and the binding is built only when every one succeeds. The first absent view
 * ends the search and is named in a NullPointerException.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ViewPaymentToolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout contentLayout;

  private ViewPaymentToolBinding(@NonNull View rootView, @NonNull TextView captionText,
      @NonNull ImageView arrowImage, @NonNull ImageView iconImage, @NonNull TextView hintText,
      @NonNull TextView subtitleText, @NonNull ImageView logoImage, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentToolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The guard runs before inflation, so a null parent fails with the message "parent" and
    // nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_payment_tool, parent);
    // Binding parent rather than a separate root matters when parent already holds other children.
    // The lookups search parent's children in order, so an earlier child carrying one of these ids
    // would be found first.
    return bind(parent);
  }

  @NonNull
  public static ViewPaymentToolBinding bind(@NonNull View rootView) {
    int id;
    // The ids checked here run consecutively from 2131367059 to 2131367067, and each is stored in
    // id before its search, so after a break id names the failing view. For example, a missing
    // logoImage leaves id at 2131367064 and skips titleText, valueText and contentLayout.
    missingId: {
      id = 2131367059;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131367060;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131367061;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131367062;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131367063;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131367064;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131367065;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131367066;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131367067;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all nine locals are non-null, which is what lets the @NonNull
      // annotations on the fields hold.
      return new ViewPaymentToolBinding(rootView, captionText, arrowImage, iconImage, hintText,
          subtitleText, logoImage, titleText, valueText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
