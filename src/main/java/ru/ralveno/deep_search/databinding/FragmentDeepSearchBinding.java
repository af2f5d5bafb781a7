/*
 * View binding for the fragment_deep_search layout: a LinearLayout root and seven required
 * children, namely the back button, hint text, two cards, results list, empty text and search bar.
 * inflate creates the view tree and hands it to bind. bind finds each child by id and builds the
 * binding, or throws once a child is missing. Callers then reach the views through the public
 * fields and getRoot.
 */
package ru.ralveno.deep_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deep_search.R;
import ru.ralveno.ui.widgets.textinput.SearchBar;

public final class FragmentDeepSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final RecyclerView resultsList;

  private FragmentDeepSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView hintText, @NonNull CardView topCard,
      @NonNull RecyclerView resultsList, @NonNull CardView bottomCard,
      @NonNull TextView emptyText, @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.hintText = hintText;
    this.topCard = topCard;
    this.resultsList = resultsList;
    this.bottomCard = bottomCard;
    this.emptyText = emptyText;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always receives the
    // layout's own root. With attachToParent set, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_deep_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the error path below, and id still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.top_card;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDeepSearchBinding((LinearLayout) rootView, backButton, hintText, topCard,
          resultsList, bottomCard, emptyText, searchBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
