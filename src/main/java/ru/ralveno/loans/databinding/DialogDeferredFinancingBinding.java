/*
 * Gives typed access to the deferred financing dialog layout: two icons, a RecyclerView of items
 * and three text views under a ConstraintLayout root. inflate creates the tree and calls bind.
 * bind fetches each child by id in sequence and builds the instance only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the id that failed first. Callers holding an
 * already inflated view can call bind directly.
 */
package ru.ralveno.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.loans.R;

public final class DialogDeferredFinancingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topupText;

  private DialogDeferredFinancingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView descriptionText, @NonNull ImageView infoIcon,
      @NonNull RecyclerView itemsList, @NonNull TextView titleText, @NonNull TextView topupText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.descriptionText = descriptionText;
    this.infoIcon = infoIcon;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.topupText = topupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then passed to addView.
   */
  @NonNull
  public static DialogDeferredFinancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; the explicit addView below
    // performs any attachment.
    View root = inflater.inflate(R.layout.dialog_deferred_financing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeferredFinancingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Order matters for the error message only. For example, if close_icon and info_icon are found
    // but deferred_items_list is not, id is deferred_items_list when control leaves the block.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // itemsList is filled from the deferred_items_list id, so field and id names differ.
      id = R.id.deferred_items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // topupText is filled from the message_text id, so the layout must give that id to a
      // TextView.
      id = R.id.message_text;
      TextView topupText = ViewBindings.findChildViewById(rootView, id);
      if (topupText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogDeferredFinancingBinding((ConstraintLayout) rootView, closeIcon,
          descriptionText, infoIcon, itemsList, titleText, topupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
