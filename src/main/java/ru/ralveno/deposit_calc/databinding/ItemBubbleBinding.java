/*
 * Wraps the item_bubble layout, whose top view is a LinearLayout holding a Bubble widget. inflate
 * creates it without attaching it, optionally attaches it, then calls bind. bind treats the root
 * itself as the layout field and looks up the one required child.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;
import ru.ralveno.ui.widgets.controls.Bubble;

public final class ItemBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field refers to the same object as rootView; it exposes the root under a public field.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Bubble bubble;

  private ItemBubbleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull Bubble bubble) {
    this.rootView = rootView;
    this.layout = layout;
    this.bubble = bubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bubble, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBubbleBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    LinearLayout layout = (LinearLayout) rootView;

    // A missing child leaves the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.bubble;
      Bubble bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      return new ItemBubbleBinding((LinearLayout) rootView, layout, bubble);
    }
    // This is reached only when bubble was not found. getResourceName turns its id into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
