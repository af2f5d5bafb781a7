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
 * Services row: four included service squares.
 */
public final class ItemPaymentsServicesContentBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final ItemServicesSquareBinding firstItem;

  @NonNull
  public final ItemServicesSquareBinding secondItem;

  @NonNull
  public final ItemServicesSquareBinding thirdItem;

  @NonNull
  public final ItemServicesSquareBinding fourthItem;

  private ItemPaymentsServicesContentBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull ItemServicesSquareBinding firstItem,
      @NonNull ItemServicesSquareBinding secondItem,
      @NonNull ItemServicesSquareBinding thirdItem,
      @NonNull ItemServicesSquareBinding fourthItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentsServicesContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payments_services_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentsServicesContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_item;
      View firstItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstItemView == null) {
        break missingId;
      }
      ItemServicesSquareBinding firstItem = ItemServicesSquareBinding.bind(firstItemView);

      id = R.id.second_item;
      View secondItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondItemView == null) {
        break missingId;
      }
      ItemServicesSquareBinding secondItem = ItemServicesSquareBinding.bind(secondItemView);

      id = R.id.third_item;
      View thirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemView == null) {
        break missingId;
      }
      ItemServicesSquareBinding thirdItem = ItemServicesSquareBinding.bind(thirdItemView);

      id = R.id.fourth_item;
      View fourthItemView = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemView == null) {
        break missingId;
      }
      ItemServicesSquareBinding fourthItem = ItemServicesSquareBinding.bind(fourthItemView);

      return new ItemPaymentsServicesContentBinding((android.widget.FrameLayout) rootView, firstItem, secondItem, thirdItem, fourthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
