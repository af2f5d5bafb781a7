package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

/**
 * Binding for the months tab of the period picker, read by ListMonthFragment.
 */
public final class FragmentListMonthsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView monthsList;

  private FragmentListMonthsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView monthsList) {
    this.rootView = rootView;
    this.monthsList = monthsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListMonthsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListMonthsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline_list_months, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListMonthsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.months_list;
      RecyclerView monthsList = ViewBindings.findChildViewById(rootView, id);
      if (monthsList == null) {
        break missingId;
      }

      return new FragmentListMonthsBinding((FrameLayout) rootView, monthsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
