/*
 * Binds the fragment_confirm_email layout. inflate creates it unattached, adds it to the parent
 * when asked and calls bind, which looks up seven views under the ConstraintLayout root, among
 * them a RecyclerView and a Toolbar2. Every view is required: the first one absent ends binding
 * with a NullPointerException naming its resource, and otherwise all are kept in final fields.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView emailList;

  /**
   * Filled from the header_image id, not a status_icon id.
   */
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the message_text id.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Toolbar2 toolbar;

  private FragmentConfirmEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull RecyclerView emailList,
      @NonNull ImageView statusIcon, @NonNull Space spacer, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emailList = emailList;
    this.statusIcon = statusIcon;
    this.spacer = spacer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Views are checked in this order, so when several are absent, the earliest one here is the
      // one reported.
      id = R.ViewIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.email_list;
      RecyclerView emailList = ViewBindings.findChildViewById(rootView, id);
      if (emailList == null) {
        break missingId;
      }

      id = R.ViewIds.header_image;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.message_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      // Toolbar2 is inferred as the target type, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException at this cast.
      return new FragmentConfirmEmailBinding((ConstraintLayout) rootView, actionButton, emailList,
          statusIcon, spacer, titleText, descriptionText, toolbar);
    }
    // Only reachable through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
