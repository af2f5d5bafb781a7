/*
 * Binds the item_image layout, a ConstraintLayout root holding one ShapeableImageView. inflate
 * builds the tree and passes it to bind. bind resolves the image by ID and throws, naming the ID,
 * when it is absent.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.card_order.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  private ItemImageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout parameters; the flag below decides
    // whether to add it.
    final View view = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The only required child; if item_image is missing, the block breaks and the message names
      // item_image.
      id = R.id.item_image;
      // Assigning to a ShapeableImageView local casts the found view, so a plain ImageView under
      // this ID throws ClassCastException.
      final ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Needs a ConstraintLayout root, or the cast throws.
      return new ItemImageBinding((ConstraintLayout) rootView, imageView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
