/*
 * Binds a layout rooted at a ConstraintLayout to a nested binding, an inner ConstraintLayout and
 * two TextViews. bind first finds the included child and binds it in place. It then finds the
 * inner layout and the two text views, and throws with the resource name of the first missing ID.
 * inflate creates the tree from a layout resource and passes it to bind.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemDetailProductApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, built by bind from the child found under R.id.c, not a raw view.
   */
  @NonNull
  public final ViewShowcaseDetailApprovedRectangleBinding rectangle;

  /**
   * Found by ID among the root's descendants, so it is a view distinct from the root even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemDetailProductApprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewShowcaseDetailApprovedRectangleBinding rectangle,
      @NonNull ConstraintLayout layout, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.rectangle = rectangle;
    this.layout = layout;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailProductApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailProductApprovedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break reaches the throw with id still set; for example, if the nested child and layout are
    // found but the first text view is not, the message names R.id.v1.
    missingId: {
      id = R.id.c;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }
      // Built right after its child is found, before the remaining lookups. An exception raised
      // inside it propagates as is, without this method's missing-view message.
      ViewShowcaseDetailApprovedRectangleBinding binding_rectangle = ViewShowcaseDetailApprovedRectangleBinding.bind(rectangle);

      id = R.id.P;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.I1;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDetailProductApprovedBinding((ConstraintLayout) rootView, binding_rectangle,
          layout, title, subtitle);
    }
    // Maps the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
