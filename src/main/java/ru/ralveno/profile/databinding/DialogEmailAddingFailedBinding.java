/*
 * Binds the views of the dialog_email_adding_failed layout. inflate creates the layout without
 * attaching it, adds it to the parent if asked, and passes it to bind. bind finds seven views
 * below the root in a fixed order and stores them, with the root cast to ConstraintLayout, in
 * final fields. The first view that cannot be found ends the lookup with a NullPointerException
 * naming its resource.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class DialogEmailAddingFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final TextView messageText;

  private DialogEmailAddingFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ConstraintLayout buttonContainer,
      @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconBottom, @NonNull ImageView iconTop, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonContainer = buttonContainer;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.iconBottom = iconBottom;
    this.iconTop = iconTop;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailAddingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_email_adding_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailAddingFailedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order, not field order, decides which missing view is reported: if both top_icon
      // and message_text are absent, the message names top_icon.
      id = R.ViewIds.top_icon;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The view with id dialog_button is exposed as actionButton.
      id = R.ViewIds.dialog_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_icon;
      ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.ViewIds.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.button_container;
      // The inferred type is ConstraintLayout, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the
      // constructor takes its arguments in a different order from the lookups.
      return new DialogEmailAddingFailedBinding((ConstraintLayout) rootView, actionButton,
          buttonContainer, footerLayout, contentLayout, iconBottom, iconTop, messageText);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
