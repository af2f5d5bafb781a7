/*
 * Binds a ConstraintLayout tree with two images and five text views to typed final fields. inflate
 * builds the tree and calls bind, which casts the root and then finds the seven children by id in
 * a fixed order. The found views go to the private constructor; the first missing one stops the
 * search and raises an error naming its resource. getRoot and constraintLayout1 return the same
 * root object.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemDashboardDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Five TextView parameters sit next to each other, so swapping two in bind's call would still
   * compile but put text in the wrong view; keep this order aligned with bind.
   */
  private ItemDashboardDepositBinding(@NonNull ConstraintLayout rootView,
                 @NonNull ConstraintLayout constraintLayout1, @NonNull ImageView statusIcon,
                 @NonNull ImageView imageView2, @NonNull TextView statusText,
                 @NonNull TextView textView2, @NonNull TextView textView3,
                 @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.statusIcon = statusIcon;
    this.imageView2 = imageView2;
    this.statusText = statusText;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardDepositBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the method returns the inflated root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast is the first step here, so a root that is not a ConstraintLayout throws
   * ClassCastException before any id is searched. id is still unassigned at that point, which is
   * allowed because no break can happen before its first assignment.
   */
  @NonNull
  public static ItemDashboardDepositBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = R.ViewIds.M3;
      // A view of a class other than ImageView found under this id fails at this assignment with
      // ClassCastException, not through the missing-view path.
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.ViewIds.J7;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.ViewIds.N7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.J8;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.ViewIds.e9;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.ViewIds.f9;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.ViewIds.ra;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new ItemDashboardDepositBinding((ConstraintLayout) rootView, constraintLayout1,
          statusIcon, imageView2, statusText, textView2, textView3, textView4, textView5);
    }
    // Reached only by a break. getResourceName would itself throw Resources.NotFoundException for
    // an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
