package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding of the ok_tax_fragment layout; every listed child view is required.
 */
public final class OkTaxFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SelfEmployedToolbarStepViewBinding toolbarStep;

  public final Button continueButtonOk;

  private OkTaxFragmentBinding(FrameLayout rootView, SelfEmployedToolbarStepViewBinding toolbarStep, Button continueButtonOk) {
    this.rootView = rootView;
    this.toolbarStep = toolbarStep;
    this.continueButtonOk = continueButtonOk;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static OkTaxFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ok_tax_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OkTaxFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OkTaxFragmentBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.toolbar_step;
      View toolbarStepView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStepView == null) {
        break missingId;
      }
      SelfEmployedToolbarStepViewBinding toolbarStep = SelfEmployedToolbarStepViewBinding.bind(toolbarStepView);

      id = R.id.continue_button_ok;
      Button continueButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonOk == null) {
        break missingId;
      }

      return new OkTaxFragmentBinding((FrameLayout) rootView, toolbarStep, continueButtonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
