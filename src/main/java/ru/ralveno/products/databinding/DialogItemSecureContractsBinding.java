/*
 * Binds the views of the dialog_item_secure_contracts layout, rooted in a ConstraintLayout, to
 * typed fields. inflate produces a detached view tree, adds it to parent when asked, and delegates
 * to bind. bind resolves six children by id and throws on the first one absent, naming its
 * resource. Of the seven public fields, only contentLayout is not looked up, since it is the root
 * cast to ConstraintLayout.
 */
package ru.ralveno.products.databinding;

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

import ru.ralveno.products.R;

public final class DialogItemSecureContractsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  private DialogItemSecureContractsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFirst, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemSecureContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params. Attaching is done by hand below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item_secure_contracts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSecureContractsBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // A break leaves id at the lookup that failed. For example, with secure_contracts_text absent,
    // sheet_image and sheet_subtext have passed, and the message names secure_contracts_text.
    missingId: {
      id = R.ViewIds.sheet_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_subtext;
      // The three text fields map to sheet_subtext, secure_contracts_text and sheet_text in that
      // order. The three images map to sheet_image, dialog_icon and sheet_icon.
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.ViewIds.secure_contracts_text;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_text;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.ViewIds.dialog_icon;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_icon;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a root of the wrong type raises
      // ClassCastException only once every child has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new DialogItemSecureContractsBinding((ConstraintLayout) rootView, imageFirst, textFirst,
          textSecond, textThird, imageSecond, imageThird, contentLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
