package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.SwitchView;

/**
 * Binding for drm_layout_limit_group_view: the group's switch and the two rows of limit items (active and inactive).
 */
public final class DrmLayoutLimitGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView switchItem;

  @NonNull
  public final LinearLayout firstGroup;

  @NonNull
  public final LinearLayout secondGroup;

  private DrmLayoutLimitGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView switchItem,
      @NonNull LinearLayout firstGroup,
      @NonNull LinearLayout secondGroup) {
    this.rootView = rootView;
    this.switchItem = switchItem;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrmLayoutLimitGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrmLayoutLimitGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drm_layout_limit_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrmLayoutLimitGroupViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookups and is reported by its id name.
    int id;
    missingId: {
      id = R.id.switch_item;
      SwitchView switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.first_group;
      LinearLayout firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.second_group;
      LinearLayout secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      return new DrmLayoutLimitGroupViewBinding((LinearLayout) rootView, switchItem, firstGroup, secondGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
