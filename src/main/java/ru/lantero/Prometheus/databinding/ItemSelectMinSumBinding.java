/*
 * Binds a layout whose root is a LinearLayoutNoSaveState holding a RelativeLayout, a CheckBox and
 * a TextView. inflate creates the tree and hands its root to bind. bind resolves the three
 * children by ID and exposes the root twice, through getRoot and as the content field.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.common.LinearLayoutNoSaveState;

public final class ItemSelectMinSumBinding implements ViewBinding {
  private final LinearLayoutNoSaveState rootView;

  public final RelativeLayout container;

  public final CheckBox checkBox;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  public final LinearLayoutNoSaveState content;

  public final TextView label;

  private ItemSelectMinSumBinding(LinearLayoutNoSaveState rootView,
      RelativeLayout container, CheckBox checkBox,
      LinearLayoutNoSaveState content, TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.checkBox = checkBox;
    this.content = content;
    this.label = label;
  }

  @Override
  public LinearLayoutNoSaveState getRoot() {
    return rootView;
  }

  public static ItemSelectMinSumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559434, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectMinSumBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to the view that was searched. For example, an absent
    // label leaves id at 2131364898 for the message below.
    missingId: {
      id = 2131362401;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362956;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by ID. A root of another type throws
      // ClassCastException here, after container and checkBox have been found but before label is
      // looked up.
      LinearLayoutNoSaveState content = (LinearLayoutNoSaveState) rootView;

      id = 2131364898;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemSelectMinSumBinding((LinearLayoutNoSaveState) rootView, container, checkBox,
          content, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
