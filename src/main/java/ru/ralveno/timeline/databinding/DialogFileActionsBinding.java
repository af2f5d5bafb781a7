/*
 * Binds the dialog_file_actions layout, a ConstraintLayout root with a cancel button, a
 * LinearLayout of actions and two text views. inflate builds and may attach the tree, then bind
 * resolves the four children by id in order and either wraps them or throws with the name of the
 * first absent one.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class DialogFileActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the Button found under R.id.file_actions_button.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogFileActionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout actionsLayout, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.actionsLayout = actionsLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done after, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run button, actions layout, subtitle, then title, so when several views are absent
      // the error names the earliest in this order.
      id = R.id.file_actions_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.file_actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.file_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.file_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new DialogFileActionsBinding((ConstraintLayout) rootView, button, actionsLayout,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
