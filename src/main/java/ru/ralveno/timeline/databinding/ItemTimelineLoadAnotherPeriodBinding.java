/*
 * Wraps the inflated item_timeline_load_another_period layout and holds a typed reference to its
 * single button. Callers either inflate the layout through inflate, which passes the new view to
 * bind, or call bind on a view they already have. bind looks the button up once and fails fast
 * with a NullPointerException naming the missing resource.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ItemTimelineLoadAnotherPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLoadAnotherPeriod;

  private ItemTimelineLoadAnotherPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLoadAnotherPeriod) {
    this.rootView = rootView;
    this.buttonLoadAnotherPeriod = buttonLoadAnotherPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineLoadAnotherPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_timeline_load_another_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineLoadAnotherPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_another_period_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ItemTimelineLoadAnotherPeriodBinding((ConstraintLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
