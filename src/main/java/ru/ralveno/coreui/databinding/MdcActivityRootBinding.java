/*
 * Binds a layout with a RelativeLayout root containing a content frame, a bottom bar, a logo, a
 * title and a Toolbar. The one-argument inflate forwards to the three-argument form with no
 * parent. That form builds R.layout.k0, adds the root to parent only when asked, and calls bind.
 * bind finds the five children by id in a fixed order and returns a binding holding them, or
 * throws NullPointerException naming the first absent id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class MdcActivityRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final Toolbar toolbar;

  private MdcActivityRootBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView logoImage, @NonNull TextView screenTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.screenTitle = screenTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root element's layout attributes into layout
   * params. The root comes back standalone for the caller to place.
   */
  @NonNull
  public static MdcActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdcActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to addView, so the
    // returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MdcActivityRootBinding.bind(root);
  }

  @NonNull
  public static MdcActivityRootBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if contentFrame and
    // bottomLayout exist but logoImage does not, id is R.ViewIds.T2 at the break and the last two
    // ids are never searched.
    missingId: {
      id = R.ViewIds.X1;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.ViewIds.S2;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.ViewIds.T2;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.ViewIds.U2;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.ViewIds.w4;
      // The lookup is generic, so the found view is cast to Toolbar on assignment. A view with
      // this id of another type throws ClassCastException rather than the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MdcActivityRootBinding((RelativeLayout) rootView, contentFrame, bottomLayout,
          logoImage, screenTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
