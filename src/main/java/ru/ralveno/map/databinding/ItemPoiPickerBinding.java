/*
 * Gives typed access to the two required child views of item_poi_picker, an ImageView and a
 * TextView, under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * looks up picker_image and then picker_text and throws naming the first one missing.
 */
package ru.ralveno.map.databinding;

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

import ru.ralveno.map.R;

public final class ItemPoiPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from picker_image.
   */
  @NonNull
  public final ImageView imageMetro;

  /**
   * Filled from picker_text.
   */
  @NonNull
  public final TextView textView;

  private ItemPoiPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageMetro,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageMetro = imageMetro;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters; a true attachToParent requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_poi_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiPickerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id left at the missing id.
    missingId: {
      id = R.id.picker_image;
      ImageView imageMetro = ViewBindings.findChildViewById(rootView, id);
      if (imageMetro == null) {
        break missingId;
      }

      id = R.id.picker_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPoiPickerBinding((ConstraintLayout) rootView, imageMetro, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
