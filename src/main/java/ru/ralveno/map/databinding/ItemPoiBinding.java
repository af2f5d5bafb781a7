/*
 * Holds the views of one item_poi row: an image view and four text views under a ConstraintLayout
 * root. inflate creates a fresh row and passes it to bind, and bind can also wrap a row inflated
 * elsewhere. The lookups run in a fixed order and stop at the first missing id, which is named in
 * the thrown exception.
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

public final class ItemPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Filled from subtitle_text; titleView comes from title_text.
   */
  @NonNull
  public final TextView detailView;

  /**
   * Filled from extra_text; statusView comes from status_text.
   */
  @NonNull
  public final TextView extraView;

  @NonNull
  public final TextView statusView;

  private ItemPoiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextView detailView, @NonNull TextView extraView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.detailView = detailView;
    this.extraView = extraView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only gives layout parameters; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, leaving id at the missing view's id;
    // construction is reached only when all five views exist.
    missingId: {
      id = R.id.poi_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemPoiBinding((ConstraintLayout) rootView, imageView, titleView, detailView,
          extraView, statusView);
    }
    // getResourceName maps the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
