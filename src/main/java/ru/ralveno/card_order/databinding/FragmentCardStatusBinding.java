/*
 * Binds the fragment_card_status layout, whose root is a LinearLayout, to twenty-one typed view
 * references. Both inflate overloads build the tree from the layout and pass its root to bind; the
 * one-argument overload uses no parent and attaches nothing. bind looks each view up by ID and
 * throws naming the first ID that is absent. Otherwise it constructs the binding, with every field
 * set once.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;
import ru.ralveno.ui.widgets.Toolbar2;

/**
 * Holds the root of fragment_card_status and the views its screen reads.
 */
public final class FragmentCardStatusBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar2 cardStatusToolbar;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardStatusPaySystem;

  @NonNull
  public final TextView nameOnCardImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView cardStatusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout cardNumberContainer;

  @NonNull
  public final EditText inputCardNumber;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout addressValueContainer;

  @NonNull
  public final TextView addressValue;

  /**
   * Typed as TextView, unlike the Button fields below, so only TextView members are available
   * through it without a cast.
   */
  @NonNull
  public final TextView mapButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonActivate;

  @NonNull
  public final LinearLayout buttonsSmallContainer;

  @NonNull
  public final Button buttonActivateSmall;

  @NonNull
  public final Button buttonHideKeyboard;

  /**
   * Typed as plain View, so the layout may use any view class under the blackout ID, and only View
   * members are reachable through this field.
   */
  @NonNull
  public final View blackout;

  /**
   * Parameters follow both the lookup order in bind and the field order. With four Button and
   * seven TextView parameters, a swapped argument would still compile but would bind the wrong
   * view.
   */
  private FragmentCardStatusBinding(@NonNull final LinearLayout rootView,
      @NonNull final Toolbar2 cardStatusToolbar,
      @NonNull final ImageView cardImage,
      @NonNull final ImageView cardStatusPaySystem,
      @NonNull final TextView nameOnCardImage,
      @NonNull final TextView title,
      @NonNull final TextView productName,
      @NonNull final ImageView cardStatusIcon,
      @NonNull final TextView statusText,
      @NonNull final LinearLayout cardNumberContainer,
      @NonNull final EditText inputCardNumber,
      @NonNull final TextView addressTitle,
      @NonNull final LinearLayout addressValueContainer,
      @NonNull final TextView addressValue,
      @NonNull final TextView mapButton,
      @NonNull final LinearLayout buttonContainer,
      @NonNull final Button buttonBack,
      @NonNull final Button buttonActivate,
      @NonNull final LinearLayout buttonsSmallContainer,
      @NonNull final Button buttonActivateSmall,
      @NonNull final Button buttonHideKeyboard,
      @NonNull final View blackout) {
    this.rootView = rootView;
    this.cardStatusToolbar = cardStatusToolbar;
    this.cardImage = cardImage;
    this.cardStatusPaySystem = cardStatusPaySystem;
    this.nameOnCardImage = nameOnCardImage;
    this.title = title;
    this.productName = productName;
    this.cardStatusIcon = cardStatusIcon;
    this.statusText = statusText;
    this.cardNumberContainer = cardNumberContainer;
    this.inputCardNumber = inputCardNumber;
    this.addressTitle = addressTitle;
    this.addressValueContainer = addressValueContainer;
    this.addressValue = addressValue;
    this.mapButton = mapButton;
    this.buttonContainer = buttonContainer;
    this.buttonBack = buttonBack;
    this.buttonActivate = buttonActivate;
    this.buttonsSmallContainer = buttonsSmallContainer;
    this.buttonActivateSmall = buttonActivateSmall;
    this.buttonHideKeyboard = buttonHideKeyboard;
    this.blackout = blackout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater has no parent to derive layout params from and
   * nothing is attached.
   */
  @NonNull
  public static FragmentCardStatusBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardStatusBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root rather than the parent,
    // which bind's search and its LinearLayout cast rely on.
    final View view = inflater.inflate(R.layout.fragment_card_status, parent, false);
    // A non-null parent is required on this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Returns from inside the labeled block only when all twenty-one lookups find a view. The first
   * null breaks out to the throw, so the lookup order decides which ID is reported.
   */
  @NonNull
  public static FragmentCardStatusBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.cardStatusToolbar;
      final Toolbar2 cardStatusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusToolbar == null) {
        break missingId;
      }

      id = R.id.cardImage;
      final ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardStatusPaySystem;
      final ImageView cardStatusPaySystem = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusPaySystem == null) {
        break missingId;
      }

      id = R.id.nameOnCardImage;
      final TextView nameOnCardImage = ViewBindings.findChildViewById(rootView, id);
      if (nameOnCardImage == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.productName;
      final TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.cardStatusIcon;
      final ImageView cardStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cardNumberContainer;
      final LinearLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.inputCardNumber;
      final EditText inputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNumber == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      final TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.addressValueContainer;
      final LinearLayout addressValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressValueContainer == null) {
        break missingId;
      }

      id = R.id.addressValue;
      final TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.mapButton;
      final TextView mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      final LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      final Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonActivate;
      final Button buttonActivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivate == null) {
        break missingId;
      }

      id = R.id.buttonsSmallContainer;
      final LinearLayout buttonsSmallContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSmallContainer == null) {
        break missingId;
      }

      id = R.id.buttonActivateSmall;
      final Button buttonActivateSmall = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivateSmall == null) {
        break missingId;
      }

      id = R.id.buttonHideKeyboard;
      final Button buttonHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonHideKeyboard == null) {
        break missingId;
      }

      id = R.id.blackout;
      final View blackout = ViewBindings.findChildViewById(rootView, id);
      if (blackout == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root is one; a different root type throws
      // ClassCastException after all lookups have passed.
      return new FragmentCardStatusBinding((LinearLayout) rootView, cardStatusToolbar, cardImage, cardStatusPaySystem, nameOnCardImage, title, productName, cardStatusIcon, statusText, cardNumberContainer, inputCardNumber, addressTitle, addressValueContainer, addressValue, mapButton, buttonContainer, buttonBack, buttonActivate, buttonsSmallContainer, buttonActivateSmall, buttonHideKeyboard, blackout);
    }
    // Reached only through a break. getResourceName expands the failing id into a
    // package:type/entry name, for example one ending in id/blackout if that view is absent, which
    // becomes the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
