/*
 * Holds references to four TextViews, a LinearLayout and a StyledDarkEditText found beneath a
 * parent that inflate fills directly. inflate needs a non-null parent because bind searches that
 * parent, not a separately inflated view, and keeps it as the root. bind either returns a binding
 * with every reference filled or throws, so no field is null once construction succeeds.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;

public final class ViewMetadataTextboxFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final StyledDarkEditText editField;

  private ViewMetadataTextboxFieldBinding(@NonNull View rootView, @NonNull TextView labelText,
      @NonNull TextView subtitleText, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull StyledDarkEditText editField) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.editField = editField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetadataTextboxFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_metadata_textbox_field, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMetadataTextboxFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364293;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364515;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365644;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131365645;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365646;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131366926;
      // The generic lookup is cast to the declared local type at this assignment. A view with this
      // id that is not a StyledDarkEditText therefore throws ClassCastException rather than the
      // missing-view message.
      StyledDarkEditText editField = ViewBindings.findChildViewById(rootView, id);
      if (editField == null) {
        break missingId;
      }

      return new ViewMetadataTextboxFieldBinding(rootView, labelText, subtitleText, contentLayout,
          titleText, valueText, editField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
