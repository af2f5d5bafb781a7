/*
 * Inflates or wraps the empty macro-template services banner and exposes its title, services list,
 * subtitle and message, plus the root as container. inflate delegates to bind. bind resolves the
 * four children in order and throws a NullPointerException naming the first id whose lookup
 * returns null. The root is cast to ConstraintLayout last, so a missing child is reported before a
 * wrong root type would be.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class BannerEmptyMacroTemplateServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayoutCompat servicesList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView message;

  /**
   * Alias of the root view; bind assigns it only after all four child lookups succeed.
   */
  @NonNull
  public final ConstraintLayout container;

  private BannerEmptyMacroTemplateServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull LinearLayoutCompat servicesList,
      @NonNull TextView subtitle, @NonNull TextView message,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.title = title;
    this.servicesList = servicesList;
    this.subtitle = subtitle;
    this.message = message;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerEmptyMacroTemplateServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards when requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_empty_macro_template_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerEmptyMacroTemplateServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups decides which id the exception names when several are missing. Here
      // services_title is checked first, then services_list, services_subtitle and banner_message.
      id = R.ResourceIds.services_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ResourceIds.services_list;
      LinearLayoutCompat servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = R.ResourceIds.services_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // banner_message is also read by the other banner bindings. The search is scoped to this
      // rootView's subtree, so the shared name does not pick up a view from another banner.
      id = R.ResourceIds.banner_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Cast placed after the child checks: on a non-ConstraintLayout root with a missing child,
      // the NullPointerException wins over a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new BannerEmptyMacroTemplateServicesBinding((ConstraintLayout) rootView, title,
          servicesList, subtitle, message, container);
    }
    // id holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
