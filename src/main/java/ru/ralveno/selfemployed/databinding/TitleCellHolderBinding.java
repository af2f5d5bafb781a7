/*
 * Gives typed access to the TextView inflated from layout S for a title cell. inflate creates the
 * view and passes it to bind. bind rejects null with an exception naming rootView and then casts,
 * so any root that is not a TextView fails with ClassCastException.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.selfemployed.R;

/**
 * The root is the TextView itself, so titleCellText and getRoot() return the same view.
 */
public final class TitleCellHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleCellText;

  private TitleCellHolderBinding(@NonNull TextView rootView, @NonNull TextView titleCellText) {
    this.rootView = rootView;
    this.titleCellText = titleCellText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCellHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCellHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleCellText = (TextView) rootView;

    return new TitleCellHolderBinding((TextView) rootView, titleCellText);
  }
}
