/*
 * Binds a RelativeLayout root and seven required children, among them a SubsamplingScaleImageView,
 * a FrameLayout, an ImageView and a Toolbar. inflate passes a newly inflated tree to bind. bind
 * looks up each child by ID in a fixed order, then builds the instance or throws, naming the first
 * absent ID. The cancel button's ID comes from the R class imported above, while the other IDs are
 * numeric literals, so the layout must use the ID that the imported constant holds.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ru.ralveno.applogger.R;

public final class FragmentImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ImageView overlayImageView;

  @NonNull
  public final SubsamplingScaleImageView cropImageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the lookup order in bind, not the field order: imageView is stored as
   * cropImageView and iconImage as overlayImageView. The two Button parameters have the same type,
   * so swapping them at the call site would compile but point each field at the other button.
   */
  private FragmentImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull Button cancelButton,
      @NonNull SubsamplingScaleImageView imageView, @NonNull FrameLayout cropContainer,
      @NonNull Button confirmButton, @NonNull ImageView iconImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.cropContainer = cropContainer;
    this.overlayImageView = iconImage;
    this.cropImageView = imageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand afterwards. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(2131558764, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageCropBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is content layout, cancel button, image view, frame, confirm button, image and
    // toolbar. When several are absent, only the earliest in this order appears in the exception.
    missingId: {
      id = 2131362382;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131363228;
      // The generic lookup casts to SubsamplingScaleImageView at this assignment. A plain
      // ImageView under this ID therefore fails with ClassCastException rather than reaching the
      // missing-view throw.
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364166;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131365127;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131365222;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // frameLayout becomes the cropContainer field. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new FragmentImageCropBinding((RelativeLayout) rootView, contentLayout, cancelButton,
          imageView, frameLayout, confirmButton, iconImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
