/*
 * Binds a RelativeLayout root and five required children: three TextViews, a Button and an
 * AppCompat Toolbar. inflate inflates a fixed layout resource and passes the tree to bind. bind
 * finds each child by numeric ID, then builds the instance or throws for the first child that is
 * absent.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGracePeriodsReferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the lookup order in bind, not the field order. actionButton is stored in
   * nextButton, so the Button looked up fourth in bind is what callers see as nextButton.
   */
  private FragmentGracePeriodsReferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView noteText, @NonNull TextView titleText,
      @NonNull Button actionButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.noteText = noteText;
    this.titleText = titleText;
    this.nextButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGracePeriodsReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and returns the layout's own root. If attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(2131558760, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGracePeriodsReferenceBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, so the constructor runs only once all
    // five lookups have succeeded.
    missingId: {
      id = 2131363388;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363407;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363408;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This Button lookup runs after the three TextViews, so a missing TextView is reported
      // before a missing button.
      id = 2131365046;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the tree's root is another type,
      // even when every child was found.
      return new FragmentGracePeriodsReferenceBinding((RelativeLayout) rootView, descriptionText,
          noteText, titleText, actionButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
