/*
 * Binds the two image views of R.layout.i. inflate inflates detached, optionally attaches, and
 * calls bind. bind returns a binding only if both ids resolve, and otherwise throws with the first
 * absent id's name.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.image.ZoomableImageView;

public final class FundraiseFragmentPhotoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView photoPlaceholder;

  public final ZoomableImageView photoView;

  /**
   * Reached only from bind, after both views were found.
   */
  private FundraiseFragmentPhotoBinding(ConstraintLayout rootView,
      ImageView photoPlaceholder, ZoomableImageView photoView) {
    this.rootView = rootView;
    this.photoPlaceholder = photoPlaceholder;
    this.photoView = photoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FundraiseFragmentPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching with a null parent and attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FundraiseFragmentPhotoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // R.id.F is checked before R.id.I, so if both are absent, only R.id.F is named. A view of the
    // wrong class throws ClassCastException at its assignment.
    missingId: {
      id = R.id.F;
      ImageView photoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (photoPlaceholder == null) {
        break missingId;
      }

      id = R.id.I;
      ZoomableImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new FundraiseFragmentPhotoBinding((ConstraintLayout) rootView, photoPlaceholder,
          photoView);
    }
    // Only a break from the block above reaches this point; id holds whichever lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
