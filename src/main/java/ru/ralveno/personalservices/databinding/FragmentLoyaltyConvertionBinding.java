/*
 * Holds typed references to the views of the fragment_loyalty_convertion layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and hands its root to bind. bind
 * looks up eighteen descendants by id in a fixed order and, only when every one is present, passes
 * them with the root to the private constructor. The first id that cannot be found ends the lookup
 * and is reported in a NullPointerException, so a returned binding holds no null view. All fields
 * are final and set once, so a binding keeps pointing at the same views for as long as it lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.ralveno.personalservices.R;
import ru.ralveno.ui.widgets.SimpleMoneyView;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentLoyaltyConvertionBinding implements ViewBinding {
  /**
   * Bound to the view with id info. Several fields here have names that differ from their ids, so
   * follow bind to see which view each one holds rather than searching the layout for the field
   * name.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final SimpleMoneyView moneyView;

  /**
   * Bound to id chips_layout.
   */
  @NonNull
  public final FlexboxLayout conversionSumContainer;

  /**
   * Bound to id action_button.
   */
  @NonNull
  public final Button convertButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView labelText;

  /**
   * Bound to id hint_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Bound to id first_layout.
   */
  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Bound to id header_text.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor assigns them without further checks.
   */
  private FragmentLoyaltyConvertionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout contentLayout, @NonNull TextView captionText,
      @NonNull SimpleMoneyView moneyView, @NonNull FlexboxLayout conversionSumContainer,
      @NonNull Button convertButton, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView labelText,
      @NonNull TextView titleText, @NonNull ImageView badgeImage,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout warningContainer,
      @NonNull ScrollView scrollView, @NonNull Toolbar2 toolbar, @NonNull TextView subtitleText,
      @NonNull LinearLayout footerLayout, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.description = description;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.moneyView = moneyView;
    this.conversionSumContainer = conversionSumContainer;
    this.convertButton = convertButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.inputLayout = inputLayout;
    this.warningContainer = warningContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it so the caller can use the
   * whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each step stores the id in id before its lookup, so when a lookup returns null and breaks out
   * of the labelled block, id still names the view that was missing. Example: if content_layout is
   * absent, the info lookup succeeds, id becomes content_layout, that lookup returns null and the
   * exception reports content_layout; no later id is tried.
   */
  @NonNull
  public static FragmentLoyaltyConvertionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when none has this id. Its result is cast to the declared type at this
      // assignment, so a view with this id but of another class throws ClassCastException instead
      // of taking the missing-view path.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.money_view;
      SimpleMoneyView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.chips_layout;
      FlexboxLayout conversionSumContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversionSumContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast to LinearLayout comes last, so
      // a root of another type throws ClassCastException only after all of its children were
      // found.
      return new FragmentLoyaltyConvertionBinding((LinearLayout) rootView, description, contentLayout,
          captionText, moneyView, conversionSumContainer, convertButton, firstText, secondText, labelText,
          titleText, badgeImage, inputLayout, warningContainer, scrollView, toolbar, subtitleText,
          footerLayout, logoImage);
    }
    // Reached only through a break. The message carries the full resource name, in the form
    // "ru.ralveno.personalservices:id/info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, which bind needs to cast; a non-null parent still supplies the layout parameters.
   * parent is read again only when attachToParent is true, to add the root.
   */
  @NonNull
  public static FragmentLoyaltyConvertionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_convertion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only once the root has
    // already been added to parent.
    return bind(root);
  }
}
