/*
 * Binds an already inflated empty-state card view, exposing its title, icon, action button and
 * subtitle as typed fields. Only bind is offered, so callers must supply the view tree themselves,
 * for example one included in a larger layout.
 */
package ru.ralveno.timeline.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralveno.timeline.R;

public final class PlaceholderEmptyTheatreCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Same object as the root view: bind assigns it from rootView rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView subtitle;

  private PlaceholderEmptyTheatreCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull MaterialButton actionButton, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.icon = icon;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderEmptyTheatreCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it can never be missing. It is cast here,
      // before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing icon, button or subtitle would be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.empty_card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.empty_card_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new PlaceholderEmptyTheatreCardBinding((ConstraintLayout) rootView, title,
          container, icon, actionButton, subtitle);
    }
    // Reached only through a break. id then holds the first missing ID in the order title, icon,
    // action button, subtitle, and its full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
