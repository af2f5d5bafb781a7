/*
 * Binds a small LinearLayout row made of a divider view and one text view: inflate builds it from
 * its layout resource, and bind checks the two ids, throwing NullPointerException with the name of
 * the first missing one.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class RowDepositDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View dividerView;

  public final TextView textView;

  private RowDepositDialogBinding(LinearLayout rootView, View dividerView,
      TextView textView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowDepositDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(2131559744, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowDepositDialogBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131363483;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The text view uses R.id.text from the imported R class. It is checked after the divider,
      // so it is reported only when the divider exists.
      id = R.id.text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RowDepositDialogBinding((LinearLayout) rootView, dividerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
