/*
 * Gives typed access to the secondary tab layout, whose root is a FrameLayout. inflate builds the
 * tree from R.layout.tab_layout_secondary and hands its root to bind. bind finds a FrameLayout
 * container, a title TextView and a material TabLayout by ID, in that order. It throws naming the
 * first one it cannot find.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.ralveno.coreui.R;

public final class TabLayoutSecondaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TabLayout tabLayout;

  private TabLayoutSecondaryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabContainer, @NonNull TextView tabTitle, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabTitle = tabTitle;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Adds the root to parent only when attachToParent is true; parent must then be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static TabLayoutSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutSecondaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; a root of another type throws
      // ClassCastException even after all three lookups pass.
      return new TabLayoutSecondaryBinding((FrameLayout) rootView, tabContainer, tabTitle,
          tabLayout);
    }
    // For example, if tab_title is missing, id still holds R.id.tab_title when the block exits,
    // and the message names it while tab_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
