/*
 * Wraps an already inflated view tree whose root is a LinearLayout and gives typed access to three
 * TextViews inside it. The static bind method casts the root, looks up each child by resource ID
 * in a fixed order, and then either builds the binding through the private constructor or throws
 * when a child is absent.
 */
package ru.ralveno.products.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Expose the rootLayout.
 * Expose the views with IDs.
 */
public final class ViewProductTimelineHistoryNoTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Same object as the root; bind fills both this field and rootLayout from the one cast view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private ViewProductTimelineHistoryNoTransactionsBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewProductTimelineHistoryNoTransactionsBinding bind(@NonNull View rootLayout) {

    // A root that is not a LinearLayout fails here with ClassCastException, before any ID is
    // checked.
    LinearLayout layout = (LinearLayout) rootLayout;

    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view; if
    // F5 is found but G5 is absent, the message names G5.
    missingId: {
      id = R.ViewIds.F5;
      TextView firstText = ViewBindings.findChildViewById(rootLayout, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.ViewIds.G5;
      TextView secondText = ViewBindings.findChildViewById(rootLayout, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.B8;
      TextView thirdText = ViewBindings.findChildViewById(rootLayout, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ViewProductTimelineHistoryNoTransactionsBinding((LinearLayout) rootLayout, layout,
          firstText, secondText, thirdText);
    }
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
