/*
 * Binds the views of the fragment_card_design_address layout, whose root must be a
 * CoordinatorLayout, to typed final fields so callers can reach them without their own lookups.
 * inflate builds the view tree from the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order. It then either builds the holder or throws, naming the
 * first id it could not find. Once built, a holder never changes which views it points to, and the
 * views stay part of the tree under getRoot.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentCardDesignAddressBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Filled from the content_header id; subtitleView below comes from header_subtitle.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView subtitleView;

  /**
   * Taken from the layout_toolbar id, separate from the toolbar id that fills the custom Toolbar
   * field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final AppCompatRadioButton optionFirst;

  @NonNull
  public final AppCompatRadioButton optionSecond;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Found under options_option_address, while optionFirst and optionSecond come from
   * options_option_one and options_option_two.
   */
  @NonNull
  public final AppCompatRadioButton optionThird;

  /**
   * Read from rules_check_box, and footerText below from rules_text.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field is ever null.
   * Parameter order must match bind's argument list: neighbours such as the three radio buttons
   * share a type, so a swap would still compile.
   */
  private FragmentCardDesignAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView titleView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView subtitleView, @NonNull AppBarLayout appBar, @NonNull TextView hintView,
      @NonNull ImageView iconView, @NonNull TextView labelView,
      @NonNull AppCompatRadioButton optionFirst, @NonNull AppCompatRadioButton optionSecond,
      @NonNull TextView descriptionView, @NonNull RadioGroup optionGroup,
      @NonNull AppCompatRadioButton optionThird, @NonNull AppCompatCheckBox checkBox,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.subtitleView = subtitleView;
    this.appBar = appBar;
    this.hintView = hintView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.descriptionView = descriptionView;
    this.optionGroup = optionGroup;
    this.optionThird = optionThird;
    this.checkBox = checkBox;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a non-null parent only supplies layout parameters, then
   * attaches by hand when asked. bind therefore always runs on a fully built tree.
   */
  @NonNull
  public static FragmentCardDesignAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_design_address, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root built elsewhere from this layout. The root must be a CoordinatorLayout, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentCardDesignAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // failed. Checks stop at the first failure. For example, if back_button and toolbar are both
    // absent, only back_button is reported.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's descendants. If a view exists under this id but has
      // another type, the assignment throws ClassCastException before the null check is reached.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_header;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.option_hint_text;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.option_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.option_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.options_option_one;
      AppCompatRadioButton optionFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionFirst == null) {
        break missingId;
      }

      id = R.id.options_option_two;
      AppCompatRadioButton optionSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionSecond == null) {
        break missingId;
      }

      id = R.id.options_option_two_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.options_radiogroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.options_option_address;
      AppCompatRadioButton optionThird = ViewBindings.findChildViewById(rootView, id);
      if (optionThird == null) {
        break missingId;
      }

      id = R.id.rules_check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.rules_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast is the last check.
      return new FragmentCardDesignAddressBinding((CoordinatorLayout) rootView, backButton,
          titleView, contentLayout, fragmentContainer, subtitleView, appBar, hintView, iconView,
          labelView, optionFirst, optionSecond, descriptionView, optionGroup, optionThird, checkBox,
          footerLayout, footerText, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked exception at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
