/*
 * Binds a layout whose root is a ConstraintLayout to typed references for four required children:
 * a button, a text view, a SimpleStyledDarkEditText and a Toolbar. inflate builds the tree and
 * passes it to bind. bind finds each child in turn and throws, naming the first missing one,
 * before any instance is created.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.SimpleStyledDarkEditText;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentProductRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SimpleStyledDarkEditText editText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentProductRenameBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView titleText, @NonNull SimpleStyledDarkEditText editText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.editText = editText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. The parent only shapes
    // its layout parameters, and the view is added to the parent by hand when attachToParent is
    // true.
    View root = inflater.inflate(2131558874, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductRenameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The four lookups run in field order. The first null leaves id on that view and jumps to the
    // error path after this block.
    missingId: {
      id = 2131362522;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131365029;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365506;
      // The located view is cast to the custom edit-text class, so a plain view under this id
      // throws ClassCastException here.
      SimpleStyledDarkEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentProductRenameBinding((ConstraintLayout) rootView, button, titleText,
          editText, toolbar);
    }
    // Builds the exception text from the entry's full resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
