/*
 * Inflates or wraps the macro-template categories screen and exposes a back button, categories
 * list, search bar inside a frame, divider and empty-state text, plus the root as container.
 * inflate delegates to bind. bind casts the root first, then resolves six child ids in order. It
 * throws a NullPointerException naming the first one whose lookup returns null.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.textinput.SearchBar;

public final class FragmentMacroTemplateCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final SearchBar searchBar;

  /**
   * Holds the view under search_frame, a separate id from search_bar.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Declared as plain View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  private FragmentMacroTemplateCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageButton backButton,
      @NonNull RecyclerView categoriesList, @NonNull SearchBar searchBar,
      @NonNull FrameLayout frame, @NonNull View divider, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
    this.categoriesList = categoriesList;
    this.searchBar = searchBar;
    this.frame = frame;
    this.divider = divider;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMacroTemplateCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true it adds the view itself, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_macro_template_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacroTemplateCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a wrong root type surfaces as ClassCastException even
      // when all children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ResourceIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // categories_list comes after back_button. If both are missing, the message names
      // back_button.
      id = R.ResourceIds.categories_list;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      // search_bar is checked before search_frame, so with both absent the search bar is the one
      // reported.
      id = R.ResourceIds.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Typed as FrameLayout at assignment; a differently typed view under search_frame throws
      // ClassCastException here.
      id = R.ResourceIds.search_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ResourceIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FragmentMacroTemplateCategoriesBinding((ConstraintLayout) rootView, container,
          backButton, categoriesList, searchBar, frame, divider, emptyText);
    }
    // id holds the id that failed, turned into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
