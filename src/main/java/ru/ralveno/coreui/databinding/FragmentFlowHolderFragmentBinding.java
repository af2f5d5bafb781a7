/*
 * Binds the fragment_flow_holder_fragment layout. Either inflate overload creates the
 * ConstraintLayout tree and passes it to bind. bind resolves ten children by id in a fixed order:
 * back button, toolbar, action button, content layout, view pager, progress bar, title, footer and
 * two footer texts. It also stores the root as containerLayout. The binding is built only when
 * every lookup succeeds; the first null result throws a NullPointerException naming its id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentFlowHolderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  /**
   * The same object as the root view. bind assigns it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private FragmentFlowHolderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout toolbarLayout,
      @NonNull ButtonView actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewPager2 viewPager, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolbarLayout = toolbarLayout;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.footerLayout = footerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowHolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout params from.
    // attachToParent false keeps the call clear of addView, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowHolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form supports a real parent for layout params; when attachToParent is
    // true, that parent must not be null.
    View root = inflater.inflate(R.layout.fragment_flow_holder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowHolderFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block to report its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, if the back button,
      // toolbar and action button exist but content_layout does not, id is content_layout, and the
      // remaining seven lookups never run.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.flow_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is taken directly because the descendant search does not include it. This step
      // leaves id at flow_title, and footer_layout is written before the next lookup, so error
      // reporting stays accurate.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.footer_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point. The root is passed both as rootView and,
      // through containerLayout, a second time.
      return new FragmentFlowHolderFragmentBinding((ConstraintLayout) rootView, backButton, toolbarLayout, actionButton, contentLayout, viewPager, progressBar, titleView, containerLayout, footerLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
