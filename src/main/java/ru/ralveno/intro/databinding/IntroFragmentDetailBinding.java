/*
 * Binds the twelve children of the intro_fragment_detail layout to typed fields: two buttons, two
 * guidelines, a title, a progress bar, a recycler view, a nested scroll view, three texts and a
 * divider. inflate creates the tree and delegates to bind. bind looks up every child below the
 * ConstraintLayout root in a fixed order and constructs the holder only when all twelve are found.
 * A caller that already has the inflated view can call bind directly, and it throws on the first
 * child that is absent.
 */
package ru.ralveno.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.intro.R;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

public final class IntroFragmentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonSmall firstButton;

  @NonNull
  public final ButtonSmall secondButton;

  /**
   * Guidelines are looked up like any other child, so these layout-only helpers must be present in
   * the tree or bind fails.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The divider is typed only as View, so callers get the base View methods and nothing more.
   */
  @NonNull
  public final View divider;

  private IntroFragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonSmall firstButton, @NonNull ButtonSmall secondButton,
      @NonNull Guideline startGuideline, @NonNull TextView titleText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull Guideline endGuideline,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.endGuideline = endGuideline;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so it keeps the parent's layout params, then added only when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.intro_fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The twelve lookups run from first_button through divider. Whichever one fails first is the
    // one reported, even if later views are missing too.
    missingId: {
      id = R.id.first_button;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the variable's type, so a view with the right id but another class throws
      // ClassCastException.
      ButtonSmall firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.detail_second_button;
      ButtonSmall secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Ids such as first_button, start_guideline and progress_bar also appear in
      // IntroFragmentDownloadCategoryConfirmBinding. Each search covers only the tree it is given,
      // so the shared names do not clash.
      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.detail_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.detail_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new IntroFragmentDetailBinding((ConstraintLayout) rootView, firstButton, secondButton,
          startGuideline, titleText, progressBar, recyclerView, scrollView, endGuideline, firstText,
          secondText, thirdText, divider);
    }
    // The failing id is turned into its package:type/name string, so the exception names the exact
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
