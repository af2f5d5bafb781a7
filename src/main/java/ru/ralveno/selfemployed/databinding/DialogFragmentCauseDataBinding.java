/*
 * Binds the view tree of one dialog layout to typed final fields, so callers reach its list, close
 * icon, button, plain view and two text views without repeated lookups. inflate builds the tree
 * from R.layout.l and hands the root to bind. bind resolves each child id in a fixed order and
 * either returns a fully populated instance or throws on the first id it cannot find. The root is
 * exposed twice, through getRoot and as the public field main, and both refer to the same
 * ConstraintLayout.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class DialogFragmentCauseDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button button;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private DialogFragmentCauseDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView closeIcon, @NonNull Button button,
      @NonNull View view, @NonNull ConstraintLayout main, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeIcon = closeIcon;
    this.button = button;
    this.view = view;
    this.main = main;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCauseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater use parent to build layout
    // params, while attaching is left to the explicit addView below. parent may be null only when
    // attachToParent is false; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCauseDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Any null result breaks out to the throw after this block. The return inside runs only when
    // all six lookups succeed, so no partly bound instance is ever built.
    missingId: {
      id = R.id.b0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.q0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.J0;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, and id is not updated here. A root that
      // is not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.L2;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new DialogFragmentCauseDataBinding((ConstraintLayout) rootView, recyclerView,
          closeIcon, button, view, main, firstText, secondText);
    }
    // getResourceName maps the numeric id back to its full resource name, so the exception names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
