/*
 * Binds a layout rooted in a ConstraintLayout that holds an icon, its container, an arrow, a
 * content container and a message text. inflate builds R.layout.l0, adds the root to parent only
 * on request, and passes it to bind. bind resolves each child by id under the root in a fixed
 * order. It returns a binding holding all five, or throws NullPointerException naming the first id
 * it cannot find.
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

public final class NotificationInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  private NotificationInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout iconContainer,
      @NonNull ImageView arrowImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.iconContainer = iconContainer;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the returned view is the layout's own root, not parent.
    // bind relies on that when it casts the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NotificationInfoLayoutBinding.bind(root);
  }

  @NonNull
  public static NotificationInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nested containers are found the same way as leaf views. findChildViewById searches the
    // descendants of rootView but skips rootView itself, so iconContainer and contentLayout must
    // sit below the root.
    missingId: {
      id = R.ViewIds.E1;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.F1;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.ViewIds.N3;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.ViewIds.O3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is reached only after four successful lookups. If messageText alone is missing, the
      // exception names R.ViewIds.b4.
      id = R.ViewIds.b4;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have succeeded. A
      // root of another type throws ClassCastException, not the missing-view error.
      return new NotificationInfoLayoutBinding((ConstraintLayout) rootView, iconImage,
          iconContainer, arrowImage, contentLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
