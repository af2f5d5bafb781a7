package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for view_under_control: the package title, its description and the button that turns the package on.
 */
public final class ViewUnderControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView packageDescription;

  @NonNull
  public final Button enableUnderControlButton;

  private ViewUnderControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView thirdLabel,
      @NonNull TextView packageDescription,
      @NonNull Button enableUnderControlButton) {
    this.rootView = rootView;
    this.thirdLabel = thirdLabel;
    this.packageDescription = packageDescription;
    this.enableUnderControlButton = enableUnderControlButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnderControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnderControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_under_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnderControlBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookups and is reported by its id name.
    int id;
    missingId: {
      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.package_description;
      TextView packageDescription = ViewBindings.findChildViewById(rootView, id);
      if (packageDescription == null) {
        break missingId;
      }

      id = R.id.enable_under_control_button;
      Button enableUnderControlButton = ViewBindings.findChildViewById(rootView, id);
      if (enableUnderControlButton == null) {
        break missingId;
      }

      return new ViewUnderControlBinding((LinearLayout) rootView, thirdLabel, packageDescription, enableUnderControlButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
