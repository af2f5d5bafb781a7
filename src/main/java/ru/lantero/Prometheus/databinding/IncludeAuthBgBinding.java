/*
 * Binds an included layout whose root is a FrameLayout and which has one required ImageView child.
 * bind casts the root first, then looks up the image. The root doubles as the container field, so
 * container and getRoot return the same view.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeAuthBgBinding implements ViewBinding {
  public final ImageView backgroundImage;

  public final FrameLayout container;

  private final FrameLayout rootView;

  private IncludeAuthBgBinding(FrameLayout rootView, FrameLayout container, ImageView backgroundImage) {
    this.rootView = rootView;
    this.container = container;
    this.backgroundImage = backgroundImage;
  }

  public static IncludeAuthBgBinding bind(View rootView) {
    // rootView must be a FrameLayout. Otherwise this cast throws ClassCastException before any
    // lookup happens.
    FrameLayout frameLayout = (FrameLayout)rootView;
    // With only one lookup, the fixed id is reused for the error message below rather than tracked
    // in a variable.
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, 2131362230);
    if (imageView != null)
      return new IncludeAuthBgBinding((FrameLayout)rootView, frameLayout, imageView); 
    String resourceName = rootView.getResources().getResourceName(2131362230);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
