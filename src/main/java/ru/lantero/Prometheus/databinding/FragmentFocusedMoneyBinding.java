/*
 * Wraps the inflated fragment_focused_money layout, giving typed access to its money view and its
 * included disabled-state layout. The inflate method creates the view tree and then calls bind.
 * The bind method finds each required child in a fixed order, checks it for null and only then
 * builds the binding through the private constructor. The disabled layout is exposed as its own
 * nested binding, not as a raw View.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.payments.current.widgets.MoneyView;

public final class FragmentFocusedMoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDisabledViewBinding disabledLayout;

  @NonNull
  public final MoneyView moneyView;

  private FragmentFocusedMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull MoneyView moneyView, @NonNull LayoutDisabledViewBinding disabledLayout) {
    this.rootView = rootView;
    this.disabledLayout = disabledLayout;
    this.moneyView = moneyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusedMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, so adding the view below is
    // the only attach step; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_focused_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusedMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the error: if both views are absent, id still holds money_view at the
      // break, so the message names money_view only.
      id = R.id.money_view;
      MoneyView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.disabled_layout;
      // An include tag is found by its own id as a plain View; the next line turns it into the
      // nested LayoutDisabledViewBinding.
      View disabled_layout = ViewBindings.findChildViewById(rootView, id);
      if (disabled_layout == null) {
        break missingId;
      }
      LayoutDisabledViewBinding disabledLayout = LayoutDisabledViewBinding.bind(disabled_layout);

      return new FragmentFocusedMoneyBinding((RelativeLayout) rootView, moneyView, disabledLayout);
    }
    // getResourceName turns the numeric id into its readable resource name so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
