/*
 * Binds a scrolling application form layout and exposes its twenty-five children as typed fields:
 * many TextInputViews, a header panel with icon and texts, a ControlView, a Button and a toolbar.
 * inflate creates the tree and hands its root to bind. bind resolves the children one by one in a
 * fixed order and builds the instance only if all are present. The first missing child stops
 * binding with a NullPointerException that names its id, so every field of a returned instance
 * refers to a view in the tree from getRoot.
 */
package ru.ralveno.pushkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.pushkin.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.controls.ControlView;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentCultureCardApplicationBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrowed ConstraintLayout type; bind casts the inflated root to
   * this type.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.container, so the field name does not match the layout id.
   */
  public final LinearLayout formContainer;

  /**
   * Bound from R.id.action_button; the layout id, not this name, appears in a missing-view
   * message.
   */
  public final Button submitButton;

  public final TextInputView nameInput;

  public final TextInputView surnameInput;

  public final RelativeLayout panelLayout;

  /**
   * This field and the two TextViews after it come from ids with an application_ prefix that the
   * field names drop.
   */
  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final ImageView arrowImage;

  public final TextInputView phoneInput;

  public final TextView noteText;

  public final TextInputView emailInput;

  public final TextInputView addressInput;

  public final TextInputView cityInput;

  public final ControlView controlView;

  public final TextInputView zipInput;

  public final TextInputView streetInput;

  public final TextInputView houseInput;

  /**
   * Bound from R.id.scroll_container.
   */
  public final ScrollView scrollArea;

  public final TextInputView flatInput;

  public final TextInputView cardInput;

  public final TextInputView commentInput;

  public final TextInputView amountInput;

  public final Toolbar2 toolbar;

  private FragmentCultureCardApplicationBinding(ConstraintLayout rootView,
      LinearLayout formContainer, Button submitButton,
      TextInputView nameInput, TextInputView surnameInput,
      RelativeLayout panelLayout, ImageView iconImage,
      TextView titleText, TextView subtitleText, TextView detailText,
      ImageView arrowImage, TextInputView phoneInput, TextView noteText,
      TextInputView emailInput, TextInputView addressInput,
      TextInputView cityInput, ControlView controlView,
      TextInputView zipInput, TextInputView streetInput,
      TextInputView houseInput, ScrollView scrollArea,
      TextInputView flatInput, TextInputView cardInput,
      TextInputView commentInput, TextInputView amountInput,
      Toolbar2 toolbar) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.surnameInput = surnameInput;
    this.panelLayout = panelLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.arrowImage = arrowImage;
    this.phoneInput = phoneInput;
    this.noteText = noteText;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.controlView = controlView;
    this.zipInput = zipInput;
    this.streetInput = streetInput;
    this.houseInput = houseInput;
    this.scrollArea = scrollArea;
    this.flatInput = flatInput;
    this.cardInput = cardInput;
    this.commentInput = commentInput;
    this.amountInput = amountInput;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCultureCardApplicationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the form's root view, which bind needs. The
    // optional attach is done separately by addView and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_culture_card_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCultureCardApplicationBinding bind(View rootView) {
    int id;
    // Each of the twenty-five lookups below breaks out of this labeled block on null. That skips
    // the constructor call and reaches the throw with id set to the view that was not found.
    missingId: {
      // The lookup order follows the constructor's parameter order, so the exception always
      // reports the earliest missing child in this sequence, even when several are absent.
      id = R.id.container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.surname_input;
      TextInputView surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.application_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.application_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.application_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputView addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.city_input;
      TextInputView cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      // controlView is of the custom ControlView type; a view with this id but a different class
      // would fail when assigned, not by the null check.
      id = R.id.control_view;
      ControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.zip_input;
      TextInputView zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.street_input;
      TextInputView streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = R.id.house_input;
      TextInputView houseInput = ViewBindings.findChildViewById(rootView, id);
      if (houseInput == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.flat_input;
      TextInputView flatInput = ViewBindings.findChildViewById(rootView, id);
      if (flatInput == null) {
        break missingId;
      }

      id = R.id.card_input;
      TextInputView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.comment_input;
      TextInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputView amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // Example: if only toolbar is missing, the twenty-four lookups above succeed, id holds
      // R.id.toolbar, and the message names that entry.
      id = R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found.
      return new FragmentCultureCardApplicationBinding((ConstraintLayout) rootView, formContainer,
          submitButton, nameInput, surnameInput, panelLayout, iconImage, titleText, subtitleText,
          detailText, arrowImage, phoneInput, noteText, emailInput, addressInput, cityInput,
          controlView, zipInput, streetInput, houseInput, scrollArea, flatInput, cardInput,
          commentInput, amountInput, toolbar);
    }
    // The failing numeric id is converted to its package:type/entry resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
