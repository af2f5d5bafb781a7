package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.mapkit.mapview.MapView;
import ru.ralveno.map.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

/**
 * Binding of the fragment_poi_detail layout; every listed child view is required.
 */
public final class FragmentPoiDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MapView mapView;

  public final ImageView buttonBack;

  public final TextView titleText;

  public final TextView typeText;

  public final TextView distanceText;

  public final TextView hoursText;

  public final TextView phoneText;

  public final TextView textScheduleMain;

  public final LinearLayout buttonScheduleCollapsed;

  public final ImageView logo;

  public final RecyclerView recyclerSchedule;

  public final LinearLayout containerAvailableCurrencies;

  public final View dividerUnderATMContainer;

  public final RecyclerView recyclerView;

  public final FrameLayout frame;

  public final ButtonView buttonRoute;

  private FragmentPoiDetailBinding(ConstraintLayout rootView, MapView mapView, ImageView buttonBack, TextView titleText, TextView typeText, TextView distanceText, TextView hoursText, TextView phoneText, TextView textScheduleMain, LinearLayout buttonScheduleCollapsed, ImageView logo, RecyclerView recyclerSchedule, LinearLayout containerAvailableCurrencies, View dividerUnderATMContainer, RecyclerView recyclerView, FrameLayout frame, ButtonView buttonRoute) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.buttonBack = buttonBack;
    this.titleText = titleText;
    this.typeText = typeText;
    this.distanceText = distanceText;
    this.hoursText = hoursText;
    this.phoneText = phoneText;
    this.textScheduleMain = textScheduleMain;
    this.buttonScheduleCollapsed = buttonScheduleCollapsed;
    this.logo = logo;
    this.recyclerSchedule = recyclerSchedule;
    this.containerAvailableCurrencies = containerAvailableCurrencies;
    this.dividerUnderATMContainer = dividerUnderATMContainer;
    this.recyclerView = recyclerView;
    this.frame = frame;
    this.buttonRoute = buttonRoute;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPoiDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPoiDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPoiDetailBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.text_schedule_main;
      TextView textScheduleMain = ViewBindings.findChildViewById(rootView, id);
      if (textScheduleMain == null) {
        break missingId;
      }

      id = R.id.button_schedule_collapsed;
      LinearLayout buttonScheduleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (buttonScheduleCollapsed == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recycler_schedule;
      RecyclerView recyclerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSchedule == null) {
        break missingId;
      }

      id = R.id.container_available_currencies;
      LinearLayout containerAvailableCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (containerAvailableCurrencies == null) {
        break missingId;
      }

      id = R.id.divider_under_atmcontainer;
      View dividerUnderATMContainer = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderATMContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.button_route;
      ButtonView buttonRoute = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoute == null) {
        break missingId;
      }

      return new FragmentPoiDetailBinding((ConstraintLayout) rootView, mapView, buttonBack, titleText, typeText, distanceText, hoursText, phoneText, textScheduleMain, buttonScheduleCollapsed, logo, recyclerSchedule, containerAvailableCurrencies, dividerUnderATMContainer, recyclerView, frame, buttonRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
