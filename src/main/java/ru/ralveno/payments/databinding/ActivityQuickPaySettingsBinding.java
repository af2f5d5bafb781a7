/*
 * Inflates or wraps the quick-pay settings activity layout and exposes its toolbar as a typed
 * field. Both inflate overloads end in bind. bind looks up the toolbar by id and throws a
 * NullPointerException naming the resource if it is absent. Because the constructor is private and
 * is reached only after that check, a returned binding never holds a null toolbar.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class ActivityQuickPaySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityQuickPaySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickPaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so layout parameters that the XML root would take
    // from a parent are not applied. The caller places getRoot() itself, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickPaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below, so the parent here supplies only
    // layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_quick_pay_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickPaySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ActivityQuickPaySettingsBinding((ConstraintLayout) rootView, toolbar);
    }
    // id still holds the id that was just looked up, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
