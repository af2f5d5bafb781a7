/*
 * Binds the fragment_waiting layout, a LinearLayout root holding a single ProgressBar. inflate
 * builds the tree and passes it to bind. bind resolves the progress bar by ID and throws, naming
 * the ID, if it is absent.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;

public final class FragmentWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentWaitingBinding(@NonNull final LinearLayout rootView,
      @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached so parent, when given, only contributes layout parameters;
    // attachment is handled by the flag below.
    final View view = inflater.inflate(R.layout.fragment_waiting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentWaitingBinding bind(@NonNull final View rootView) {
    int id;
    // With one required view, the block either returns a binding or breaks once to the throw,
    // which then reports progress_bar.
    missingId: {
      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after the progress
      // bar was found.
      return new FragmentWaitingBinding((LinearLayout) rootView, progressBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
