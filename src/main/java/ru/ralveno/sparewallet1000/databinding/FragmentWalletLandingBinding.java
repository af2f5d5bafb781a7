/*
 * Wraps the fragment_wallet_landing layout, exposing thirteen required child views, among them
 * three SimpleInfoView instances, two Guidelines and a plain View. inflate builds the tree without
 * attaching it, attaches it only when asked, and then calls bind. bind finds each child by id in a
 * fixed order; the first one missing aborts with a NullPointerException naming that id. A returned
 * binding therefore always holds every view, and the root is cast to ConstraintLayout.
 */
package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.sparewallet1000.R;
import ru.ralveno.ui.sparewallet1000.sparewallet.SimpleInfoView;

public final class FragmentWalletLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SimpleInfoView from the ui package; bind only checks that a view with this id exists and
   * casts it to that type.
   */
  @NonNull
  public final SimpleInfoView firstInfoView;

  /**
   * A ConstraintLayout Guideline, an invisible anchor other views are laid out against; exposed
   * here so its position can be changed through this binding.
   */
  @NonNull
  public final Guideline firstGuideline;

  /**
   * Filled from the details_layout id, not a header id, and must be a ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SimpleInfoView secondInfoView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final SimpleInfoView thirdInfoView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline secondGuideline;

  private FragmentWalletLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleInfoView firstInfoView, @NonNull Guideline firstGuideline,
      @NonNull ConstraintLayout headerLayout, @NonNull Button actionButton,
      @NonNull SimpleInfoView secondInfoView, @NonNull ConstraintLayout bodyLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull ScrollView contentScroll,
      @NonNull SimpleInfoView thirdInfoView, @NonNull FrameLayout frameContainer,
      @NonNull View divider, @NonNull Guideline secondGuideline) {
    this.rootView = rootView;
    this.firstInfoView = firstInfoView;
    this.firstGuideline = firstGuideline;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.secondInfoView = secondInfoView;
    this.bodyLayout = bodyLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentScroll = contentScroll;
    this.thirdInfoView = thirdInfoView;
    this.frameContainer = frameContainer;
    this.divider = divider;
    this.secondGuideline = secondGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_wallet_landing, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so the shared error path reports the right view; if divider is
    // missing, id is R.id.divider and only the second_guideline lookup is skipped.
    missingId: {
      id = R.id.first_info_view;
      SimpleInfoView firstInfoView = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoView == null) {
        break missingId;
      }

      id = R.id.first_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      // headerLayout is looked up under details_layout; renaming either side means the other must
      // follow.
      id = R.id.details_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // actionButton is bound to the primary_button id.
      id = R.id.primary_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.second_info_view;
      SimpleInfoView secondInfoView = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoView == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The title is looked up under landing_title_text, not title_text.
      id = R.id.landing_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.third_info_view;
      SimpleInfoView thirdInfoView = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.second_guideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast requires a
      // ConstraintLayout.
      return new FragmentWalletLandingBinding((ConstraintLayout) rootView, firstInfoView,
          firstGuideline, headerLayout, actionButton, secondInfoView, bodyLayout, iconImage,
          titleText, contentScroll, thirdInfoView, frameContainer, divider, secondGuideline);
    }
    // Turns the failing id into its package:type/entry name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
