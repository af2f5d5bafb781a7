/*
 * Wraps the inflated fragment_focused_template_groups layout, giving typed access to a
 * RecyclerView of groups and the included disabled-state layout. The inflate method creates the
 * view tree and defers to bind. The bind method finds the list first, then the include, and builds
 * the binding only when both are present. The include is exposed as its own nested
 * LayoutDisabledViewBinding.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentFocusedTemplateGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDisabledViewBinding disabledLayout;

  @NonNull
  public final RecyclerView groupsList;

  private FragmentFocusedTemplateGroupsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView groupsList, @NonNull LayoutDisabledViewBinding disabledLayout) {
    this.rootView = rootView;
    this.groupsList = groupsList;
    this.disabledLayout = disabledLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusedTemplateGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attachToParent true
    // adds it below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_focused_template_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusedTemplateGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list is checked before the include, so if both are missing the message names
      // groups_list.
      id = R.id.groups_list;
      RecyclerView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.disabled_layout;
      // The include is fetched as a plain View under its include id, then wrapped in its nested
      // binding on the next lines.
      View disabled_layout = ViewBindings.findChildViewById(rootView, id);
      if (disabled_layout == null) {
        break missingId;
      }
      LayoutDisabledViewBinding disabledLayout = LayoutDisabledViewBinding.bind(disabled_layout);

      // Arguments follow lookup order: list first, then disabled layout; the cast requires a
      // RelativeLayout root.
      return new FragmentFocusedTemplateGroupsBinding((RelativeLayout) rootView, groupsList,
          disabledLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
