/*
 * Inflates or wraps the "something went wrong" banner and exposes its icon, title and message,
 * plus the root as container. inflate delegates to bind. bind casts the root first, then resolves
 * the children in order. On the first null lookup it throws a NullPointerException with that id's
 * resource name, so a returned binding has no null fields.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class BannerSomethingWentWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, published under a separate public name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  private BannerSomethingWentWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, never by the inflater; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.banner_something_went_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSomethingWentWrongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast happens before any child lookup, so a wrong root type is reported even if the
      // children are present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ResourceIds.banner_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The title comes from error_title, not from a generic title id. Renaming that id in the
      // layout breaks this lookup.
      id = R.ResourceIds.error_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // banner_message is shared by name with other banner layouts. The lookup stays inside this
      // root's subtree, so the ids do not clash.
      id = R.ResourceIds.banner_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new BannerSomethingWentWrongBinding((ConstraintLayout) rootView, container, icon,
          title, message);
    }
    // Reached only through break. id then names the view that was missing, for example error_title
    // when the icon was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
