package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.sparewallet1000.R;

/**
 * Binding for fragment_personal_info_spare_wallet (PersonalDataFragment is the only
 * reader): the client's name, phone, passport and SNILS texts with their groups, and the
 * "change personal data" link.
 */
public final class FragmentPersonalInfoSpareWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fio;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView passportNumber;

  @NonNull
  public final TextView passportIssuer;

  @NonNull
  public final Group passportGroup;

  @NonNull
  public final TextView snilsNumber;

  @NonNull
  public final Group snilsGroup;

  @NonNull
  public final TextView changePersonalData;

  private FragmentPersonalInfoSpareWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fio, @NonNull TextView phone, @NonNull TextView passportNumber, @NonNull TextView passportIssuer, @NonNull Group passportGroup, @NonNull TextView snilsNumber, @NonNull Group snilsGroup, @NonNull TextView changePersonalData) {
    this.rootView = rootView;
    this.fio = fio;
    this.phone = phone;
    this.passportNumber = passportNumber;
    this.passportIssuer = passportIssuer;
    this.passportGroup = passportGroup;
    this.snilsNumber = snilsNumber;
    this.snilsGroup = snilsGroup;
    this.changePersonalData = changePersonalData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoSpareWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_info_spare_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoSpareWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fio;
      TextView fio = ViewBindings.findChildViewById(rootView, id);
      if (fio == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.passport_number;
      TextView passportNumber = ViewBindings.findChildViewById(rootView, id);
      if (passportNumber == null) {
        break missingId;
      }

      id = R.id.passport_issuer;
      TextView passportIssuer = ViewBindings.findChildViewById(rootView, id);
      if (passportIssuer == null) {
        break missingId;
      }

      id = R.id.passport_group;
      Group passportGroup = ViewBindings.findChildViewById(rootView, id);
      if (passportGroup == null) {
        break missingId;
      }

      id = R.id.snils_number;
      TextView snilsNumber = ViewBindings.findChildViewById(rootView, id);
      if (snilsNumber == null) {
        break missingId;
      }

      id = R.id.snils_group;
      Group snilsGroup = ViewBindings.findChildViewById(rootView, id);
      if (snilsGroup == null) {
        break missingId;
      }

      id = R.id.change_personal_data;
      TextView changePersonalData = ViewBindings.findChildViewById(rootView, id);
      if (changePersonalData == null) {
        break missingId;
      }

      return new FragmentPersonalInfoSpareWalletBinding((ConstraintLayout) rootView, fio, phone, passportNumber, passportIssuer, passportGroup, snilsNumber, snilsGroup, changePersonalData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
