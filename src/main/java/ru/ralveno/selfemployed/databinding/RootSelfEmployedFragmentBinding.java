package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

/**
 * Binding for a LinearLayout root with two frames and an included toolbar step view, all required.
 */
public final class RootSelfEmployedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout progressLoading;

  @NonNull
  public final SelfEmployedToolbarStepViewBinding toolbarStep;

  private RootSelfEmployedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rootFrame, @NonNull FrameLayout progressLoading,
      @NonNull SelfEmployedToolbarStepViewBinding toolbarStep) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.progressLoading = progressLoading;
    this.toolbarStep = toolbarStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootSelfEmployedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootSelfEmployedFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Views are looked up in a fixed order. The first one not found leaves the block, and id then
    // names that view in the exception. Later ids are not checked.
    missingId: {
      id = R.id.j2;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.v2;
      FrameLayout progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.H2;
      // The toolbar step is found as a plain View and then bound by its own binding, which checks
      // its own children and can throw as well.
      View toolbarStep = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStep == null) {
        break missingId;
      }
      SelfEmployedToolbarStepViewBinding binding_toolbarStep = SelfEmployedToolbarStepViewBinding.bind(toolbarStep);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RootSelfEmployedFragmentBinding((LinearLayout) rootView, rootFrame, progressLoading,
          binding_toolbarStep);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
