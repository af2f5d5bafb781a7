/*
 * Binds a ConstraintLayout tree with two images and five text views to typed final fields. inflate
 * produces the tree and bind validates it: the root is cast first, then seven ids are searched in
 * order. The first absent id ends the search with an exception naming its resource. The lookup
 * sequence matches ItemDashboardDepositBinding id for id, differing only in the name of the field
 * given to the first image.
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

public final class ItemDashboardGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ImageView imageView1;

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
   * Private and called only from bind, so no instance exists with an unchecked view. Four
   * consecutive TextView parameters make the argument order in that call the part to keep aligned.
   */
  private ItemDashboardGoalBinding(@NonNull ConstraintLayout rootView,
                 @NonNull ConstraintLayout constraintLayout1, @NonNull ImageView imageView1,
                 @NonNull ImageView imageView2, @NonNull TextView statusText,
                 @NonNull TextView textView2, @NonNull TextView textView3,
                 @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.imageView1 = imageView1;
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
  public static ItemDashboardGoalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent serves only as a source of layout params here; attach stays false and is done
    // explicitly afterwards.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casting rootView before any lookup means a root of the wrong class fails at once with
   * ClassCastException, whatever children are present.
   */
  @NonNull
  public static ItemDashboardGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = R.ViewIds.M3;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      // Every argument was checked non-null above. rootView is cast a second time here, which
      // cannot fail because the same cast succeeded at the start.
      return new ItemDashboardGoalBinding((ConstraintLayout) rootView, constraintLayout1, imageView1,
          imageView2, statusText, textView2, textView3, textView4, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
