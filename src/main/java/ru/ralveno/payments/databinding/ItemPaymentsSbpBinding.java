package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * SBP row: the container, the phone scan icon and the contacts button with its text.
 */
public final class ItemPaymentsSbpBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView phoneCodeIcon;

  @NonNull
  public final android.widget.TextView responseContactsButton;

  @NonNull
  public final android.widget.TextView responseContactsText;

  @NonNull
  public final android.view.View sbpContainer;

  private ItemPaymentsSbpBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.widget.ImageView phoneCodeIcon,
      @NonNull android.widget.TextView responseContactsButton,
      @NonNull android.widget.TextView responseContactsText,
      @NonNull android.view.View sbpContainer) {
    this.rootView = rootView;
    this.phoneCodeIcon = phoneCodeIcon;
    this.responseContactsButton = responseContactsButton;
    this.responseContactsText = responseContactsText;
    this.sbpContainer = sbpContainer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentsSbpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payments_sbp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentsSbpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone_code_icon;
      android.widget.ImageView phoneCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeIcon == null) {
        break missingId;
      }

      id = R.id.response_contacts_button;
      android.widget.TextView responseContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (responseContactsButton == null) {
        break missingId;
      }

      id = R.id.response_contacts_text;
      android.widget.TextView responseContactsText = ViewBindings.findChildViewById(rootView, id);
      if (responseContactsText == null) {
        break missingId;
      }

      id = R.id.sbp_container;
      android.view.View sbpContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbpContainer == null) {
        break missingId;
      }

      return new ItemPaymentsSbpBinding((android.widget.FrameLayout) rootView, phoneCodeIcon, responseContactsButton, responseContactsText, sbpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
