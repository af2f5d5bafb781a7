/*
 * Binds the templates shimmer placeholder: a ShimmerLayout root and three plain shimmer views
 * found by id. Only bind is provided, and PaymentsFragmentTemplatesBinding calls it on its
 * templates_placeholder view. The first of the three ids that is absent stops the lookup and
 * throws with its resource name.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class PlaceholderPaymentsTemplatesBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  /**
   * Plain View fields. Unlike the other placeholders, these children are not wrapped in nested
   * bindings, so no further ids are checked inside them.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  private PlaceholderPaymentsTemplatesBinding(@NonNull ShimmerLayout root,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView) {
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderPaymentsTemplatesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on whichever of template_shimmer_first,
      // second or third was not found.
      id = R.id.template_shimmer_first;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.template_shimmer_second;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.template_shimmer_third;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The cast runs after all three lookups succeed; a root that is not a ShimmerLayout throws
      // ClassCastException here.
      return new PlaceholderPaymentsTemplatesBinding((ShimmerLayout) rootView, firstView, secondView,
          thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
