/*
 * Binds fragment_deposit_detail_rate_info, a LinearLayout root holding a rate_container
 * LinearLayout and a rate_text TextView. inflate makes the tree and calls bind. bind checks
 * rate_container, then rate_text, and either returns a binding or throws a NullPointerException
 * naming the absent id.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class FragmentDepositDetailRateInfoBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.rate_container, unlike the root, which bind takes as its argument.
   */
  @NonNull
  public final LinearLayout rateContainer;

  @NonNull
  public final TextView rateText;

  private FragmentDepositDetailRateInfoBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout rateContainer, @NonNull final TextView rateText) {
    this.rootView = rootView;
    this.rateContainer = rateContainer;
    this.rateText = rateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositDetailRateInfoBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. addView attaches it afterwards
    // only when asked, and then needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_deposit_detail_rate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositDetailRateInfoBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.rate_container;
      final LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }
      id = R.id.rate_text;
      final TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }
      return new FragmentDepositDetailRateInfoBinding((LinearLayout) rootView, rateContainer,
          rateText);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
