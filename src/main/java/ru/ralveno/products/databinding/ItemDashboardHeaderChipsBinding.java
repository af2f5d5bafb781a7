/*
 * Binds a FrameLayout whose single required child is a RecyclerView. bind finds that child by id
 * after inflate builds the tree, and a missing child raises an exception naming its resource.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemDashboardHeaderChipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView1;

  private ItemDashboardHeaderChipsBinding(@NonNull FrameLayout rootView,
                  @NonNull RecyclerView recyclerView1) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardHeaderChipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the labeled block has one break. The FrameLayout cast happens only after the
   * RecyclerView is found, so a wrong root type shows up as ClassCastException at the constructor
   * call.
   */
  @NonNull
  public static ItemDashboardHeaderChipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that could not be found.
    int id;
    missingId: {
      id = R.ViewIds.K4;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      return new ItemDashboardHeaderChipsBinding((FrameLayout) rootView, recyclerView1);
    }
    // Uses the resource name rather than the raw int, so the error names the id readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
