/*
 * Binds a row layout whose root is a LinearLayout holding a title text and a nested RecyclerView.
 * inflate creates it from R.layout.o, and bind resolves the two children, F0 then G0, throwing if
 * either is absent.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class ExpandCellHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandCellTitle;

  @NonNull
  public final RecyclerView expandRecyclerView;

  private ExpandCellHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView expandCellTitle,
      @NonNull RecyclerView expandRecyclerView) {
    this.rootView = rootView;
    this.expandCellTitle = expandCellTitle;
    this.expandRecyclerView = expandRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandCellHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets params from parent apply, and the caller decides
    // whether addView runs. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandCellHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // There are only two lookups. If F0 is missing, the error names F0 and G0 is never searched.
    missingId: {
      id = R.id.F0;
      TextView expandCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandCellTitle == null) {
        break missingId;
      }

      id = R.id.G0;
      RecyclerView expandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expandRecyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, which matches the
      // return type of getRoot.
      return new ExpandCellHolderBinding((LinearLayout) rootView, expandCellTitle, expandRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever of the two ids failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
