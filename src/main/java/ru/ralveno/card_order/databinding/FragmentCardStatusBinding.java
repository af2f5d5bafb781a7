package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;
import ru.ralveno.ui.widgets.Toolbar2;

/**
 * Typed references to every child view that the fragment_card_status layout must contain. bind()
 * guarantees all of them are non-null.
 */
public final class FragmentCardStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final CardView statusCard;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RelativeLayout statusContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Parameter order differs from field order: toolbar sits between closeIcon and codeInput. Twelve
   * TextViews and three Buttons share types, so a misplaced argument in bind() compiles. Match by
   * name.
   */
  private FragmentCardStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull RelativeLayout statusContainer, @NonNull View dividerView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull LinearLayout buttonRow,
      @NonNull ImageView statusIcon, @NonNull RelativeLayout bannerLayout,
      @NonNull CardView statusCard, @NonNull ImageView logoImage,
      @NonNull LinearLayout detailsContainer, @NonNull ImageView arrowIcon,
      @NonNull ImageView closeIcon, @NonNull Toolbar2 toolbar, @NonNull EditText codeInput,
      @NonNull ImageView helpIcon, @NonNull TextView hintText, @NonNull View separatorView,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView noteText,
      @NonNull TextView infoText, @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.bannerLayout = bannerLayout;
    this.buttonRow = buttonRow;
    this.statusCard = statusCard;
    this.dividerView = dividerView;
    this.logoImage = logoImage;
    this.secondaryText = secondaryText;
    this.secondButton = secondButton;
    this.statusIcon = statusIcon;
    this.statusContainer = statusContainer;
    this.primaryText = primaryText;
    this.thirdButton = thirdButton;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.codeInput = codeInput;
    this.helpIcon = helpIcon;
    this.detailsContainer = detailsContainer;
    this.valueText = valueText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.separatorView = separatorView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.infoText = infoText;
    this.footnoteText = footnoteText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, not the parent. A non-null parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_card_status, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardStatusBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found; id holds its ID.
    int id;
    // Lookups stop at the first absent view in this order, so only that ID appears in the error.
    missingId: {
      id = R.id.status_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.status_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.status_container;
      RelativeLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_divider;
      // Typed as plain View, so any view class under status_divider is accepted. The same holds
      // for status_separator.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.status_first_button;
      // The button type is inferred without a check. A non-Button under this ID throws
      // ClassCastException here instead of the missing-view error.
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.status_second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.status_third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // content_container is unprefixed and also bound in FragmentCardAddressBinding, as
      // thirdContainer. Renaming it there changes this layout too.
      id = R.id.content_container;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // icon_image is shared with FragmentCardAddressBinding, where it is bound as leftIcon.
      id = R.id.icon_image;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_banner;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.status_card;
      CardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.status_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.status_details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.status_arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.status_close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.status_toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.status_help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // caption_text is bound here as hintText and in FragmentCardAddressBinding as captionView.
      // The field name does not follow the ID.
      id = R.id.caption_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.status_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.status_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.status_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.status_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.status_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.status_info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.status_footnote_text;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A non-ConstraintLayout root throws
      // ClassCastException.
      return new FragmentCardStatusBinding((ConstraintLayout) rootView, primaryText, secondaryText,
          statusContainer, dividerView, firstButton, secondButton, thirdButton, buttonRow,
          statusIcon, bannerLayout, statusCard, logoImage, detailsContainer, arrowIcon, closeIcon,
          toolbar, codeInput, helpIcon, hintText, separatorView, valueText, labelText, amountText,
          dateText, timeText, noteText, infoText, footnoteText);
    }
    // Produces "<package>:id/<entry>", for example ending in ":id/status_footnote_text".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so handlers must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
