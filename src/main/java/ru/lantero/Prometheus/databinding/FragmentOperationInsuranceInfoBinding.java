/*
 * Inflates one layout resource and binds a Button and two TextViews found under its RelativeLayout
 * root into final fields. inflate hands the tree to bind, which checks the three ids in a fixed
 * order and throws a NullPointerException naming the first missing resource; otherwise the private
 * constructor stores the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOperationInsuranceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private FragmentOperationInsuranceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootLayout = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOperationInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null since addView is called on it; when parent
    // is given, the root gets layout parameters from it whether or not it is attached.
    View root = inflater.inflate(2131558820, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationInsuranceInfoBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // If the Button is found but the title lookup fails, id still holds 2131363409 when the block
    // is left, the message names that resource, and the description is never looked up.
    missingId: {
      id = 2131362553;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363409;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131367042;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a RelativeLayout.
      return new FragmentOperationInsuranceInfoBinding((RelativeLayout) rootView, actionButton,
          titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
