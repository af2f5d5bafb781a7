/*
 * Binds an already inflated ConstraintLayout-rooted layout to typed references for two ImageViews
 * and three TextViews. Instances come only from bind, which takes an existing root. bind looks the
 * views up by ID, casts the root between the first and second lookups, and constructs the binding
 * only when all five are found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class ItemSkipPaymentWithArrowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView startIcon;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  public final ConstraintLayout container;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView value;

  public final TextView title;

  private ItemSkipPaymentWithArrowBinding(ConstraintLayout rootView,
      ImageView startIcon, ConstraintLayout container, ImageView icon,
      TextView subtitle, TextView value, TextView title) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.container = container;
    this.icon = icon;
    this.subtitle = subtitle;
    this.value = value;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSkipPaymentWithArrowBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362167;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The root cast follows the startIcon lookup. A root that is not a ConstraintLayout still
      // reports an absent startIcon first, but otherwise throws ClassCastException before icon is
      // searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Two of the IDs come from resource class constants instead of literals; a failed lookup
      // still leaves them in id for the message.
      id = R.id_2.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131366265;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131366266;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id_2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSkipPaymentWithArrowBinding(container, startIcon, container,
          icon, subtitle, value, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
