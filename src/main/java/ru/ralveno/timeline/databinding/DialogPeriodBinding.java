/*
 * Binds the dialog_period layout, a FrameLayout root with an icon, a confirm button, start and end
 * labels, a divider, a close image and a RecyclerView. inflate builds and may attach the tree,
 * then bind resolves seven children by id before handing them to the constructor, which renames
 * the button and the close image. Several ids, such as action_button, message_text, badge_image
 * and dialog_recycler_view, are the same constants the loyalty dialog binding uses, and each
 * binding searches only within its own root.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class DialogPeriodBinding implements ViewBinding {
  /**
   * Holds the Button found under R.id.action_button.
   */
  @NonNull
  public final Button buttonDone;

  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ImageView found under R.id.badge_image.
   */
  @NonNull
  public final ImageView buttonClose;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  /**
   * Holds the TextView found under R.id.message_text.
   */
  @NonNull
  public final TextView endLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startLabel;

  private DialogPeriodBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull Button confirmButton, @NonNull TextView startLabel, @NonNull TextView endLabel,
      @NonNull View divider, @NonNull ImageView closeIcon, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.buttonDone = confirmButton;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.divider = divider;
    this.buttonClose = closeIcon;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is manual, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.start_label;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      // The divider is typed View, so any view class under period_divider is accepted.
      id = R.id.period_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast repeats the root argument's cast, so a root that is not a FrameLayout throws
      // ClassCastException only after every lookup succeeds.
      FrameLayout container = (FrameLayout) rootView;

      return new DialogPeriodBinding((FrameLayout) rootView, iconImage, confirmButton, startLabel,
          endLabel, divider, closeIcon, recyclerView, container);
    }
    // For example, a missing start_label leaves id at R.id.start_label, so the message ends in
    // id/start_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
