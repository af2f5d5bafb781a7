/*
 * Binds the fragment_availablevaluemodel_list layout: a progress bar, a RecyclerView, a search
 * bar, an empty-results panel and a toolbar under a RelativeLayout root. inflate creates the tree
 * and passes it to bind. bind resolves the five children by id, in the order the constructor takes
 * them, and throws on the first absent one, naming its resource.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.SearchBarView;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentAvailablevaluemodelListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar listProgress;

  /**
   * Filled from the constructor parameter and bind local both called listView; callers reach it
   * only as recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBarView searchBar;

  @NonNull
  public final LinearLayout searchEmpty;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAvailablevaluemodelListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar listProgress, @NonNull RecyclerView listView,
      @NonNull SearchBarView searchBar, @NonNull LinearLayout searchEmpty,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listProgress = listProgress;
    this.recyclerView = listView;
    this.searchBar = searchBar;
    this.searchEmpty = searchEmpty;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailablevaluemodelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's R by its full name because the R imported at the top
    // of the file is a different class.
    View root = inflater.inflate(
        ru.lantero.Prometheus.R.layout.fragment_availablevaluemodel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailablevaluemodelListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which view is named when several are missing: the progress bar is
      // checked first and the toolbar last.
      id = 2131365567;
      // The assignment casts the lookup result, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      ProgressBar listProgress = ViewBindings.findChildViewById(rootView, id);
      if (listProgress == null) {
        break missingId;
      }

      id = 2131365686;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131365938;
      LinearLayout searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child was found; any other root type throws
      // ClassCastException here.
      return new FragmentAvailablevaluemodelListBinding((RelativeLayout) rootView, listProgress,
          listView, searchBar, searchEmpty, toolbar);
    }
    // getResourceName renders the failed id as package:type/name, or throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
