/*
 * Gives typed access to the status view layout: a status icon, a second icon and a status text,
 * all inside a ConstraintLayout root. inflate builds the tree from R.layout.status_view_layout and
 * passes the root to bind. bind resolves the three children by ID in order and throws on the first
 * missing one.
 */
package ru.ralveno.coreui.databinding;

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

import ru.ralveno.coreui.R;

public final class StatusViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView statusText;

  private StatusViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView statusIcon, @NonNull ImageView actionIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.actionIcon = actionIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it by hand
   * after an unattached inflate.
   */
  @NonNull
  public static StatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // actionIcon is bound to the view with ID icon_image.
      id = R.id.icon_image;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new StatusViewLayoutBinding((ConstraintLayout) rootView, statusIcon, actionIcon,
          statusText);
    }
    // If status_text alone is missing, for example, both icons are found first, and the message
    // then names status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
