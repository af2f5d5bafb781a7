/*
 * Wraps the root_spare_wallet_fragment layout: a LinearLayout holding a content FrameLayout and a
 * SpinnerOverlay. inflate builds the tree and passes it to bind, which requires both children and
 * names the first missing one in a NullPointerException.
 */
package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.sparewallet1000.R;
import ru.ralveno.ui.widgets.progressbar.SpinnerOverlay;

public final class RootSpareWalletFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout that other views can be placed into through this binding.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A SpinnerOverlay from the ui widgets package, reached directly through this field.
   */
  @NonNull
  public final SpinnerOverlay spinnerOverlay;

  private RootSpareWalletFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull SpinnerOverlay spinnerOverlay) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.spinnerOverlay = spinnerOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootSpareWalletFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so the inflater returns it, not the parent.
    View root = inflater.inflate(R.layout.root_spare_wallet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootSpareWalletFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the current lookup, so a missing spinner_overlay after a found content_frame
    // reports R.id.spinner_overlay.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.spinner_overlay;
      SpinnerOverlay spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new RootSpareWalletFragmentBinding((LinearLayout) rootView, contentFrame, spinnerOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
