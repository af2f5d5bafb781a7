/*
 * Wraps the inflated period tooltip layout, whose root is a ConstraintLayout, in one object that
 * holds typed references to its icons and two texts. inflate creates the view tree and passes its
 * root to bind. bind resolves each child by id in a fixed order and either returns a binding with
 * every field set or throws with the name of the first id it could not find.
 */
package ru.ralveno.statements.databinding;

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

import ru.ralveno.statements.R;

public final class DialogPeriodTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Same object as rootView: bind casts the root into this field and does not search for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from the view whose id is tooltip_text.
   */
  @NonNull
  public final TextView messageText;

  private DialogPeriodTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout container, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPeriodTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below, so the returned root is the layout's own root and
    // not parent.
    View root = inflater.inflate(R.layout.dialog_period_tooltip, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPeriodTooltipBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup means a break leaves it naming the view that was not
      // found.
      id = R.ViewIds.tooltip_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.period_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // No lookup here. A root that is not a ConstraintLayout throws ClassCastException at this
      // line, before tooltip_text is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ViewIds.tooltip_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogPeriodTooltipBinding((ConstraintLayout) rootView, iconImage, titleText,
          closeIcon, container, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
