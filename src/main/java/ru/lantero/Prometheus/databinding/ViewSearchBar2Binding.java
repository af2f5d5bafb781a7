/*
 * Builds a holder for nineteen child views of a RelativeLayout-rooted layout, filling public
 * fields one at a time instead of through a constructor. inflate creates the root unattached,
 * optionally adds it to parent, and then calls bind. bind casts the root, then asks the private
 * required helper for each view by its R.id constant. The helper returns the view or throws a
 * NullPointerException naming the id, so bind returns a fully filled binding or none.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.CustomEditText;

public final class ViewSearchBar2Binding implements ViewBinding {
  private RelativeLayout rootView;

  /**
   * These fields are public and non-final, so code holding the binding can reassign them; bind
   * sets every one.
   */
  public FrameLayout clearContainer;

  public CustomEditText searchInput;

  public View bottomDivider;

  public LinearLayout linearLayout;

  public ImageView clearIcon;

  public FrameLayout filterContainer;

  public ImageView startIcon;

  public FrameLayout startIconContainer;

  public View separator;

  public FrameLayout trailingContainer;

  public FrameLayout searchContainer;

  public ImageView searchIcon;

  public FrameLayout previousContainer;

  public ImageView previousIcon;

  public FrameLayout nextContainer;

  public ImageView nextIcon;

  public ImageView dotsIcon;

  public ImageView clearSearchIcon;

  public ImageView micIcon;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewSearchBar2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSearchBar2Binding bind(View rootView) {
    ViewSearchBar2Binding binding = new ViewSearchBar2Binding();
    // This cast comes before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if every child exists.
    binding.rootView = (RelativeLayout) rootView;
    // Assignments run in this order, and the first absent id stops bind. The half-filled binding
    // is a local and is dropped along with the exception.
    binding.clearContainer = required(rootView, R.id.clear_container);
    binding.searchInput = required(rootView, R.id.search_input);
    binding.bottomDivider = required(rootView, R.id.bottom_divider);
    binding.linearLayout = required(rootView, R.id.linear_layout);
    binding.clearIcon = required(rootView, R.id.clear_icon);
    binding.filterContainer = required(rootView, R.id.filter_container);
    binding.startIcon = required(rootView, R.id.start_icon);
    binding.startIconContainer = required(rootView, R.id.start_icon_container);
    binding.separator = required(rootView, R.id.separator);
    binding.trailingContainer = required(rootView, R.id.trailing_container);
    binding.searchContainer = required(rootView, R.id.search_container);
    binding.searchIcon = required(rootView, R.id.search_icon);
    binding.previousContainer = required(rootView, R.id.previous_container);
    binding.previousIcon = required(rootView, R.id.previous_icon);
    binding.nextContainer = required(rootView, R.id.next_container);
    binding.nextIcon = required(rootView, R.id.next_icon);
    binding.dotsIcon = required(rootView, R.id.dots_icon);
    binding.clearSearchIcon = required(rootView, R.id.clear_search_icon);
    binding.micIcon = required(rootView, R.id.mic_icon);
    return binding;
  }

  /**
   * T is inferred from the field being assigned, so the unchecked result is cast there. A view of
   * the wrong class under a valid id therefore fails at that assignment in bind.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
