/*
 * Binds the filter_button_layout, a ConstraintLayout root with a text view and an image view.
 * inflate builds the tree and hands it to bind. bind finds the text first and then the image,
 * keeps both in final fields and throws a NullPointerException naming the first id it cannot find.
 */
package ru.ralveno.coreui.databinding;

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

import ru.ralveno.coreui.R;

public final class FilterButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  private FilterButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; addView then
    // attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterButtonLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block to report its resource name.
    int id;
    missingId: {
      // When filter_text is missing, the break leaves id as filter_text and the image lookup is
      // skipped. When only filter_image is missing, the message names filter_image.
      id = R.id.filter_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Both views were found here; the root must be a ConstraintLayout or this cast throws.
      return new FilterButtonLayoutBinding((ConstraintLayout) rootView, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
