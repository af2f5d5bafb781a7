package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.map.R;
import ru.ralveno.ui.widgets.textinput.TextInputView;

/**
 * Binding of the fragment_poi_list layout; every listed child view is required.
 */
public final class FragmentPoiListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputView searchInput;

  public final RecyclerView listView;

  public final RecyclerView recyclerSearchList;

  private FragmentPoiListBinding(ConstraintLayout rootView, TextInputView searchInput, RecyclerView listView, RecyclerView recyclerSearchList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.listView = listView;
    this.recyclerSearchList = recyclerSearchList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPoiListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPoiListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPoiListBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.search_input;
      TextInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.recycler_search_list;
      RecyclerView recyclerSearchList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchList == null) {
        break missingId;
      }

      return new FragmentPoiListBinding((ConstraintLayout) rootView, searchInput, listView, recyclerSearchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
