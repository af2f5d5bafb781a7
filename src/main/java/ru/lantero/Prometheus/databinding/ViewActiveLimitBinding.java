/*
 * Gives typed access to the views of the view_active_limit layout: an image button, three text
 * labels, a container and a StyledDonutEditText under a LinearLayout root. inflate creates the
 * layout and passes the root to bind. bind resolves the six children in order and stops at the
 * first absent one with a NullPointerException that names its id. Otherwise it calls the private
 * constructor, so an instance never holds a missing view.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.StyledDonutEditText;

public final class ViewActiveLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Found under R.id.input_layout rather than an id matching this field's name, so changes to that
   * id in the layout must be matched in bind.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final StyledDonutEditText donutEditText;

  private ViewActiveLimitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionButton, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull RelativeLayout containerLayout,
      @NonNull StyledDonutEditText donutEditText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.containerLayout = containerLayout;
    this.donutEditText = donutEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only as a source of layout parameters;
    // attachToParent true adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_active_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActiveLimitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups go in field order from action_button to donut_edit_text. A break leaves id at the
    // failed lookup, and the code after the block turns it into its resource name for the message.
    missingId: {
      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.donut_edit_text;
      StyledDonutEditText donutEditText = ViewBindings.findChildViewById(rootView, id);
      if (donutEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewActiveLimitBinding((LinearLayout) rootView, actionButton, labelOne, labelTwo,
          labelThree, containerLayout, donutEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
