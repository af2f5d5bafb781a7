/*
 * Wraps the FrameLayout inflated from layout R, whose root itself serves as timelineContainer, so
 * both fields refer to one view. inflate creates the view and passes it to bind, which checks for
 * null and then casts. No child lookups are done, so no missing-id error can arise here.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.selfemployed.R;

public final class SelfEmployedTimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout timelineContainer;

  private SelfEmployedTimelineFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout timelineContainer) {
    this.rootView = rootView;
    this.timelineContainer = timelineContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmployedTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfEmployedTimelineFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException, whether it came from
    // inflate or from a direct bind call.
    FrameLayout timelineContainer = (FrameLayout) rootView;

    return new SelfEmployedTimelineFragmentBinding((FrameLayout) rootView, timelineContainer);
  }
}
