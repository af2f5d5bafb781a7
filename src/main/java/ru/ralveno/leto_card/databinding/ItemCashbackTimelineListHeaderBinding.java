/*
 * Binds the timeline list header layout, a RelativeLayout root holding a divider and a header
 * text, to typed fields. inflate creates the root without attaching it, optionally adds it to the
 * parent, then calls bind. bind finds both children by id or throws with the name of the first
 * missing one. The layout field and getRoot both return the root view.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.leto_card.R;

public final class ItemCashbackTimelineListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout layout;

  private ItemCashbackTimelineListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView headerText, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerText = headerText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemCashbackTimelineListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cashback_timeline_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashbackTimelineListHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The divider field is filled from the header_divider id, not from an id named divider.
      id = R.id.header_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This step takes the root itself by cast and sets no id, so a missing-view error can only
      // name header_divider or header_text.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // rootView and layout receive the same RelativeLayout object.
      return new ItemCashbackTimelineListHeaderBinding((RelativeLayout) rootView, divider,
          headerText, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
