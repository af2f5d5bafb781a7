/*
 * Binds one item_action_main_loyalty row, a RelativeLayout holding an icon, two texts and a
 * details container. inflate creates the row and passes its root to bind. bind looks up its four
 * children by id in the order icon_image, subtitle_text, title_text, details_layout, and throws a
 * NullPointerException naming the first one absent. Otherwise the binding keeps the root and the
 * four views for the caller to fill.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ItemActionMainLoyaltyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the view with id title_text, while subtitleText holds subtitle_text.
   */
  @NonNull
  public final TextView actionSubtitle;

  /**
   * Parameter order differs from field declaration order, but each argument goes to the field of
   * the same name, so only the order of arguments in bind's call matters.
   */
  private ItemActionMainLoyaltyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull TextView actionSubtitle, @NonNull LinearLayout detailsLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.actionSubtitle = actionSubtitle;
    this.detailsLayout = detailsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionMainLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView actionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSubtitle == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      return new ItemActionMainLoyaltyBinding((RelativeLayout) rootView, iconImage, subtitleText,
          actionSubtitle, detailsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflating with attachToRoot false returns the row's own RelativeLayout; when attachToParent is
   * true, addView attaches it before bind runs.
   */
  @NonNull
  public static ItemActionMainLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action_main_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
