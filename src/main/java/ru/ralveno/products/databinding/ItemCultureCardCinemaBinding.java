/*
 * Binds a cinema card with a ConstraintLayout root, an inner ConstraintLayout, two texts and an
 * image. inflate makes the tree and hands it to bind. bind looks up the four children in a fixed
 * order, breaks to a shared error path on the first null and otherwise builds the binding.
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

public final class ItemCultureCardCinemaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The constructor order is layoutInfo, titleText, subtitleText, imageView, which is not the
   * field order. The two TextView parameters are adjacent, so swapping them in bind compiles and
   * silently exchanges the texts.
   */
  private ItemCultureCardCinemaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutInfo, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCultureCardCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and fails with
    // NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCultureCardCinemaBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the error path can name the first
    // missing child.
    int id;
    missingId: {
      id = R.id.b2;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.d6;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemCultureCardCinemaBinding((ConstraintLayout) rootView, layoutInfo, titleText,
          subtitleText, imageView);
    }
    // Resolves the int id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
