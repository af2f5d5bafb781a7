package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

/**
 * Binding of layout item_card_design: the card picture with the holder's name and the payment
 * system logo on it.
 */
public final class ItemCardDesignBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemCustomCardBackground;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final ImageView paymentSystemIcon;

  private ItemCardDesignBinding(@NonNull View rootView, @NonNull ImageView itemCustomCardBackground,
      @NonNull TextView cardNameText, @NonNull ImageView paymentSystemIcon) {
    this.rootView = rootView;
    this.itemCustomCardBackground = itemCustomCardBackground;
    this.cardNameText = cardNameText;
    this.paymentSystemIcon = paymentSystemIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardDesignBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_custom_card_background;
      ImageView itemCustomCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomCardBackground == null) {
        break missingId;
      }

      id = R.id.card_name_text;
      TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameText == null) {
        break missingId;
      }

      id = R.id.payment_system_icon;
      ImageView paymentSystemIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentSystemIcon == null) {
        break missingId;
      }

      return new ItemCardDesignBinding(rootView, itemCustomCardBackground, cardNameText,
          paymentSystemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
