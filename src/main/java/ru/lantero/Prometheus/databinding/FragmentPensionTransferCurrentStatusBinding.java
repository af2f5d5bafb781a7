/*
 * Holds the view pager, its circle page indicator and a button from the transfer current-status
 * layout, all checked and collected by bind. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then hands it to bind, which either fills all three fields or
 * throws.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import ru.lantero.Prometheus.R;

public final class FragmentPensionTransferCurrentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CirclePageIndicator currentPageImageIndicator;

  @NonNull
  public final Button nexBtn;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPensionTransferCurrentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePageIndicator currentPageImageIndicator, @NonNull Button nexBtn,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.currentPageImageIndicator = currentPageImageIndicator;
    this.nexBtn = nexBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPensionTransferCurrentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is this layout's root, the view that bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_pension_transfer_current_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPensionTransferCurrentStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363237;
      // Unlike the other lookups, this one casts explicitly; either way, a view of the wrong class
      // under this id raises ClassCastException.
      CirclePageIndicator currentPageImageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (currentPageImageIndicator == null) {
        break missingId;
      }

      id = 2131365036;
      Button nexBtn = ViewBindings.findChildViewById(rootView, id);
      if (nexBtn == null) {
        break missingId;
      }

      id = 2131366222;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new FragmentPensionTransferCurrentStatusBinding((ConstraintLayout) rootView,
          currentPageImageIndicator, nexBtn, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
