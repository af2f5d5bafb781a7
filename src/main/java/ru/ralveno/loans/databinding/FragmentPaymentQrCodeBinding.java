/*
 * Binds the payment QR code screen layout, a ConstraintLayout root, to four typed fields: a
 * ButtonView, a ScrollView, an info text and a Toolbar2. inflate creates the tree without
 * attaching it, adds it to the parent on request, and calls bind. bind resolves the four ids in
 * order and returns an instance only if all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.ralveno.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.loans.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentPaymentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final TextView infoPaymentText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar2 toolbar;

  private FragmentPaymentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView button, @NonNull TextView infoPaymentText,
      @NonNull ScrollView scrollView, @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.infoPaymentText = infoPaymentText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only with attachToParent false, because a true flag calls parent.addView.
   */
  @NonNull
  public static FragmentPaymentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_payment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentQrCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // If button and scroll_view resolve but info_payment_text does not, id is info_payment_text at
    // the break, so the message names it and top_bar is skipped.
    missingId: {
      id = R.id.button;
      // A view under this id that is not a ButtonView throws ClassCastException at this
      // assignment, because findChildViewById infers its return type from the variable.
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.info_payment_text;
      TextView infoPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (infoPaymentText == null) {
        break missingId;
      }

      // The toolbar field is filled from the top_bar id.
      id = R.id.top_bar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPaymentQrCodeBinding((ConstraintLayout) rootView, button,
          infoPaymentText, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
