/*
 * Binds the item_meta_data_money layout, a LinearLayout around one MoneyView, to final fields.
 * inflate creates the tree and hands it to bind. bind throws a NullPointerException naming
 * moneyView if it cannot find that child.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.payments.current.widgets.MoneyView;

public final class ItemMetaDataMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoneyView moneyView;

  private ItemMetaDataMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull MoneyView moneyView) {
    this.rootView = rootView;
    this.moneyView = moneyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaDataMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent set layout params. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_meta_data_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaDataMoneyBinding bind(@NonNull View rootView) {
    // Only one required child exists, so a direct null check is enough here.
    int id = R.id.moneyView;
    MoneyView moneyView = ViewBindings.findChildViewById(rootView, id);
    if (moneyView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemMetaDataMoneyBinding((LinearLayout) rootView, moneyView);
  }
}
