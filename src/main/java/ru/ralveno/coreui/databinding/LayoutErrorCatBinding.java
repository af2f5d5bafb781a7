/*
 * Binds an error screen layout rooted in a ConstraintLayout, exposing eight child views: texts,
 * two images, a retry button and a frame container. inflate builds R.layout.j0, adds the root to
 * parent only when asked, and passes it to bind. bind looks the children up by id one after
 * another under the root. Success yields a binding holding the root and all eight; the first
 * absent id aborts with a NullPointerException carrying that id's resource name.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class LayoutErrorCatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView catImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout progressContainer;

  private LayoutErrorCatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView catImage, @NonNull TextView messageText, @NonNull TextView detailsText,
      @NonNull ImageView errorImage, @NonNull Button retryButton, @NonNull TextView footerText,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.catImage = catImage;
    this.messageText = messageText;
    this.detailsText = detailsText;
    this.errorImage = errorImage;
    this.retryButton = retryButton;
    this.footerText = footerText;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the new root itself rather than parent,
    // which is the view bind needs. addView then attaches it when requested.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutErrorCatBinding.bind(root);
  }

  @NonNull
  public static LayoutErrorCatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There are eight lookups in field order, and each assigns id before searching, so on a miss
    // id names the view that failed. If the first seven are found but progressContainer is not, id
    // ends as R.ViewIds.w4 and the message names that resource.
    missingId: {
      id = R.ViewIds.p0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.I1;
      ImageView catImage = ViewBindings.findChildViewById(rootView, id);
      if (catImage == null) {
        break missingId;
      }

      id = R.ViewIds.J1;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.ViewIds.K1;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.ViewIds.l2;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.ViewIds.V2;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.ViewIds.q4;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.ViewIds.w4;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all children are found.
      return new LayoutErrorCatBinding((ConstraintLayout) rootView, titleText, catImage,
          messageText, detailsText, errorImage, retryButton, footerText, progressContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
