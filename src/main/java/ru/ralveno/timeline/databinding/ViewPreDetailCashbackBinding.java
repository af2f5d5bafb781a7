/*
 * Binds the view_pre_detail_cashback layout, exposing its amount and title text views. inflate
 * creates the layout and passes it to bind, which looks both up in order and builds the binding
 * only when neither is missing; otherwise it throws with the missing view's resource name.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ViewPreDetailCashbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  /**
   * Filled from pre_detail_cashback_title; the constructor takes it as title.
   */
  @NonNull
  public final AppCompatTextView textLoyalty;

  private ViewPreDetailCashbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.textLoyalty = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreDetailCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The manual addView below runs only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pre_detail_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreDetailCashbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pre_detail_cashback_amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.pre_detail_cashback_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewPreDetailCashbackBinding((ConstraintLayout) rootView, amount, title);
    }
    // id holds the lookup that failed; amount is checked before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
