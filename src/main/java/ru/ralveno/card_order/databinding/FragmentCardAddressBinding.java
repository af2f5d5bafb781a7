/*
 * Binds the fragment_card_address layout to typed references of its views, so callers reach each
 * view without doing their own lookups. A caller either calls inflate, which builds the view tree
 * from the layout and hands its root to bind, or calls bind directly on a root it already holds.
 * bind finds thirty-one required child views by ID in a fixed order. It stops at the first one
 * that is absent and throws with that view's resource name. Only when every view is found does it
 * construct the instance, whose fields never change afterwards; the root must be a
 * ConstraintLayout, which getRoot returns.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;
import ru.ralveno.card_order.ui.widget.CustomDarkEditText;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.toolbar.ToolbarProgress;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * or inflate, which return one only after every view field has been found.
 */
public final class FragmentCardAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final AppCompatRadioButton firstRadioButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final AppCompatRadioButton secondRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatRadioButton thirdRadioButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final CustomDarkEditText cardNumberInput;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarProgress toolbar;

  /**
   * Parameters follow the order in which bind looks views up, not the order of the field
   * declarations. Eight parameters are TextView and four are ImageView, so two swapped positional
   * arguments would still compile yet wire fields to the wrong views.
   */
  private FragmentCardAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull AppCompatRadioButton firstRadioButton,
      @NonNull LinearLayout firstContainer, @NonNull TextView labelView,
      @NonNull LinearLayout secondContainer, @NonNull FrameLayout frameContainer,
      @NonNull TextView hintView, @NonNull EditText addressInput,
      @NonNull RelativeLayout inputLayout, @NonNull AppCompatRadioButton secondRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatRadioButton thirdRadioButton, @NonNull ImageButton closeButton,
      @NonNull LinearLayout thirdContainer, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView errorView,
      @NonNull CustomDarkEditText cardNumberInput, @NonNull CardView cardView,
      @NonNull FrameLayout overlayFrame, @NonNull TextView subtitleView,
      @NonNull TextView captionView, @NonNull LinearLayout footerContainer,
      @NonNull TextView footerText, @NonNull ButtonView submitButton, @NonNull ImageView backIcon,
      @NonNull ImageView helpIcon, @NonNull TextView helpText, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarProgress toolbar) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.firstRadioButton = firstRadioButton;
    this.firstContainer = firstContainer;
    this.frameContainer = frameContainer;
    this.hintView = hintView;
    this.inputLayout = inputLayout;
    this.labelView = labelView;
    this.secondContainer = secondContainer;
    this.secondRadioButton = secondRadioButton;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.thirdRadioButton = thirdRadioButton;
    this.closeButton = closeButton;
    this.thirdContainer = thirdContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.errorView = errorView;
    this.cardNumberInput = cardNumberInput;
    this.cardView = cardView;
    this.overlayFrame = overlayFrame;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
    this.submitButton = submitButton;
    this.backIcon = backIcon;
    this.helpIcon = helpIcon;
    this.helpText = helpText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view bind received, never the parent; when attachToParent was true the parent
   * holds this view but is not returned.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout, optionally adds it to parent, and then binds it, so a missing view throws
   * from here just as it would from bind.
   */
  @NonNull
  public static FragmentCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it. The false flag makes the call
    // return the layout's own root rather than the parent, which bind needs for its ID search and
    // its cast.
    View root = inflater.inflate(R.layout.fragment_card_address, parent, false);
    // parent may be null only when attachToParent is false; on this branch addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only from inside the labeled block, after every lookup has succeeded; any null result
   * breaks out to the throw below, so the caller gets either a fully populated binding or an
   * exception, never a partial one. When several views are absent, only the first in this order is
   * reported.
   */
  @NonNull
  public static FragmentCardAddressBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found; id holds its ID.
    int id;
    missingId: {
      // The ID is stored before each lookup so that, if this view is missing, id already names it
      // when control leaves the block.
      id = R.id.address_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.address_first_radio;
      AppCompatRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.address_first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.address_second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.address_frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.address_hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.address_input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.address_second_radio;
      AppCompatRadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.address_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.address_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.address_third_radio;
      AppCompatRadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.address_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // content_container, icon_image and caption_text are the only IDs here without the address_
      // prefix; each ID must match the layout exactly, whatever its prefix.
      id = R.id.content_container;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.address_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.address_error;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.address_card_number_input;
      CustomDarkEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.address_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.address_overlay;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.address_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.address_footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.address_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.address_submit_button;
      ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.address_back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.address_help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.address_help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.address_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.address_toolbar;
      ToolbarProgress toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found. Arguments must follow the
      // constructor's parameter order.
      return new FragmentCardAddressBinding((ConstraintLayout) rootView, titleView, firstRadioButton,
          firstContainer, labelView, secondContainer, frameContainer, hintView, addressInput,
          inputLayout, secondRadioButton, radioGroup, recyclerView, thirdRadioButton, closeButton,
          thirdContainer, leftIcon, rightIcon, errorView, cardNumberInput, cardView, overlayFrame,
          subtitleView, captionView, footerContainer, footerText, submitButton, backIcon, helpIcon,
          helpText, scrollView, toolbar);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into a package:type/entry string; for example, the name would end in
    // id/address_card if the card view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a field declared non-null could not be filled, and the
    // message carries the full resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
