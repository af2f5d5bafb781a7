/*
 * Wraps the inflated fragment_goal_final layout, exposing thirteen typed child views and one
 * included layout as its own nested binding. The inflate method creates the tree and calls bind.
 * The bind method walks the required ids in a fixed order and exits the labelled block at the
 * first view it cannot find. The exception message then names that view's resource. The private
 * constructor is called only after all fourteen lookups have succeeded, and it takes its views in
 * lookup order rather than in the alphabetical order of the field declarations.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.menu.CarouselMenuView;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentGoalFinalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * The carousel is a custom view type from the app's own menu package, so the layout must declare
   * that class under menu_carousel.
   */
  @NonNull
  public final CarouselMenuView menuCarousel;

  /**
   * A nested binding built from the included layout's root, not a raw View.
   */
  @NonNull
  public final IncludeOrderNotClientBinding notClientInclude;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * A custom Toolbar from ru.ralveno.ui.widgets, matched by the comment at its lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order mirrors the lookup order in bind, so a change to one must be matched in the
   * other.
   */
  private FragmentGoalFinalBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull CarouselMenuView menuCarousel, @NonNull ImageView iconImage,
      @NonNull TextView descriptionText, @NonNull TextView subtitleText,
      @NonNull LinearLayout bottomLayout, @NonNull TextView priceText,
      @NonNull IncludeOrderNotClientBinding notClientInclude, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.menuCarousel = menuCarousel;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.bottomLayout = bottomLayout;
    this.priceText = priceText;
    this.notClientInclude = notClientInclude;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the view is added
    // below and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_goal_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalFinalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from action_button to toolbar. For example, with only price_text absent, eight
      // lookups succeed, the ninth breaks and the message names price_text.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.menu_carousel;
      // findChildViewById is generic, so a view under menu_carousel that is not a CarouselMenuView
      // throws ClassCastException here instead of yielding null.
      CarouselMenuView menuCarousel = ViewBindings.findChildViewById(rootView, id);
      if (menuCarousel == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.not_client_include;
      // The include is found by its include id as a plain View and then wrapped by
      // IncludeOrderNotClientBinding.bind, which builds the nested binding.
      View not_client_include = ViewBindings.findChildViewById(rootView, id);
      if (not_client_include == null) {
        break missingId;
      }
      IncludeOrderNotClientBinding notClientInclude = IncludeOrderNotClientBinding.bind(not_client_include);

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The toolbar type comes from ru.ralveno.ui.widgets, not android.widget; a platform
      // Toolbar under this id fails the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups pass; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentGoalFinalBinding((RelativeLayout) rootView, actionButton, contentLayout,
          titleText, menuCarousel, iconImage, descriptionText, subtitleText, bottomLayout,
          priceText, notClientInclude, firstLayout, secondLayout, toolbar);
    }
    // Turns the id of the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
