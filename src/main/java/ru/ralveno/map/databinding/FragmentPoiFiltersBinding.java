package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.map.R;

/**
 * Binding of the fragment_poi_filters layout; every listed child view is required.
 */
public final class FragmentPoiFiltersBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView buttonBack;

  public final LinearLayout buttonCollapseOffices;

  public final ImageView iconOffices;

  public final RecyclerView recyclerOffices;

  public final LinearLayout buttonCollapseAtm;

  public final ImageView iconAtm;

  public final RecyclerView recyclerAtm;

  public final LinearLayout buttonCollapseTime;

  public final ImageView iconTime;

  public final RecyclerView recyclerTime;

  public final LinearLayout buttonCollapseOperations;

  public final ImageView iconOperations;

  public final RecyclerView recyclerOperations;

  private FragmentPoiFiltersBinding(LinearLayout rootView, ImageView buttonBack, LinearLayout buttonCollapseOffices, ImageView iconOffices, RecyclerView recyclerOffices, LinearLayout buttonCollapseAtm, ImageView iconAtm, RecyclerView recyclerAtm, LinearLayout buttonCollapseTime, ImageView iconTime, RecyclerView recyclerTime, LinearLayout buttonCollapseOperations, ImageView iconOperations, RecyclerView recyclerOperations) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCollapseOffices = buttonCollapseOffices;
    this.iconOffices = iconOffices;
    this.recyclerOffices = recyclerOffices;
    this.buttonCollapseAtm = buttonCollapseAtm;
    this.iconAtm = iconAtm;
    this.recyclerAtm = recyclerAtm;
    this.buttonCollapseTime = buttonCollapseTime;
    this.iconTime = iconTime;
    this.recyclerTime = recyclerTime;
    this.buttonCollapseOperations = buttonCollapseOperations;
    this.iconOperations = iconOperations;
    this.recyclerOperations = recyclerOperations;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPoiFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poi_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPoiFiltersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPoiFiltersBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_collapse_offices;
      LinearLayout buttonCollapseOffices = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollapseOffices == null) {
        break missingId;
      }

      id = R.id.icon_offices;
      ImageView iconOffices = ViewBindings.findChildViewById(rootView, id);
      if (iconOffices == null) {
        break missingId;
      }

      id = R.id.recycler_offices;
      RecyclerView recyclerOffices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOffices == null) {
        break missingId;
      }

      id = R.id.button_collapse_atm;
      LinearLayout buttonCollapseAtm = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollapseAtm == null) {
        break missingId;
      }

      id = R.id.icon_atm;
      ImageView iconAtm = ViewBindings.findChildViewById(rootView, id);
      if (iconAtm == null) {
        break missingId;
      }

      id = R.id.recycler_atm;
      RecyclerView recyclerAtm = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAtm == null) {
        break missingId;
      }

      id = R.id.button_collapse_time;
      LinearLayout buttonCollapseTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollapseTime == null) {
        break missingId;
      }

      id = R.id.icon_time;
      ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
      if (iconTime == null) {
        break missingId;
      }

      id = R.id.recycler_time;
      RecyclerView recyclerTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTime == null) {
        break missingId;
      }

      id = R.id.button_collapse_operations;
      LinearLayout buttonCollapseOperations = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollapseOperations == null) {
        break missingId;
      }

      id = R.id.icon_operations;
      ImageView iconOperations = ViewBindings.findChildViewById(rootView, id);
      if (iconOperations == null) {
        break missingId;
      }

      id = R.id.recycler_operations;
      RecyclerView recyclerOperations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOperations == null) {
        break missingId;
      }

      return new FragmentPoiFiltersBinding((LinearLayout) rootView, buttonBack, buttonCollapseOffices, iconOffices, recyclerOffices, buttonCollapseAtm, iconAtm, recyclerAtm, buttonCollapseTime, iconTime, recyclerTime, buttonCollapseOperations, iconOperations, recyclerOperations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
