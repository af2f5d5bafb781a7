package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

/**
 * Binding for item_convert_bonuses_main_loyalty: header texts, a convert button and a bonus row
 * with icons.
 */
public final class ItemConvertBonusesMainLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout bonusLayout;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final ImageView bonusIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView badgeIcon;

  private ItemConvertBonusesMainLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout infoLayout,
      @NonNull TextView subtitleText, @NonNull Button actionButton,
      @NonNull LinearLayout bonusLayout, @NonNull TextView bonusText,
      @NonNull ImageView bonusIcon, @NonNull TextView valueText, @NonNull TextView captionText,
      @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.bonusLayout = bonusLayout;
    this.bonusText = bonusText;
    this.bonusIcon = bonusIcon;
    this.valueText = valueText;
    this.captionText = captionText;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConvertBonusesMainLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView runs only for a true flag, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_convert_bonuses_main_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertBonusesMainLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when more than one view is absent.
    missingId: {
      id = R.id.bonus_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // infoLayout is read from header_layout, the id ItemCardViewBinding binds as headerLayout.
      // Each lookup searches only its own root.
      id = R.id.header_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.bonus_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // actionButton is read from the convert_button id.
      id = R.id.convert_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bonus_layout;
      LinearLayout bonusLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusLayout == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.bonus_icon;
      ImageView bonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = R.id.bonus_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.bonus_caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new ItemConvertBonusesMainLoyaltyBinding((ConstraintLayout) rootView, titleText,
          infoLayout, subtitleText, actionButton, bonusLayout, bonusText, bonusIcon, valueText,
          captionText, badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
