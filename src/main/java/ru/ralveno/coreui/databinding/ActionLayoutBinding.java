/*
 * Holds typed references to the views of the action_layout resource, whose root is a
 * MaterialCardView. Callers get an instance from inflate, which builds the layout and can add it
 * to a parent, or from bind, which wraps a view tree that already exists; inflate always ends in
 * bind. bind finds each required child by ID in a fixed order. If one is absent it throws a
 * NullPointerException naming the first such ID, so a constructed instance never holds a null
 * view.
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

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.coreui.R;

public final class ActionLayoutBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind also stores this same object in the public root field.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final ImageView addButtonImage;

  @NonNull
  public final TextView addButtonTextView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout iconImageFrame;

  @NonNull
  public final ImageView iconInFrameImage;

  @NonNull
  public final ConstraintLayout infoButton;

  @NonNull
  public final ConstraintLayout linkButton;

  /**
   * Same instance as rootView, cast from the bound view rather than looked up by ID.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ConstraintLayout statusFrame;

  @NonNull
  public final ImageView statusImage;

  /**
   * Filled from the view with ID secondaryText, not from an ID named statusText.
   */
  @NonNull
  public final TextView statusText;

  private ActionLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout actionContainer, @NonNull ImageView addButtonImage,
      @NonNull TextView addButtonTextView, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout iconImageFrame, @NonNull ImageView iconInFrameImage,
      @NonNull ConstraintLayout infoButton, @NonNull ConstraintLayout linkButton,
      @NonNull MaterialCardView root, @NonNull ConstraintLayout statusFrame,
      @NonNull ImageView statusImage, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.addButtonImage = addButtonImage;
    this.addButtonTextView = addButtonTextView;
    this.descriptionText = descriptionText;
    this.iconImageFrame = iconImageFrame;
    this.iconInFrameImage = iconInFrameImage;
    this.infoButton = infoButton;
    this.linkButton = linkButton;
    this.root = root;
    this.statusFrame = statusFrame;
    this.statusImage = statusImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. When asked
    // for, attaching is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it names the view
    // that was not found.
    int id;
    // Labelled block: a missing view breaks out to the error path after it, and that is the only
    // way control reaches that path; a complete set returns from inside.
    missingId: {
      id = R.ViewIds.actionContainer;
      // Searches the descendants of rootView for the ID and returns null when none matches, which
      // triggers the break.
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.ViewIds.addButtonImage;
      ImageView addButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (addButtonImage == null) {
        break missingId;
      }

      id = R.ViewIds.addButtonTextView;
      TextView addButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (addButtonTextView == null) {
        break missingId;
      }

      id = R.ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.iconImageFrame;
      ConstraintLayout iconImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconImageFrame == null) {
        break missingId;
      }

      id = R.ViewIds.iconInFrameImage;
      ImageView iconInFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (iconInFrameImage == null) {
        break missingId;
      }

      id = R.ViewIds.infoButton;
      ConstraintLayout infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.ViewIds.linkButton;
      ConstraintLayout linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      // This cast needs no lookup and cannot break out. It runs only after the eight lookups above
      // succeed, so a missing earlier view yields the NullPointerException before a wrong root
      // type would throw ClassCastException.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.ViewIds.statusFrame;
      ConstraintLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.ViewIds.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.ViewIds.secondaryText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ActionLayoutBinding((MaterialCardView) rootView, actionContainer, addButtonImage,
          addButtonTextView, descriptionText, iconImageFrame, iconInFrameImage, infoButton,
          linkButton, root, statusFrame, statusImage, statusText);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
