/*
 * Wraps a FrameLayout-rooted layout containing a single required TextView found by predict_text.
 * inflate builds the tree using parent for layout params, attaches it only if asked, and passes it
 * to bind. bind returns the binding or throws a NullPointerException carrying the missing ID's
 * resource name.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemPredictMessageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView predictText;

  private ItemPredictMessageBinding(FrameLayout rootView, TextView predictText) {
    this.rootView = rootView;
    this.predictText = predictText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemPredictMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_predict_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPredictMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ChatId.predict_text;
      TextView predictText = ViewBindings.findChildViewById(rootView, id);
      if (predictText == null) {
        break missingId;
      }

      // The root is cast only after the text view is found. A non-FrameLayout root that does
      // contain predict_text still fails here with ClassCastException.
      return new ItemPredictMessageBinding((FrameLayout) rootView, predictText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
