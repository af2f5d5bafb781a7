/*
 * Binds a MaterialCardView showing one deposit. It holds a header row and a rate info row, each a
 * label and value DepositDetailInfoItemBinding, plus title and subtitle TextViews, a description
 * row, a divider, a profit container and a footer. bind resolves these top to bottom and builds
 * nested bindings for the two included rows. The first absent id stops the process and is named in
 * the thrown exception. DepositsListItemCardBinding binds this under the content id.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.deposit_calc.R;

public final class DepositsListItemContentCardBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Label and value pair at the top of the card, bound with the same class as rateInfo.
   */
  @NonNull
  public final DepositDetailInfoItemBinding header;

  /**
   * Refers to the root card itself, so getRoot and card return the same view.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Looked up by R.id.row, so renaming this field does not change which view is bound.
   */
  @NonNull
  public final LinearLayout depositDescription;

  @NonNull
  public final View divider;

  /**
   * Looked up by R.id.details rather than by an id matching the field name.
   */
  @NonNull
  public final ConstraintLayout profitContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final DepositDetailInfoItemBinding rateInfo;

  private DepositsListItemContentCardBinding(@NonNull final MaterialCardView rootView,
      @NonNull final DepositDetailInfoItemBinding header,
      @NonNull final MaterialCardView card, @NonNull final TextView title,
      @NonNull final TextView subtitle, @NonNull final LinearLayout depositDescription,
      @NonNull final View divider, @NonNull final ConstraintLayout profitContainer,
      @NonNull final LinearLayout footer,
      @NonNull final DepositDetailInfoItemBinding rateInfo) {
    this.rootView = rootView;
    this.header = header;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.depositDescription = depositDescription;
    this.divider = divider;
    this.profitContainer = profitContainer;
    this.footer = footer;
    this.rateInfo = rateInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositsListItemContentCardBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      final View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      final DepositDetailInfoItemBinding binding_header = DepositDetailInfoItemBinding.bind(headerView);
      // card comes from casting the root rather than from a lookup, so it can never be the view
      // reported as missing.
      final MaterialCardView card = (MaterialCardView) rootView;
      id = R.id.deposit_title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.deposit_subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.row;
      // Field names differ from ids here: depositDescription is R.id.row and profitContainer is
      // R.id.details, so search the layout by id, not by field name.
      final LinearLayout depositDescription = ViewBindings.findChildViewById(rootView, id);
      if (depositDescription == null) {
        break missingId;
      }
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.details;
      final ConstraintLayout profitContainer = ViewBindings.findChildViewById(rootView, id);
      if (profitContainer == null) {
        break missingId;
      }
      id = R.id.footer;
      final LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.rate_info;
      // rate_info is an include like header. Only its root is checked here; its label and value
      // are checked inside DepositDetailInfoItemBinding.bind.
      final View rateInfoView = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoView == null) {
        break missingId;
      }
      final DepositDetailInfoItemBinding binding_rateInfo = DepositDetailInfoItemBinding.bind(rateInfoView);
      return new DepositsListItemContentCardBinding((MaterialCardView) rootView, binding_header, card, title, subtitle, depositDescription, divider, profitContainer, footer, binding_rateInfo);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
