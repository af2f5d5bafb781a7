/*
 * Binds a layout whose root is a NestedScrollView and exposes two images, three text views, a
 * ConstraintLayout, a LinearLayout and a RecyclerView. inflate creates the tree, and bind resolves
 * the eight children in order. bind returns the holder only when all of them exist; otherwise it
 * throws, naming the first missing id. The first seven ids are consecutive and the RecyclerView's
 * stands apart, yet bind searches each one explicitly.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShowCaseLiteBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the cast in bind, so getRoot hands back the scrolling
   * container without a cast.
   */
  private final NestedScrollView rootView;

  public final ImageView imageView;

  public final ConstraintLayout constraintLayout;

  public final TextView primaryTextView;

  public final ImageView secondImageView;

  public final TextView secondaryTextView;

  public final TextView tertiaryTextView;

  public final LinearLayout linearLayout;

  /**
   * A RecyclerView found under the root NestedScrollView; the holder only keeps the reference and
   * sets nothing on it.
   */
  public final RecyclerView recyclerView;

  private FragmentShowCaseLiteBinding(NestedScrollView rootView,
      ImageView imageView, ConstraintLayout constraintLayout,
      TextView primaryTextView, ImageView secondImageView,
      TextView secondaryTextView, TextView tertiaryTextView,
      LinearLayout linearLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.primaryTextView = primaryTextView;
    this.secondImageView = secondImageView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentShowCaseLiteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is built detached and attached only on request, so bind checks the same tree
    // whichever way attachToParent is set.
    View root = inflater.inflate(2131558923, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShowCaseLiteBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Example: with imageView and the ConstraintLayout present but the first TextView absent, id
    // holds the third value, the break fires, and the remaining five lookups never run.
    missingId: {
      id = 2131364711;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364712;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131364713;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131364714;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131364715;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131364716;
      TextView tertiaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      id = 2131364717;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131366103;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a NestedScrollView; any other root class
      // throws ClassCastException, even after all eight children were found.
      return new FragmentShowCaseLiteBinding((NestedScrollView) rootView, imageView,
          constraintLayout, primaryTextView, secondImageView, secondaryTextView, tertiaryTextView,
          linearLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
