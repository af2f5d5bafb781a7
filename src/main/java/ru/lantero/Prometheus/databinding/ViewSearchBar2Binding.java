package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.ui.widgets.CustomEditText;

/**
 * These fields are public and non-final, so callers can reassign them. getRoot returns the
 * RelativeLayout field as stored.
 */
public final class ViewSearchBar2Binding implements ViewBinding {
  private RelativeLayout rootView;

  public FrameLayout clearContainer;

  public CustomEditText input;

  public View bottomDivider;

  public LinearLayout linearLayout;

  public ImageView clearIcon;

  public FrameLayout filterContainer;

  public ImageView startIcon;

  public FrameLayout startIconContainer;

  public View separator;

  public FrameLayout trailingContainer;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
