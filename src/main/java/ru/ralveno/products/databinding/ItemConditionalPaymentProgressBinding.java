/*
 * Binds a progress item with a ConstraintLayout root, a button, a ProgressBlock widget and a plain
 * View. inflate builds the tree and calls bind. bind finds the three children by id in order and
 * throws a NullPointerException naming the first id not found; otherwise it stores the references
 * in final fields.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.ProgressBlock;

public final class ItemConditionalPaymentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBlock progressBlock;

  @NonNull
  public final View progressView;

  private ItemConditionalPaymentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ProgressBlock progressBlock,
      @NonNull View progressView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressBlock = progressBlock;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionalPaymentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but the view is attached by hand below;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionalPaymentProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.l0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.n6;
      ProgressBlock progressBlock = ViewBindings.findChildViewById(rootView, id);
      if (progressBlock == null) {
        break missingId;
      }

      id = R.id.Ca;
      // The target type is plain View, so any view carrying this id is accepted. The Button and
      // ProgressBlock lookups are different: they throw ClassCastException when the view there is
      // of another class.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another class fails
      // with ClassCastException instead of the missing-view message.
      return new ItemConditionalPaymentProgressBinding((ConstraintLayout) rootView, actionButton,
          progressBlock, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
