/*
 * Inflates one layout resource with a ConstraintLayout root and binds five views under it into
 * final public fields: a RecyclerView, two FrameLayout containers, an ImageView and a ViewPager.
 * inflate hands the tree to bind, which checks the five ids in a fixed order and throws at the
 * first missing one; the private constructor just stores the results.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class FragmentPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, with every view already tested for null.
   */
  private FragmentPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout headerContainer,
      @NonNull FrameLayout footerContainer, @NonNull ImageView iconImage,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.headerContainer = headerContainer;
    this.footerContainer = footerContainer;
    this.iconImage = iconImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the root's layout parameters even though the root is not
    // attached here.
    View root = inflater.inflate(2131558832, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // If only the ViewPager is missing, the first four lookups succeed, id ends at 2131367318, and
    // the exception names that resource.
    missingId: {
      id = 2131362767;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363098;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131367068;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = 2131367268;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131367318;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new FragmentPaymentDetailBinding((ConstraintLayout) rootView, recyclerView,
          headerContainer, footerContainer, iconImage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
