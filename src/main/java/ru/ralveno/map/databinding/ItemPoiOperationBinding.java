/*
 * Gives typed access to the three required child views of item_poi_operation, a FrameLayout, an
 * ImageView and a TextView, under a ConstraintLayout root. inflate creates the tree and hands it
 * to bind, which looks up operation_frame, operation_image and operation_text in that order. The
 * first id not found is named in the thrown exception; otherwise the views are stored once in
 * final fields.
 */
package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.map.R;

public final class ItemPoiOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from operation_frame.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Filled from operation_image; textView comes from operation_text.
   */
  @NonNull
  public final ImageView imageOperationIcon;

  @NonNull
  public final TextView textView;

  private ItemPoiOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageOperationIcon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageOperationIcon = imageOperationIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only provides layout parameters; attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_poi_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiOperationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, keeping id at the missing id.
    missingId: {
      id = R.id.operation_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.operation_image;
      ImageView imageOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageOperationIcon == null) {
        break missingId;
      }

      id = R.id.operation_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a ConstraintLayout.
      return new ItemPoiOperationBinding((ConstraintLayout) rootView, frameLayout, imageOperationIcon,
          textView);
    }
    // getResourceName gives the message the full name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
