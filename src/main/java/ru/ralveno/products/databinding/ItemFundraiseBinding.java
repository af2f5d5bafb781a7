/*
 * Wraps the item_fundraise layout in one object so callers reach its child views through typed
 * final fields instead of repeated lookups. A caller either calls inflate, which creates the
 * layout and passes the new root to bind, or calls bind on a root it already has. bind looks up
 * eleven child views by id in a fixed order and hands them to the private constructor. The first
 * id it cannot find ends the lookups and raises an exception naming that id. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemFundraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Found by R.ViewIds.icon rather than by an id of its own name, and typed as a plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View shadowView;

  /**
   * Arguments are positional and several share a type: three ConstraintLayouts, three ImageViews
   * and four TextViews. Swapping two of the same type at the call in bind still compiles and puts
   * the views in the wrong fields.
   */
  private ItemFundraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView arrowImage,
      @NonNull ImageView badgeImage, @NonNull ConstraintLayout containerLayout,
      @NonNull View divider, @NonNull TextView footerText, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull View shadowView) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.actionLayout = actionLayout;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the returned view is the layout's own root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_fundraise, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundraiseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup leaves this labeled block through break with id still holding the failed id;
    // only a full pass reaches the return inside. Example: if both fundraise_title and
    // fundraise_subtitle are absent, the title lookup breaks first and the message names
    // fundraise_title, so the subtitle is never tried.
    missingId: {
      id = R.ViewIds.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.fundraise_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.fundraise_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.fundraise_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.fundraise_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.fundraise_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.ViewIds.badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.ViewIds.footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all eleven lookups have succeeded. A root
      // of another type then fails with ClassCastException instead of the missing-id error.
      return new ItemFundraiseBinding((ConstraintLayout) rootView, actionLayout, arrowImage,
          badgeImage, containerLayout, divider, footerText, iconImage, subtitleText, titleText,
          valueText, shadowView);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
