/*
 * Gives typed access to the views of the view_simple_amount resource: an AppCompatEditText for
 * input, a currency text in a frame, and an icon. inflate builds the tree unattached with the
 * parent's layout parameters, adds it only on request, and passes it to bind. bind throws with the
 * resource name of the first missing ID; otherwise it casts the root to ConstraintLayout and uses
 * it as both root and suffixLayout.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ViewSimpleAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText amountInput;

  @NonNull
  public final FrameLayout currencyContainer;

  @NonNull
  public final TextView currencyText;

  /**
   * Found under R.id.amount_icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Not a child but the root itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout suffixLayout;

  private ViewSimpleAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText amountInput, @NonNull FrameLayout currencyContainer,
      @NonNull TextView currencyText, @NonNull ImageView icon,
      @NonNull ConstraintLayout suffixLayout) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.currencyContainer = currencyContainer;
    this.currencyText = currencyText;
    this.icon = icon;
    this.suffixLayout = suffixLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViewSimpleAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simple_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleAmountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.amount_input;
      AppCompatEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.currency_container;
      FrameLayout currencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (currencyContainer == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.amount_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed; a root of another type then fails with
      // ClassCastException.
      ConstraintLayout suffixLayout = (ConstraintLayout) rootView;
      return new ViewSimpleAmountBinding(suffixLayout, amountInput, currencyContainer,
          currencyText, icon, suffixLayout);
    }
    // Turns the failing int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
