package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.toolbar.ToolbarProgress;

/**
 * Holds the root of fragment_final and the views its screen reads.
 */
public final class FragmentFinalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarProgress toolbarProgress;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final ImageView paySystemImageView;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final LinearLayout productNameLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final LinearLayout designLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final LinearLayout designPriceLayout;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView serviceValue;

  @NonNull
  public final TextView serviceConditions;

  @NonNull
  public final TextView productionTimeTitle;

  @NonNull
  public final TextView productionTimeValue;

  @NonNull
  public final TextView deliveryInfoTitle;

  @NonNull
  public final LinearLayout deliveryWayLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final LinearLayout deliveryPeriodContainer;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout buttonScheduleCollapsed;

  @NonNull
  public final TextView textScheduleMain;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerSchedule;

  @NonNull
  public final LinearLayout smsNotificationContainer;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ButtonView button;

  private FragmentFinalBinding(@NonNull final LinearLayout rootView,
      @NonNull final ToolbarProgress toolbarProgress,
      @NonNull final ImageView cardImageView,
      @NonNull final ImageView paySystemImageView,
      @NonNull final TextView textView17,
      @NonNull final TextView textView16,
      @NonNull final LinearLayout productNameLayout,
      @NonNull final TextView textView18,
      @NonNull final LinearLayout designLayout,
      @NonNull final TextView textView11,
      @NonNull final LinearLayout designPriceLayout,
      @NonNull final TextView textView13,
      @NonNull final LinearLayout commissionLayout,
      @NonNull final TextView textView3,
      @NonNull final TextView textView4,
      @NonNull final LinearLayout deliveryLayout,
      @NonNull final TextView textView7,
      @NonNull final TextView textView8,
      @NonNull final LinearLayout serviceLayout,
      @NonNull final TextView textView23,
      @NonNull final TextView serviceValue,
      @NonNull final TextView serviceConditions,
      @NonNull final TextView productionTimeTitle,
      @NonNull final TextView productionTimeValue,
      @NonNull final TextView deliveryInfoTitle,
      @NonNull final LinearLayout deliveryWayLayout,
      @NonNull final TextView textView1,
      @NonNull final TextView textView10,
      @NonNull final LinearLayout deliveryPeriodContainer,
      @NonNull final TextView textView6,
      @NonNull final LinearLayout addressLayout,
      @NonNull final TextView textView2,
      @NonNull final LinearLayout buttonScheduleCollapsed,
      @NonNull final TextView textScheduleMain,
      @NonNull final ImageView imageView2,
      @NonNull final RecyclerView recyclerSchedule,
      @NonNull final LinearLayout smsNotificationContainer,
      @NonNull final TextView textView25,
      @NonNull final TextView textView24,
      @NonNull final CheckBox checkBox2,
      @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final CheckBox checkBox1,
      @NonNull final TextView textView15,
      @NonNull final ButtonView button) {
    this.rootView = rootView;
    this.toolbarProgress = toolbarProgress;
    this.cardImageView = cardImageView;
    this.paySystemImageView = paySystemImageView;
    this.textView17 = textView17;
    this.textView16 = textView16;
    this.productNameLayout = productNameLayout;
    this.textView18 = textView18;
    this.designLayout = designLayout;
    this.textView11 = textView11;
    this.designPriceLayout = designPriceLayout;
    this.textView13 = textView13;
    this.commissionLayout = commissionLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.deliveryLayout = deliveryLayout;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.serviceLayout = serviceLayout;
    this.textView23 = textView23;
    this.serviceValue = serviceValue;
    this.serviceConditions = serviceConditions;
    this.productionTimeTitle = productionTimeTitle;
    this.productionTimeValue = productionTimeValue;
    this.deliveryInfoTitle = deliveryInfoTitle;
    this.deliveryWayLayout = deliveryWayLayout;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.deliveryPeriodContainer = deliveryPeriodContainer;
    this.textView6 = textView6;
    this.addressLayout = addressLayout;
    this.textView2 = textView2;
    this.buttonScheduleCollapsed = buttonScheduleCollapsed;
    this.textScheduleMain = textScheduleMain;
    this.imageView2 = imageView2;
    this.recyclerSchedule = recyclerSchedule;
    this.smsNotificationContainer = smsNotificationContainer;
    this.textView25 = textView25;
    this.textView24 = textView24;
    this.checkBox2 = checkBox2;
    this.fragmentContainer = fragmentContainer;
    this.checkBox1 = checkBox1;
    this.textView15 = textView15;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinalBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinalBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_final, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentFinalBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarProgress;
      final ToolbarProgress toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      final ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.paySystemImageView;
      final ImageView paySystemImageView = ViewBindings.findChildViewById(rootView, id);
      if (paySystemImageView == null) {
        break missingId;
      }

      id = R.id.textView17;
      final TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView16;
      final TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.productNameLayout;
      final LinearLayout productNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (productNameLayout == null) {
        break missingId;
      }

      id = R.id.textView18;
      final TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.designLayout;
      final LinearLayout designLayout = ViewBindings.findChildViewById(rootView, id);
      if (designLayout == null) {
        break missingId;
      }

      id = R.id.textView11;
      final TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.designPriceLayout;
      final LinearLayout designPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (designPriceLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      final TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.commissionLayout;
      final LinearLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      final TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      final TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      final LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.textView7;
      final TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      final TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.serviceLayout;
      final LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.textView23;
      final TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.serviceValue;
      final TextView serviceValue = ViewBindings.findChildViewById(rootView, id);
      if (serviceValue == null) {
        break missingId;
      }

      id = R.id.serviceConditions;
      final TextView serviceConditions = ViewBindings.findChildViewById(rootView, id);
      if (serviceConditions == null) {
        break missingId;
      }

      id = R.id.productionTimeTitle;
      final TextView productionTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productionTimeTitle == null) {
        break missingId;
      }

      id = R.id.productionTimeValue;
      final TextView productionTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (productionTimeValue == null) {
        break missingId;
      }

      id = R.id.deliveryInfoTitle;
      final TextView deliveryInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoTitle == null) {
        break missingId;
      }

      id = R.id.deliveryWayLayout;
      final LinearLayout deliveryWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryWayLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      final TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView10;
      final TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.deliveryPeriodContainer;
      final LinearLayout deliveryPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPeriodContainer == null) {
        break missingId;
      }

      id = R.id.textView6;
      final TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      final LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      final TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.buttonScheduleCollapsed;
      final LinearLayout buttonScheduleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (buttonScheduleCollapsed == null) {
        break missingId;
      }

      id = R.id.textScheduleMain;
      final TextView textScheduleMain = ViewBindings.findChildViewById(rootView, id);
      if (textScheduleMain == null) {
        break missingId;
      }

      id = R.id.imageView2;
      final ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recyclerSchedule;
      final RecyclerView recyclerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSchedule == null) {
        break missingId;
      }

      id = R.id.smsNotificationContainer;
      final LinearLayout smsNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationContainer == null) {
        break missingId;
      }

      id = R.id.textView25;
      final TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView24;
      final TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      final CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      final CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.textView15;
      final TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.button;
      final ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new FragmentFinalBinding((LinearLayout) rootView, toolbarProgress, cardImageView, paySystemImageView, textView17, textView16, productNameLayout, textView18, designLayout, textView11, designPriceLayout, textView13, commissionLayout, textView3, textView4, deliveryLayout, textView7, textView8, serviceLayout, textView23, serviceValue, serviceConditions, productionTimeTitle, productionTimeValue, deliveryInfoTitle, deliveryWayLayout, textView1, textView10, deliveryPeriodContainer, textView6, addressLayout, textView2, buttonScheduleCollapsed, textScheduleMain, imageView2, recyclerSchedule, smsNotificationContainer, textView25, textView24, checkBox2, fragmentContainer, checkBox1, textView15, button);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
