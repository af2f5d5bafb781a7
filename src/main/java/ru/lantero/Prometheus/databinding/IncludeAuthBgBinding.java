package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * root and container are the same FrameLayout instance, so changes made through either affect one
 * view.
 */
public final class IncludeAuthBgBinding implements ViewBinding {
  public final ImageView backgroundImage;

  public final FrameLayout container;

  private final FrameLayout rootView;

  private IncludeAuthBgBinding(FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2, ImageView paramImageView) {
    this.rootView = paramFrameLayout1;
    this.container = paramFrameLayout2;
    this.backgroundImage = paramImageView;
  }

  public static IncludeAuthBgBinding bind(View paramView) {
    // paramView must be a FrameLayout. Otherwise this cast throws ClassCastException before any
    // lookup happens.
    FrameLayout frameLayout = (FrameLayout)paramView;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(paramView, 2131362230);
    if (imageView != null)
      return new IncludeAuthBgBinding((FrameLayout)paramView, frameLayout, imageView); 
    // Only one child is required, so its id is used directly rather than tracked in a variable.
    String resourceName = paramView.getResources().getResourceName(2131362230);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
