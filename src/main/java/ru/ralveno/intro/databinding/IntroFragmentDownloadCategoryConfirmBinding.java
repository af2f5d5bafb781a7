/*
 * Maps the intro_fragment_download_category_confirm layout onto typed fields: a barrier, two
 * buttons, an inner content layout, two guidelines, two images, a progress bar and four texts.
 * inflate builds the tree and hands its root to bind. bind checks thirteen children in a fixed
 * order and returns the holder only when every one exists, otherwise it throws naming the first
 * missing one. Unlike the fundraise item bindings, contentLayout here is a separate child
 * ConstraintLayout, not the root.
 */
package ru.ralveno.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.intro.R;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

public final class IntroFragmentDownloadCategoryConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is looked up like any other child, so the layout must contain it even though it
   * only positions other views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ButtonSmall firstButton;

  @NonNull
  public final ButtonSmall secondButton;

  /**
   * This is a ConstraintLayout nested below the root and found by its own id, so it is a different
   * object from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private IntroFragmentDownloadCategoryConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ButtonSmall firstButton, @NonNull ButtonSmall secondButton,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline startGuideline,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ProgressBar progressBar, @NonNull Guideline endGuideline,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.startGuideline = startGuideline;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressBar = progressBar;
    this.endGuideline = endGuideline;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentDownloadCategoryConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so the parent's layout params still apply. It is
    // added to parent only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.intro_fragment_download_category_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentDownloadCategoryConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The thirteen lookups run from barrier to fourth_text. For example, if only
    // confirm_second_image is absent, the first six pass and id holds that image when the block is
    // left.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.first_button;
      ButtonSmall firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.confirm_second_button;
      ButtonSmall secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so content_layout must be a descendant;
      // an id placed on the root would be reported as missing.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.confirm_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.confirm_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // progress_bar, first_text and third_text share their names with the detail binding. Each
      // search stays inside this root, so the lookups never cross trees.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.confirm_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new IntroFragmentDownloadCategoryConfirmBinding((ConstraintLayout) rootView, barrier,
          firstButton, secondButton, contentLayout, startGuideline, firstImage, secondImage,
          progressBar, endGuideline, firstText, secondText, thirdText, fourthText);
    }
    // The message carries the failing id's package:type/name form, taken from whichever lookup
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
