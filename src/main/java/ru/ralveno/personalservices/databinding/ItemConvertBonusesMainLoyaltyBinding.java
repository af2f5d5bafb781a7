/*
 * Binds the item_convert_bonuses_main_loyalty layout: ten child views under a ConstraintLayout
 * root. bind resolves them in field order and throws with the first unresolved id. Only after all
 * ten are found does it cast the root and build the binding. inflate produces the root and
 * delegates to bind.
 */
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

public final class ItemConvertBonusesMainLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from bonus_title_text; amountHint below comes from bonus_subtitle_text.
   */
  @NonNull
  public final TextView amount;

  /**
   * Filled from header_layout, the id ItemCardViewBinding reads into amountContainer; each binding
   * searches only its own root.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView amountHint;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final LinearLayout bonusLayout;

  /**
   * warning and warningIcon are read from bonus_text and bonus_icon.
   */
  @NonNull
  public final TextView warning;

  @NonNull
  public final ImageView warningIcon;

  /**
   * summary is read from bonus_value_text, and hintTitle from bonus_caption_text.
   */
  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView hintTitle;

  /**
   * Read from badge_icon.
   */
  @NonNull
  public final ImageView image;

  private ItemConvertBonusesMainLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout infoLayout,
      @NonNull TextView amountHint, @NonNull Button btnConvert,
      @NonNull LinearLayout bonusLayout, @NonNull TextView warning,
      @NonNull ImageView warningIcon, @NonNull TextView summary, @NonNull TextView hintTitle,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.amount = amount;
    this.infoLayout = infoLayout;
    this.amountHint = amountHint;
    this.btnConvert = btnConvert;
    this.bonusLayout = bonusLayout;
    this.warning = warning;
    this.warningIcon = warningIcon;
    this.summary = summary;
    this.hintTitle = hintTitle;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConvertBonusesMainLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own ConstraintLayout, which bind
    // casts. Passing true would return parent instead. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_convert_bonuses_main_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertBonusesMainLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id changes before each lookup, and checks stop at the first null. After a break, id
      // therefore identifies exactly one absent view.
      id = R.id.bonus_title_text;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.bonus_subtitle_text;
      TextView amountHint = ViewBindings.findChildViewById(rootView, id);
      if (amountHint == null) {
        break missingId;
      }

      // btnConvert is read from the convert_button id.
      id = R.id.convert_button;
      Button btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.bonus_layout;
      LinearLayout bonusLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusLayout == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.bonus_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.bonus_value_text;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.bonus_caption_text;
      TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemConvertBonusesMainLoyaltyBinding((ConstraintLayout) rootView, amount,
          infoLayout, amountHint, btnConvert, bonusLayout, warning, warningIcon, summary,
          hintTitle, image);
    }
    // Example: if bonus_title_text, header_layout and bonus_subtitle_text resolve but
    // convert_button does not, id is R.id.convert_button and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
