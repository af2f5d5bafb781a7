/*
 * Binds a carousel item layout rooted in a RelativeLayout, exposing two images, a frame, a title,
 * an inner RelativeLayout and two divider views. inflate hands the tree to bind, which checks each
 * child in a fixed order and throws a NullPointerException naming the first missing id. The
 * relativeLayout field is the root itself, while contentLayout is a separate child found by id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class CarouselItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This field is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Both dividers are typed as plain View, so any view class carrying these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  private CarouselItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView titleText,
      @NonNull RelativeLayout contentLayout, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the item root. Adding to the parent
    // happens below, only if requested.
    View root = inflater.inflate(2131558478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Because id is assigned before each lookup, the error names the first child missing in this
    // order.
    missingId: {
      id = 2131361988;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // This id is taken from the imported R class instead of a numeric literal. The lookup works
      // the same way, but the inflated layout must contain a view with that id.
      id = R.id.icon;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131364060;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is reused directly, so it is not checked for null. If the root is not a
      // RelativeLayout, this throws ClassCastException partway through binding.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364540;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365830;
      // Unlike relativeLayout, this is a distinct RelativeLayout found among the root's children,
      // and it may be missing.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131367184;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131367185;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      return new CarouselItemViewBinding((RelativeLayout) rootView, firstImage, secondImage,
          frameLayout, relativeLayout, titleText, contentLayout, firstDivider, secondDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
