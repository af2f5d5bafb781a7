/*
 * Binds the item_showcase_show_all layout, a CardView root containing a content ConstraintLayout,
 * an icon image and a title text. inflate builds the tree and passes it to bind. bind first casts
 * the root, then finds the three children by ID and returns the binding only when all are found.
 * The first missing child ends the process with a NullPointerException naming its ID.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemShowcaseShowAllBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root CardView itself, so it is the same object held in rootView and returned by getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private ItemShowcaseShowAllBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layout = layout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the layout params. The explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_showcase_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseShowAllBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any missing-ID check.
    CardView cardView = (CardView) rootView;

    int id;
    // Each failed lookup breaks out with id set to that lookup's ID, which the shared error code
    // after the block reports.
    missingId: {
      id = R.id.show_all_content;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.show_all_title;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and again through the already-cast cardView.
      return new ItemShowcaseShowAllBinding((CardView) rootView, cardView, layout, imageView,
          textView);
    }
    // This runs only after a break. For example, with show_all_content present but item_icon
    // missing, the message names item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
