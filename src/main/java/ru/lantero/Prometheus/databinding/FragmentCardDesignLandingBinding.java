/*
 * Holds typed references to nineteen views of the fragment_card_design_landing layout under a
 * RelativeLayout root. inflate creates the tree and passes its root to bind. bind resolves each id
 * in order and stops at the first missing one, throwing a NullPointerException that names it.
 * Otherwise it builds the holder through the private constructor. Several ids, such as card_view,
 * split_image and the badge ids, are also looked up by FragmentCardDesignLandingSimpleBinding, so
 * renaming them affects both classes.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.SplitImageView;

public final class FragmentCardDesignLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * bind checks only that a view with the split_image id exists and is a SplitImageView.
   */
  @NonNull
  public final SplitImageView splitImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The ordinal names do not follow the ids: imageFirst comes from icon_image, imageSecond from
   * image_passport_face, imageThird from image_select and imageFourth from image_intro.
   */
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ImageView imageFourth;

  /**
   * Read from the content_text id.
   */
  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageSixth;

  /**
   * Found under additional_layout; badgeImage, primaryText and secondaryText come from
   * badge_image, badge_title and badge_content.
   */
  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Called only from bind, with non-null views in lookup order. Seven ImageView parameters sit in
   * this list, so a reordering here or in bind would compile and quietly swap images.
   */
  private FragmentCardDesignLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull SplitImageView splitImage,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull RelativeLayout overlayLayout, @NonNull ImageView imageFourth,
      @NonNull TextView captionText, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout extraLayout, @NonNull RecyclerView recyclerList,
      @NonNull ImageView imageFifth, @NonNull ImageView imageSixth,
      @NonNull RelativeLayout badgeLayout, @NonNull ImageView badgeImage,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.splitImage = splitImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.overlayLayout = overlayLayout;
    this.imageFourth = imageFourth;
    this.captionText = captionText;
    this.bottomLayout = bottomLayout;
    this.extraLayout = extraLayout;
    this.recyclerList = recyclerList;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.badgeLayout = badgeLayout;
    this.badgeImage = badgeImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true;
   * parent must then be non-null.
   */
  @NonNull
  public static FragmentCardDesignLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_design_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDesignLandingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // id tracks the current lookup, so a break reports the earliest missing view. For example, if
    // image_select and badge_content are both absent, only image_select is named, since it is
    // checked first.
    missingId: {
      id = R.id.card_view;
      // A view found under this id but of another type makes the assignment throw
      // ClassCastException instead of breaking out.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.split_image;
      SplitImageView splitImage = ViewBindings.findChildViewById(rootView, id);
      if (splitImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_passport_face;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.image_intro;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.additional_layout;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_title;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.badge_content;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // All nineteen lookups passed. Casting the root to RelativeLayout is the last check and
      // throws for any other root type.
      return new FragmentCardDesignLandingBinding((RelativeLayout) rootView, cardView, splitImage,
          headerLayout, titleText, imageFirst, imageSecond, imageThird, overlayLayout, imageFourth,
          captionText, bottomLayout, extraLayout, recyclerList, imageFifth, imageSixth, badgeLayout,
          badgeImage, primaryText, secondaryText);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
