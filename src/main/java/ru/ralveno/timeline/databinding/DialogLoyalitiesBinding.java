/*
 * Binds the dialog_loyalities layout, a FrameLayout root whose children include a title, an icon,
 * a button, a second text, a second image, a content ConstraintLayout and a RecyclerView. inflate
 * builds and may attach the tree, then bind resolves the seven children in its own order. That
 * order differs from the constructor's, and the constructor stores several views under field names
 * unrelated to their ids.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class DialogLoyalitiesBinding implements ViewBinding {
  /**
   * Holds the Button found under R.id.action_button.
   */
  @NonNull
  public final Button buttonDone;

  /**
   * Holds the ImageView found under R.id.badge_image.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView, because it is cast from the root rather than looked up.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the TextView found under R.id.message_text.
   */
  @NonNull
  public final TextView buttonClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private DialogLoyalitiesBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView badgeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout container, @NonNull ImageView iconImage, @NonNull TextView messageText,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonDone = actionButton;
    this.buttonClose = badgeImage;
    this.contentLayout = contentLayout;
    this.container = container;
    this.iconImage = iconImage;
    this.buttonClear = messageText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoyalitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens just after, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loyalities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoyalitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The title is checked first, so its id is the one reported when the title and any later
      // view are both missing, and the constructor receives these views in a different order.
      id = R.id.loyalities_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast and the root argument cast the same view, so a root that is not a FrameLayout
      // throws ClassCastException only after all seven lookups pass.
      FrameLayout container = (FrameLayout) rootView;

      return new DialogLoyalitiesBinding((FrameLayout) rootView, actionButton, badgeImage,
          contentLayout, container, iconImage, messageText, recyclerView, titleText);
    }
    // id was set just before the failed lookup, e.g. a layout lacking dialog_recycler_view gives a
    // message ending in id/dialog_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
