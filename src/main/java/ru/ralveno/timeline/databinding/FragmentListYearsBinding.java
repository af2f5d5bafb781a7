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
 * Binding for the years tab of the period picker, read by ListYearFragment.
 */
public final class FragmentListYearsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView yearsList;

  private FragmentListYearsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView yearsList) {
    this.rootView = rootView;
    this.yearsList = yearsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListYearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline_list_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListYearsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.years_list;
      RecyclerView yearsList = ViewBindings.findChildViewById(rootView, id);
      if (yearsList == null) {
        break missingId;
      }

      return new FragmentListYearsBinding((FrameLayout) rootView, yearsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
