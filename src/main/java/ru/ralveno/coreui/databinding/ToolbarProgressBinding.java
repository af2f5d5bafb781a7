/*
 * Gives typed access to the views of the toolbar_progress resource. inflate builds the tree with
 * the parent's layout parameters, attaches it only when asked, and passes it to bind. bind looks
 * up each required child under the root and throws with the resource name of the first missing ID;
 * otherwise it wraps the root, cast to ConstraintLayout, together with the found views. Several
 * fields are looked up under IDs whose names differ from the field names.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ToolbarProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.toolbar_action_layout.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * Found under R.id.icon.
   */
  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Found under R.id.end_icon.
   */
  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView trailingText;

  private ToolbarProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView navIcon,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressLayout,
      @NonNull ConstraintLayout toolbar, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ImageView trailingIcon,
      @NonNull TextView trailingText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.navIcon = navIcon;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.trailingIcon = trailingIcon;
    this.trailingText = trailingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it; the view is
   * inflated unattached first, so attachment happens only here.
   */
  @NonNull
  public static ToolbarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first ID not found, checking title, toolbar, icon,
   * subtitle, action layout, progress bar, progress layout, end icon and trailing text in that
   * order.
   */
  @NonNull
  public static ToolbarProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out with id holding the failing ID and reaches the throw below; only a
    // full set of views returns from inside the block.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar_action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root with all
      // IDs present fails here with ClassCastException.
      return new ToolbarProgressBinding((ConstraintLayout) rootView, actionLayout, navIcon,
          progressBar, progressLayout, toolbar, subtitleText, titleText, trailingIcon, trailingText);
    }
    // Converts the failing int ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
