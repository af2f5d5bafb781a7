/*
 * Binds an existing view tree to typed references for a status icon and a status text; there is no
 * inflate method, so the caller supplies a root already built. bind looks up the two children,
 * throws with the resource name of the first missing ID, and otherwise uses the root, cast to
 * ConstraintLayout, as both root and contentLayout.
 */
package ru.ralveno.coreui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ViewApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Found under R.id.caption_text.
   */
  @NonNull
  public final TextView statusText;

  private ViewApprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView statusIcon,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApprovedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.caption_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Cast only after both lookups succeed; a root of another type then fails with
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      return new ViewApprovedBinding(contentLayout, contentLayout, statusIcon,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
