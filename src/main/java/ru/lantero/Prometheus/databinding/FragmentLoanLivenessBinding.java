/*
 * Binds a ConstraintLayout screen with two buttons, two images and one text. inflate builds the
 * tree, and bind looks up those five required views in order, then either builds the binding or
 * throws for the first id not found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoanLivenessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView textView;

  /**
   * Two Buttons and two ImageViews share types, so the order of these parameters and of the
   * arguments in bind must match. A swap compiles but exchanges the views.
   */
  private FragmentLoanLivenessBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button secondButton, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanLivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root itself is returned, and it is then given to bind.
    View root = inflater.inflate(2131558780, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanLivenessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and jumps past the return to the exception.
    missingId: {
      id = 2131362468;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362524;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // A view of a class other than ImageView under this id causes ClassCastException on
      // assignment, not a null result.
      id = 2131364091;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364143;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131366745;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new FragmentLoanLivenessBinding((ConstraintLayout) rootView, button, secondButton,
          imageView, secondImageView, textView);
    }
    // The message names the first missing view by its resource name. For example, if the second
    // lookup returns null, only the second button's id is reported, and the remaining lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
