/*
 * Binds the bottom_sheet_selector resource. Its FrameLayout root contains a card, a selector box
 * with trailing icon, title and subtitle texts, an icon frame, a RecyclerView for the list, and a
 * footer with a link button. inflate builds the tree and passes it to bind, which finds each child
 * by ID in a fixed order. The first one absent makes bind throw a NullPointerException naming its
 * resource, so a returned instance has no null fields.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.coreui.R;

public final class BottomSheetSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout iconImageFrame;

  @NonNull
  public final ImageView iconInFrameImage;

  /**
   * Filled from the view with ID footerButton.
   */
  @NonNull
  public final ConstraintLayout linkButton;

  @NonNull
  public final RecyclerView selectListRecyclerView;

  @NonNull
  public final LinearLayout selectorBox;

  /**
   * Filled from the view with ID iconImage.
   */
  @NonNull
  public final ImageView selectorTrailingIconImage;

  /**
   * Filled from the view with ID selectorSubtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with ID secondaryText.
   */
  @NonNull
  public final TextView textView;

  /**
   * Filled from the view with ID descriptionText, not titleText.
   */
  @NonNull
  public final TextView titleText;

  private BottomSheetSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout iconImageFrame, @NonNull ImageView iconInFrameImage,
      @NonNull ConstraintLayout linkButton, @NonNull RecyclerView selectListRecyclerView,
      @NonNull LinearLayout selectorBox, @NonNull ImageView selectorTrailingIconImage,
      @NonNull TextView subtitleText, @NonNull TextView textView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.footerLayout = footerLayout;
    this.iconImageFrame = iconImageFrame;
    this.iconInFrameImage = iconInFrameImage;
    this.linkButton = linkButton;
    this.selectListRecyclerView = selectListRecyclerView;
    this.selectorBox = selectorBox;
    this.selectorTrailingIconImage = selectorTrailingIconImage;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectorBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the error path after the labelled block can name it.
    // For example, if only the RecyclerView is missing, the first eight lookups succeed and the
    // message names selectListRecyclerView.
    int id;
    missingId: {
      id = R.ViewIds.selectorBox;
      LinearLayout selectorBox = ViewBindings.findChildViewById(rootView, id);
      if (selectorBox == null) {
        break missingId;
      }

      id = R.ViewIds.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.iconImage;
      ImageView selectorTrailingIconImage = ViewBindings.findChildViewById(rootView, id);
      if (selectorTrailingIconImage == null) {
        break missingId;
      }

      id = R.ViewIds.iconImageFrame;
      ConstraintLayout iconImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconImageFrame == null) {
        break missingId;
      }

      id = R.ViewIds.iconInFrameImage;
      ImageView iconInFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (iconInFrameImage == null) {
        break missingId;
      }

      id = R.ViewIds.selectorSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.selectListRecyclerView;
      // The list view is only located here; this binding sets neither its adapter nor its layout
      // manager.
      RecyclerView selectListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectListRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.secondaryText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.ViewIds.footerButton;
      ConstraintLayout linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, so a wrong root type shows up as ClassCastException
      // only after all eleven children were found.
      return new BottomSheetSelectorBinding((FrameLayout) rootView, cardView, footerLayout,
          iconImageFrame, iconInFrameImage, linkButton, selectListRecyclerView, selectorBox,
          selectorTrailingIconImage, subtitleText, textView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
