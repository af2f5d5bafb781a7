package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;
import ru.ralveno.ui.widget.personalservices.SimpleInfoView;
import ru.ralveno.ui.widget.personalservices.UseBonusesView;
import ru.ralveno.ui.widgets.Toolbar2;

/**
 * Binding for fragment_loyalty_promo. The ConstraintLayout root is held twice, as rootView and as
 * mainLayout, and both refer to the same object.
 */
public final class FragmentLoyaltyPromoBinding implements ViewBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final SimpleInfoView info;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ScrollView promoScroll;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout conditionsLayout;

  @NonNull
  public final TextView conditionsTitle;

  @NonNull
  public final TextView conditionsText;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final UseBonusesView bonusesView;

  private FragmentLoyaltyPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull SimpleInfoView info,
      @NonNull ImageView bannerImage, @NonNull LinearLayout bannerLayout,
      @NonNull Guideline startGuideline, @NonNull ConstraintLayout cardLayout,
      @NonNull Button confirmButton, @NonNull LinearLayout rowLayout,
      @NonNull TextView dateText, @NonNull ConstraintLayout topLayout,
      @NonNull TextView noteText, @NonNull TextView priceText,
      @NonNull ConstraintLayout mainLayout, @NonNull ScrollView promoScroll,
      @NonNull TextView totalText, @NonNull ImageView imageLogo,
      @NonNull LinearLayout summaryLayout, @NonNull LinearLayout conditionsLayout,
      @NonNull TextView conditionsTitle, @NonNull TextView conditionsText,
      @NonNull Toolbar2 toolbar, @NonNull View divider, @NonNull Guideline endGuideline,
      @NonNull UseBonusesView bonusesView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.info = info;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.startGuideline = startGuideline;
    this.cardLayout = cardLayout;
    this.confirmButton = confirmButton;
    this.rowLayout = rowLayout;
    this.dateText = dateText;
    this.topLayout = topLayout;
    this.noteText = noteText;
    this.priceText = priceText;
    this.mainLayout = mainLayout;
    this.promoScroll = promoScroll;
    this.totalText = totalText;
    this.imageLogo = imageLogo;
    this.summaryLayout = summaryLayout;
    this.conditionsLayout = conditionsLayout;
    this.conditionsTitle = conditionsTitle;
    this.conditionsText = conditionsText;
    this.toolbar = toolbar;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.bonusesView = bonusesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same first-missing-wins lookup as the other bindings. The id variable always holds the last id
   * tried, which the error message uses.
   */
  @NonNull
  public static FragmentLoyaltyPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Here the info id is bound as a SimpleInfoView, while other layouts in this package bind
      // the same id as a TextView. The type follows this layout's own declaration.
      id = R.id.info;
      SimpleInfoView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root view is also exposed as a field of its own.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The root has already been cast above. A root of another type therefore throws
      // ClassCastException here, even if a later view is also missing.
      id = R.id.promo_scroll;
      ScrollView promoScroll = ViewBindings.findChildViewById(rootView, id);
      if (promoScroll == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.conditions_layout;
      LinearLayout conditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLayout == null) {
        break missingId;
      }

      id = R.id.conditions_title;
      TextView conditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTitle == null) {
        break missingId;
      }

      id = R.id.conditions_text;
      TextView conditionsText = ViewBindings.findChildViewById(rootView, id);
      if (conditionsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // divider is bound as a plain View, so any view class with this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Guidelines count as required views too; a missing one aborts binding like any other.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.bonuses_view;
      UseBonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      // mainLayout goes in both as the root and as the mainLayout field, so getRoot() and
      // mainLayout return the same instance.
      return new FragmentLoyaltyPromoBinding(mainLayout, amountText, info, bannerImage,
          bannerLayout, startGuideline, cardLayout, confirmButton, rowLayout, dateText,
          topLayout, noteText, priceText, mainLayout, promoScroll, totalText, imageLogo,
          summaryLayout, conditionsLayout, conditionsTitle, conditionsText, toolbar, divider,
          endGuideline, bonusesView);
    }
    // Only the first missing id of the 23 lookups appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLoyaltyPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_promo, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
