package ru.ralveno.intro.databinding;

import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Exposes a ShimmerLayout root through the ViewBinding interface by returning its rootView field.
 */
public final class IntroPlaceholderConfirmDownloadFragmentBinding implements ViewBinding {
  private ShimmerLayout rootView;

  @Override
  public ShimmerLayout getRoot() {
    return rootView;
  }
}
