/*
 * Binds a layout whose root is a CoordinatorLayout and exposes each view it needs from that tree
 * as a typed public field. These include text views, buttons, images, nested layouts, a
 * RecyclerView, a NestedScrollView, an app bar, a collapsing toolbar, two Toolbar2 widgets and one
 * nested binding. inflate builds the tree and passes its root to bind. bind looks up each child by
 * resource ID in a fixed order, stops at the first one that is absent, and throws with its
 * resource name. When all are found, the private constructor stores them, so a returned binding
 * holds no null field.
 */
package ru.ralveno.products_showcase.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.products_showcase.R;
import ru.ralveno.ui.widgets.Toolbar2;

/**
 * Expose the rootLayout.
 * Expose the views with IDs.
 */
public final class FragmentProductPageBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; callers reach it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the binding built from the view with ID c rather than that view itself; the child views
   * of that part are reached through this object.
   */
  @NonNull
  public final ViewShowcaseProductApprovedRectangleBinding approvedRectangle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  /**
   * Both toolbars are Toolbar2 instances; the views with IDs L1 and M1 must be of that type, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final Toolbar2 secondaryToolbar;

  /**
   * Found by ID hiding_main_action_button. Like every field here it is required, so removing the
   * view from the layout makes bind throw.
   */
  @NonNull
  public final Button hidingMainActionButton;

  @NonNull
  public final Button scrollingMainActionButton;

  @NonNull
  public final Button secondActionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout containerPromoCode;

  /**
   * Typed as ImageView although named a button; the view with ID promocode_additional_info_button
   * must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView promocodeAdditionalInfoButton;

  @NonNull
  public final TextView promoCodeText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final Button additionalInfoButton;

  @NonNull
  public final LinearLayout secondActionLayout;

  @NonNull
  public final TextView secondActionSubLabel;

  /**
   * Takes views that bind has already checked for null. It is private, and bind is its only
   * caller.
   */
  private FragmentProductPageBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull TextView titleText, @NonNull AppBarLayout appBar,
      @NonNull ViewShowcaseProductApprovedRectangleBinding approvedRectangle,
      @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView icon,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView subtitleText,
      @NonNull Button actionButton, @NonNull TextView priceText,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView noteText, @NonNull TextView detailText,
      @NonNull NestedScrollView scrollView, @NonNull Button secondaryButton,
      @NonNull TextView hintText, @NonNull TextView footerText,
      @NonNull LinearLayout footerLayout, @NonNull TextView statusText,
      @NonNull TextView dateText, @NonNull Toolbar2 toolbar, @NonNull Toolbar2 secondaryToolbar, @NonNull Button hidingMainActionButton, @NonNull Button scrollingMainActionButton, @NonNull Button secondActionButton, @NonNull TextView messageText, @NonNull LinearLayout containerPromoCode, @NonNull ImageView promocodeAdditionalInfoButton, @NonNull TextView promoCodeText, @NonNull ImageView cardImage, @NonNull ImageView background, @NonNull TextView descriptionText, @NonNull LinearLayout disclaimerLayout, @NonNull TextView disclaimerText, @NonNull Button additionalInfoButton, @NonNull LinearLayout secondActionLayout, @NonNull TextView secondActionSubLabel) {
    // The assignments do not follow parameter order, and each parameter goes to the field of the
    // same name, so reordering these lines changes nothing. Adding a view needs a field, a
    // parameter here, a lookup in bind and an argument in the constructor call.
    this.rootLayout = rootLayout;
    this.secondActionSubLabel = secondActionSubLabel;
    this.secondActionLayout = secondActionLayout;
    this.additionalInfoButton = additionalInfoButton;
    this.disclaimerText = disclaimerText;
    this.disclaimerLayout = disclaimerLayout;
    this.descriptionText = descriptionText;
    this.background = background;
    this.cardImage = cardImage;
    this.promoCodeText = promoCodeText;
    this.promocodeAdditionalInfoButton = promocodeAdditionalInfoButton;
    this.containerPromoCode = containerPromoCode;
    this.messageText = messageText;
    this.secondActionButton = secondActionButton;
    this.scrollingMainActionButton = scrollingMainActionButton;
    this.hidingMainActionButton = hidingMainActionButton;
    this.titleText = titleText;
    this.appBar = appBar;
    this.approvedRectangle = approvedRectangle;
    this.image = image;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.priceText = priceText;
    this.collapsingToolbar = collapsingToolbar;
    this.labelText = labelText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.detailText = detailText;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.hintText = hintText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.dateText = dateText;
    this.toolbar = toolbar;
    this.secondaryToolbar = secondaryToolbar;
  }

  /**
   * Returns the root as its concrete CoordinatorLayout type, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params while returning the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.b, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child still throws even though the view is
    // already in parent.
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as its root is a CoordinatorLayout
   * and it holds all the IDs below.
   */
  @NonNull
  public static FragmentProductPageBinding bind(@NonNull View rootLayout) {

    int id;
    // The labeled block is the single exit for failures: each check breaks out of it, and only a
    // full pass reaches the return inside it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed; for
      // example, if appBar is missing, id equals R.ViewIds.b when the block exits.
      id = R.ViewIds.a;
      // findChildViewById returns null when no descendant has the ID. A view that has the ID but
      // the wrong class fails instead with ClassCastException on assignment.
      TextView titleText = ViewBindings.findChildViewById(rootLayout, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.b;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootLayout, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.c;
      // Looked up as a plain View because it is handed straight to the nested binding class rather
      // than stored.
      View approvedRectangle = ViewBindings.findChildViewById(rootLayout, id);
      if (approvedRectangle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises comes ahead
      // of the checks for d and later IDs.
      ViewShowcaseProductApprovedRectangleBinding binding_approvedRectangle = ViewShowcaseProductApprovedRectangleBinding.bind(approvedRectangle);

      id = R.ViewIds.d;
      ImageView image = ViewBindings.findChildViewById(rootLayout, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.l;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootLayout, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.s;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.B;
      ImageView icon = ViewBindings.findChildViewById(rootLayout, id);
      if (icon == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported when several are missing: an absent L is
      // reported before an absent Q or U.
      id = R.ViewIds.L;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.ViewIds.Q;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.U;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.ViewIds.V;
      TextView subtitleText = ViewBindings.findChildViewById(rootLayout, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Must be a Button or a subclass of it; MaterialButton passes because it extends Button.
      id = R.ViewIds.u0;
      Button actionButton = ViewBindings.findChildViewById(rootLayout, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.C0;
      TextView priceText = ViewBindings.findChildViewById(rootLayout, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.ViewIds.E0;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootLayout, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.Q0;
      TextView labelText = ViewBindings.findChildViewById(rootLayout, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.ViewIds.R0;
      TextView valueText = ViewBindings.findChildViewById(rootLayout, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.S0;
      TextView noteText = ViewBindings.findChildViewById(rootLayout, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.ViewIds.U0;
      TextView detailText = ViewBindings.findChildViewById(rootLayout, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.ViewIds.c1;
      // Typed as NestedScrollView; a plain ScrollView with this ID would fail the assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootLayout, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.e1;
      Button secondaryButton = ViewBindings.findChildViewById(rootLayout, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.ViewIds.f1;
      TextView hintText = ViewBindings.findChildViewById(rootLayout, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.ViewIds.g1;
      TextView footerText = ViewBindings.findChildViewById(rootLayout, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.ViewIds.h1;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.A1;
      TextView statusText = ViewBindings.findChildViewById(rootLayout, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.B1;
      TextView dateText = ViewBindings.findChildViewById(rootLayout, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.ViewIds.L1;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootLayout, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.M1;
      Toolbar2 secondaryToolbar = ViewBindings.findChildViewById(rootLayout, id);
      if (secondaryToolbar == null) {
        break missingId;
      }

      // From here the IDs have readable names, but lookup and failure work the same way as above.
      id = R.ViewIds.hiding_main_action_button;
      Button hidingMainActionButton = ViewBindings.findChildViewById(rootLayout, id);
      if (hidingMainActionButton == null) {
        break missingId;
      }

      id = R.ViewIds.scrolling_main_action_button;
      Button scrollingMainActionButton = ViewBindings.findChildViewById(rootLayout, id);
      if (scrollingMainActionButton == null) {
        break missingId;
      }

      id = R.ViewIds.second_action_button;
      Button secondActionButton = ViewBindings.findChildViewById(rootLayout, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootLayout, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.ViewIds.container_promo_code;
      LinearLayout containerPromoCode = ViewBindings.findChildViewById(rootLayout, id);
      if (containerPromoCode == null) {
        break missingId;
      }

      id = R.ViewIds.promocode_additional_info_button;
      ImageView promocodeAdditionalInfoButton = ViewBindings.findChildViewById(rootLayout, id);
      if (promocodeAdditionalInfoButton == null) {
        break missingId;
      }

      id = R.ViewIds.promo_code_text;
      TextView promoCodeText = ViewBindings.findChildViewById(rootLayout, id);
      if (promoCodeText == null) {
        break missingId;
      }

      // card_image and background are both ImageViews. Swapping their IDs in the layout would
      // still bind without error, since only the type is checked.
      id = R.ViewIds.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootLayout, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.ViewIds.background;
      ImageView background = ViewBindings.findChildViewById(rootLayout, id);
      if (background == null) {
        break missingId;
      }

      id = R.ViewIds.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootLayout, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.disclaimer_layout;
      LinearLayout disclaimerLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (disclaimerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootLayout, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.ViewIds.additional_info_button;
      Button additionalInfoButton = ViewBindings.findChildViewById(rootLayout, id);
      if (additionalInfoButton == null) {
        break missingId;
      }

      // secondActionLayout and secondActionSubLabel are the last checks, so a layout missing only
      // these fails after every other view has been found.
      id = R.ViewIds.second_action_layout;
      LinearLayout secondActionLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (secondActionLayout == null) {
        break missingId;
      }

      id = R.ViewIds.second_action_sub_label;
      TextView secondActionSubLabel = ViewBindings.findChildViewById(rootLayout, id);
      if (secondActionSubLabel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all children are found; a root of
      // another type throws ClassCastException at this point.
      return new FragmentProductPageBinding((CoordinatorLayout) rootLayout, titleText, appBar,
          binding_approvedRectangle, image, recyclerView, contentLayout, icon, infoLayout, headerLayout,
          bottomLayout, subtitleText, actionButton, priceText, collapsingToolbar, labelText, valueText,
          noteText, detailText, scrollView, secondaryButton, hintText, footerText, footerLayout,
          statusText, dateText, toolbar, secondaryToolbar, hidingMainActionButton, scrollingMainActionButton, secondActionButton, messageText, containerPromoCode, promocodeAdditionalInfoButton, promoCodeText, cardImage, background, descriptionText, disclaimerLayout, disclaimerText, additionalInfoButton, secondActionLayout, secondActionSubLabel);
    }
    // Reached only by a break. getResourceName turns the stored numeric ID into its resource name,
    // so the message tells which view the layout lacks.
    String missingId = rootLayout.getResources().getResourceName(id);
    // Callers see only the first missing ID, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
