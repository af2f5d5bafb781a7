package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.ui.timeline.widgets.SumInput;
import ru.ralveno.ui.widgets.itempicker.ItemPicker;

import ru.ralveno.timeline.R;

/**
 * Binding for the all-filters screen, read by ChangeFiltersFragment.
 */
public final class FragmentTimelineChangeFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout filterPeriod;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ItemPicker productPicker;

  @NonNull
  public final LinearLayout filterBonus;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final SumInput sumInput1;

  @NonNull
  public final SumInput sumInput2;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final Button button;

  private FragmentTimelineChangeFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull LinearLayout filterPeriod, @NonNull TextView textView3, @NonNull ItemPicker productPicker, @NonNull LinearLayout filterBonus, @NonNull TextView textView2, @NonNull SumInput sumInput1, @NonNull SumInput sumInput2, @NonNull TextView clearButton, @NonNull Button button) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.filterPeriod = filterPeriod;
    this.textView3 = textView3;
    this.productPicker = productPicker;
    this.filterBonus = filterBonus;
    this.textView2 = textView2;
    this.sumInput1 = sumInput1;
    this.sumInput2 = sumInput2;
    this.clearButton = clearButton;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineChangeFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineChangeFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline_change_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineChangeFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.filter_period;
      LinearLayout filterPeriod = ViewBindings.findChildViewById(rootView, id);
      if (filterPeriod == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.product_picker;
      ItemPicker productPicker = ViewBindings.findChildViewById(rootView, id);
      if (productPicker == null) {
        break missingId;
      }

      id = R.id.filter_bonus;
      LinearLayout filterBonus = ViewBindings.findChildViewById(rootView, id);
      if (filterBonus == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.sum_input1;
      SumInput sumInput1 = ViewBindings.findChildViewById(rootView, id);
      if (sumInput1 == null) {
        break missingId;
      }

      id = R.id.sum_input2;
      SumInput sumInput2 = ViewBindings.findChildViewById(rootView, id);
      if (sumInput2 == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new FragmentTimelineChangeFiltersBinding((LinearLayout) rootView, imageView, filterPeriod, textView3, productPicker, filterBonus, textView2, sumInput1, sumInput2, clearButton, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
