/*
 * Binds a LinearLayout root with two required LinearLayout children. inflate builds the view tree
 * from a fixed layout resource and hands it to bind. bind looks up the two children by ID in order
 * and throws, naming the ID, at the first one that is absent.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGracePeriodsSelectPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout walletLayout;

  /**
   * Both children are LinearLayouts, so swapping cardLayout and walletLayout in the call from bind
   * would compile yet bind each field to the other view.
   */
  private FragmentGracePeriodsSelectPayMethodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardLayout, @NonNull LinearLayout walletLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGracePeriodsSelectPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558761, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGracePeriodsSelectPayMethodBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // If the cardLayout lookup fails, the walletLayout lookup never runs, and only the first ID is
    // named in the exception.
    missingId: {
      id = 2131363842;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131363844;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new FragmentGracePeriodsSelectPayMethodBinding((LinearLayout) rootView, cardLayout,
          walletLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
