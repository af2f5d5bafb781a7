/*
 * Holds typed references to the views of the fragment_loyalty_promo layout, a ConstraintLayout
 * root with text, image, guideline, container and custom widget descendants. inflate builds the
 * tree and passes its root to bind. bind finds twenty-three descendants by id in a fixed order,
 * takes the root itself as mainLayout, and constructs the binding only when every lookup has
 * succeeded. Because the root is stored both as rootView and as mainLayout, getRoot and mainLayout
 * return the same object. A missing id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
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

public final class FragmentLoyaltyPromoBinding implements ViewBinding {
  @NonNull
  public final TextView amountText;

  /**
   * Bound to id info.
   */
  @NonNull
  public final SimpleInfoView infoView;

  @NonNull
  public final ImageView banner;

  /**
   * Bound to id banner_layout.
   */
  @NonNull
  public final LinearLayout spendContainer;

  /**
   * Guideline is a ConstraintLayout helper that positions sibling views and is not itself shown;
   * startGuideline and endGuideline are found by id like any other child.
   */
  @NonNull
  public final Guideline startGuideline;

  /**
   * Bound to id card_layout.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Bound to id confirm_button.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView dateText;

  /**
   * Bound to id top_layout and typed as ConstraintLayout, unlike the LinearLayout field of the
   * same name in FragmentLoyaltyConvertionBinding.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView noteText;

  /**
   * Bound to id price_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Not looked up by id, because findChildViewById skips the root; it is the root cast directly.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * Bound to id conditions_layout.
   */
  @NonNull
  public final LinearLayout termsContainer;

  @NonNull
  public final TextView conditionsTitle;

  /**
   * Bound to id conditions_text.
   */
  @NonNull
  public final TextView termsDescription;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final UseBonusesView bonusesView;

  /**
   * Arguments arrive in the order bind collects them, root first, and are assigned without checks;
   * bind passes the same object for rootView and mainLayout.
   */
  private FragmentLoyaltyPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull SimpleInfoView infoView,
      @NonNull ImageView banner, @NonNull LinearLayout spendContainer,
      @NonNull Guideline startGuideline, @NonNull ConstraintLayout cardContainer,
      @NonNull Button actionButton, @NonNull LinearLayout rowLayout,
      @NonNull TextView dateText, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView noteText, @NonNull TextView titleText,
      @NonNull ConstraintLayout mainLayout, @NonNull ScrollView scrollView,
      @NonNull TextView totalText, @NonNull ImageView logoImage,
      @NonNull LinearLayout summaryLayout, @NonNull LinearLayout termsContainer,
      @NonNull TextView conditionsTitle, @NonNull TextView termsDescription,
      @NonNull Toolbar2 toolbar, @NonNull View divider, @NonNull Guideline endGuideline,
      @NonNull UseBonusesView bonusesView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.infoView = infoView;
    this.banner = banner;
    this.spendContainer = spendContainer;
    this.startGuideline = startGuideline;
    this.cardContainer = cardContainer;
    this.actionButton = actionButton;
    this.rowLayout = rowLayout;
    this.dateText = dateText;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.titleText = titleText;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.totalText = totalText;
    this.logoImage = logoImage;
    this.summaryLayout = summaryLayout;
    this.termsContainer = termsContainer;
    this.conditionsTitle = conditionsTitle;
    this.termsDescription = termsDescription;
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

  /**
   * The ConstraintLayout handed to bind; getRoot returns it for the caller to use as the tree's
   * top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Example: if the layout lacks row_layout, the first seven lookups succeed, id is set to
   * row_layout, that lookup returns null and the exception names row_layout; date_text and every
   * later lookup never run.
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

      id = R.id.info;
      SimpleInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout spendContainer = ViewBindings.findChildViewById(rootView, id);
      if (spendContainer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view is also exposed as a field of its own.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The root is cast just before this lookup, partway through the sequence. A root that is not
      // a ConstraintLayout therefore throws ClassCastException here, before promo_scroll and later
      // ids are checked, while a missing id earlier in the order is still reported first.
      id = R.id.promo_scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.conditions_layout;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.conditions_title;
      TextView conditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTitle == null) {
        break missingId;
      }

      id = R.id.conditions_text;
      TextView termsDescription = ViewBindings.findChildViewById(rootView, id);
      if (termsDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is declared as plain View, so no narrowing cast applies and a view of any class
      // with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // mainLayout is passed twice, filling both the rootView field and the public mainLayout
      // field.
      return new FragmentLoyaltyPromoBinding(mainLayout, amountText, infoView, banner,
          spendContainer, startGuideline, cardContainer, actionButton, rowLayout, dateText,
          footerLayout, noteText, titleText, mainLayout, scrollView, totalText, logoImage,
          summaryLayout, termsContainer, conditionsTitle, termsDescription, toolbar, divider,
          endGuideline, bonusesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLoyaltyPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout root, not
    // parent; parent is read again only when attachToParent is true, and bind runs after that
    // addView.
    View root = inflater.inflate(R.layout.fragment_loyalty_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
