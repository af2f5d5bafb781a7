/*
 * Binds a RelativeLayout root holding a Button and a SubsamplingScaleImageView. inflate passes a
 * newly inflated tree to bind. bind finds both children by ID, the button first, and constructs
 * the instance or throws, naming the first absent ID.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeIV;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  /**
   * closeButton is stored in the closeIV field, which is typed Button.
   */
  private FragmentImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull SubsamplingScaleImageView imageView) {
    this.rootView = rootView;
    this.closeIV = closeButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558765, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // The block is left by break as soon as a lookup returns null, skipping the return. When both
    // views are missing, only the button's ID is reported.
    missingId: {
      id = 2131362444;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131363228;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a RelativeLayout, even though both
      // children were found.
      return new FragmentImageViewerBinding((RelativeLayout) rootView, closeButton, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
