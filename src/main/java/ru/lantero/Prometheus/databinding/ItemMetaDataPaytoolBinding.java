/*
 * Binds the item_meta_data_paytool layout, a LinearLayout with a label and a PaymentToolView, to
 * final typed fields. inflate builds the tree and delegates to bind. bind finds both children by
 * id and returns a binding only if both exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.payments.current.widgets.PaymentToolView;

public final class ItemMetaDataPaytoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final PaymentToolView paymentToolView;

  private ItemMetaDataPaytoolBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull PaymentToolView paymentToolView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.paymentToolView = paymentToolView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaDataPaytoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the manual addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_meta_data_paytool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaDataPaytoolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // labelText is checked first, so it is the id reported when both children are missing.
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.paymentToolView;
      PaymentToolView paymentToolView = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ItemMetaDataPaytoolBinding((LinearLayout) rootView, labelText, paymentToolView);
    }
    // The id left from the failed check becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
