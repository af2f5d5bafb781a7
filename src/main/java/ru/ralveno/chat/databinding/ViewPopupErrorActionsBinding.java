/*
 * Holds typed references to a LinearLayout root and two TextViews in one layout. inflate creates
 * the root and passes it to bind, which finds both text views by id. bind then returns the
 * instance or throws naming the first id it could not find.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ViewPopupErrorActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstActionText;

  @NonNull
  public final TextView secondActionText;

  private ViewPopupErrorActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstActionText, @NonNull TextView secondActionText) {
    this.rootView = rootView;
    this.firstActionText = firstActionText;
    this.secondActionText = secondActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupErrorActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so bind receives the
    // layout's root.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupErrorActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d0;
      TextView firstActionText = ViewBindings.findChildViewById(rootView, id);
      if (firstActionText == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView secondActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondActionText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a non-LinearLayout root throws
      // ClassCastException rather than a missing-id error.
      return new ViewPopupErrorActionsBinding((LinearLayout) rootView, firstActionText,
          secondActionText);
    }
    // If R.id.d0 is absent, the lookup for R.id.e0 never runs and the message names R.id.d0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
