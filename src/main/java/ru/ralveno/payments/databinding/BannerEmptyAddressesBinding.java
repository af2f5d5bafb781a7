/*
 * Wraps an already-inflated empty-addresses banner and exposes its title, icon and message
 * children, plus the root itself as container. bind is the one entry point here. It resolves the
 * children in a fixed order and, at the first lookup that returns null, throws a
 * NullPointerException naming that resource.
 */
package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class BannerEmptyAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private BannerEmptyAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView title, @NonNull ImageView icon,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerEmptyAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run title, icon, message, and id is reassigned before each one. If banner_icon is
      // missing, the loop stops there and the exception reads "Missing required view with ID: "
      // followed by banner_icon's resource name.
      id = R.ResourceIds.addresses_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ResourceIds.banner_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ResourceIds.banner_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new BannerEmptyAddressesBinding((ConstraintLayout) rootView, container, title, icon,
          message);
    }
    // getResourceName returns the qualified package:type/entry form, so the message points
    // straight at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
