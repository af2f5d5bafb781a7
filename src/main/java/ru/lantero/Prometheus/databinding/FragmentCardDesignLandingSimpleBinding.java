/*
 * Binds fifteen views of the fragment_card_design_landing_simple layout, whose root must be a
 * RelativeLayout. It follows the same sequence as the other bindings: inflate creates the tree,
 * and bind resolves ids one by one. bind then either builds the holder or throws a
 * NullPointerException naming the first missing id. Many ids are shared with the landing binding
 * but land in differently named fields here.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.SplitImageView;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentCardDesignLandingSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SplitImageView splitImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so any kind of view under divider_view passes the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  /**
   * imageFirst and imageSecond come from image_fifth and image_sixth, the same ids the landing
   * binding exposes as imageFifth and imageSixth.
   */
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * Found under additional_layout, and imageThird under badge_image; the landing binding fills
   * badgeLayout and badgeImage from these ids.
   */
  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ImageView imageThird;

  /**
   * textFirst and textSecond are read from badge_title and badge_content; textThird and textFourth
   * from button_toolbar and text_toolbar, each of which must be a TextView.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this. Its argument order must match: the four TextView parameters in a row
   * would compile in any order.
   */
  private FragmentCardDesignLandingSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull SplitImageView splitImage,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull TextView subtitleText, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull RelativeLayout overlayLayout,
      @NonNull ImageView imageThird, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.splitImage = splitImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.overlayLayout = overlayLayout;
    this.imageThird = imageThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDesignLandingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attachToRoot false; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_card_design_landing_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDesignLandingSimpleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups stop at the first failure. For example, if divider_view and toolbar are both absent,
    // only divider_view is reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.split_image;
      SplitImageView splitImage = ViewBindings.findChildViewById(rootView, id);
      if (splitImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The title comes from header_title_text, not the title_text id used by the landing binding.
      id = R.id.header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.additional_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.badge_title;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.badge_content;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.button_toolbar;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_toolbar;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached after all fifteen lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentCardDesignLandingSimpleBinding((RelativeLayout) rootView, cardView,
          splitImage, iconImage, titleText, dividerView, subtitleText, imageFirst, imageSecond,
          overlayLayout, imageThird, textFirst, textSecond, textThird, textFourth, toolbar);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
