/*
 * Wraps the inflated fragment_focused_select layout, giving typed access to a title, a
 * RecyclerView of options, a hint text and the included disabled-state layout. The inflate method
 * creates the tree and passes it to bind. The bind method resolves the four children in a fixed
 * order and aborts at the first missing one. The private constructor is reached only after every
 * lookup has returned non-null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentFocusedSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDisabledViewBinding disabledLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView titleText;

  private FragmentFocusedSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutDisabledViewBinding disabledLayout, @NonNull TextView titleText,
      @NonNull RecyclerView optionsList, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.disabledLayout = disabledLayout;
    this.titleText = titleText;
    this.optionsList = optionsList;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params still come from the parent; when attachToParent is true
    // the view is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_focused_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusedSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is disabled_layout, select_title, options_list, hint_text. For example, with
      // only hint_text absent, three lookups succeed and the message names hint_text.
      id = R.id.disabled_layout;
      View disabled_layout = ViewBindings.findChildViewById(rootView, id);
      if (disabled_layout == null) {
        break missingId;
      }
      // The include's root view is handed to LayoutDisabledViewBinding.bind, and the result is
      // kept as disabledLayout.
      LayoutDisabledViewBinding disabledLayout = LayoutDisabledViewBinding.bind(disabled_layout);

      // The field titleText is filled from the select_title id.
      id = R.id.select_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The constructor follows the lookup order, which differs from the alphabetical order of the
      // field declarations; the cast needs a RelativeLayout root.
      return new FragmentFocusedSelectBinding((RelativeLayout) rootView, disabledLayout, titleText,
          optionsList, hintText);
    }
    // The readable resource name of the last id tried goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
