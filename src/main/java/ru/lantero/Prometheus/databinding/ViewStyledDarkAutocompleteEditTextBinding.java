/*
 * Only a RelativeLayout root is held; getRoot returns it directly, giving callers the concrete
 * type instead of View.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewStyledDarkAutocompleteEditTextBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
