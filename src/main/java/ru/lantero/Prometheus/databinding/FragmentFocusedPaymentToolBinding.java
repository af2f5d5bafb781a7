/*
 * Wraps the inflated fragment_focused_payment_tool layout, exposing a title, a RecyclerView of
 * items and the included disabled-state layout as typed fields. The inflate method creates the
 * tree and passes it to bind. The bind method looks the three children up in a fixed order and
 * stops at the first one that is absent. The constructor takes its arguments in that lookup order,
 * not in the alphabetical order of the field declarations.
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

public final class FragmentFocusedPaymentToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDisabledViewBinding disabledLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  private FragmentFocusedPaymentToolBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutDisabledViewBinding disabledLayout, @NonNull TextView titleText,
      @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.disabledLayout = disabledLayout;
    this.titleText = titleText;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusedPaymentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params; attachToParent true
    // then adds the view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_focused_payment_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusedPaymentToolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The disabled layout is looked up first, so a layout missing it reports disabled_layout
      // even if other views are also absent.
      id = R.id.disabled_layout;
      View disabled_layout = ViewBindings.findChildViewById(rootView, id);
      if (disabled_layout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, which is stored as disabledLayout.
      LayoutDisabledViewBinding disabledLayout = LayoutDisabledViewBinding.bind(disabled_layout);

      // The title is stored as titleText but found under the payment_tool_title id.
      id = R.id.payment_tool_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast requires the layout root
      // to be a RelativeLayout.
      return new FragmentFocusedPaymentToolBinding((RelativeLayout) rootView, disabledLayout,
          titleText, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
