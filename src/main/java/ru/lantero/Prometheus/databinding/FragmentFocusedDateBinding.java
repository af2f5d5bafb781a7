/*
 * Wraps the inflated fragment_focused_date layout so callers reach its root RelativeLayout and its
 * single date input without calling findViewById. The inflate method builds a new view tree and
 * hands it to bind. The bind method can also wrap a tree that already exists. The private
 * constructor is called only from bind, after the date input has been checked for null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.payments.current.widgets.MetaDataEditText;

public final class FragmentFocusedDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MetaDataEditText dateInput;

  private FragmentFocusedDateBinding(@NonNull RelativeLayout rootView,
      @NonNull MetaDataEditText dateInput) {
    this.rootView = rootView;
    this.dateInput = dateInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusedDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params; the view is added by
    // hand below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_focused_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusedDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The date input is looked up under the text_input id, not a date-specific one.
      id = R.id.text_input;
      MetaDataEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentFocusedDateBinding((RelativeLayout) rootView, dateInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
