/*
 * Exposes the views of a progress block layout (title, subtitle, caption, footer, details row,
 * progress bar and progress text) as typed, final fields. inflate builds
 * R.layout.progress_block_layout and calls bind. bind finds thirteen ids under the root in a fixed
 * order and throws naming the first missing one. Only a complete set reaches the constructor. The
 * constructor's parameter order differs from the field declaration order, so values are matched by
 * name in the assignments rather than by position.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.coreui.R.ViewIds;

public final class ProgressBlockLayoutBinding implements ViewBinding {
  /**
   * The root bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * Found by the generic id icon. The lookup takes the first match under the root, so this field
   * depends on which view carries that id.
   */
  @NonNull
  public final ImageView detailsIcon;

  @NonNull
  public final TextView detailsValueText;

  /**
   * The ProgressBar found under id progress_bar. This binding only holds it; it sets no range or
   * value.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LinearLayout, unlike the ConstraintLayout containers; the view with id progress_container
   * must have that type.
   */
  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ConstraintLayout progressInfoContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order (caption, footer, content, …, title, subtitle) is not the field order, and
   * titleText comes before subtitleText here. Because both are TextViews, a call that swapped them
   * would compile and bind each to the other's view.
   */
  private ProgressBlockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView captionText, @NonNull TextView footerText,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView detailsText,
      @NonNull ConstraintLayout detailsContainer, @NonNull ImageView detailsIcon,
      @NonNull TextView detailsValueText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressText,
      @NonNull ConstraintLayout progressInfoContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.contentContainer = contentContainer;
    this.footerText = footerText;
    this.detailsText = detailsText;
    this.detailsContainer = detailsContainer;
    this.detailsIcon = detailsIcon;
    this.detailsValueText = detailsValueText;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.progressInfoContainer = progressInfoContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root itself is returned, and the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.progress_block_layout, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBlockLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = ViewIds.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = ViewIds.details_container;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      // The same id icon is used for an ImageView in another binding in this package. Here it must
      // resolve to an ImageView under this root.
      id = ViewIds.icon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      id = ViewIds.details_value_text;
      TextView detailsValueText = ViewBindings.findChildViewById(rootView, id);
      if (detailsValueText == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ViewIds.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = ViewIds.progress_info_container;
      ConstraintLayout progressInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoContainer == null) {
        break missingId;
      }

      // titleText is looked up after progressInfoContainer and before subtitleText. If both title
      // and subtitle were missing, the message would name title_text.
      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The argument list follows the constructor signature, ending with titleText then
      // subtitleText. A root that is not a ConstraintLayout fails at the cast.
      return new ProgressBlockLayoutBinding((ConstraintLayout) rootView, captionText, footerText,
          contentContainer, detailsText, detailsContainer, detailsIcon, detailsValueText,
          progressBar, progressContainer, progressText, progressInfoContainer, titleText,
          subtitleText);
    }
    // id is still set to the id whose lookup returned null, and getResourceName gives the
    // "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
