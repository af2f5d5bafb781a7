/*
 * Binds the views of the dialog_loan_block_actions layout, rooted in a ConstraintLayout, to typed
 * fields. inflate builds the tree detached, attaches it on request, and delegates to bind. bind
 * looks up five children by id, throws with the resource name of the first one missing, and
 * otherwise passes them with the root to the private constructor. contentLayout is the root object
 * itself, the same one getRoot returns.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * All six public fields are non-null in any instance, because only bind constructs one, and only
 * after every lookup succeeds.
 */
public final class DialogLoanBlockActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFirst;

  private DialogLoanBlockActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFirst, @NonNull TextView textFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.textFirst = textFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoanBlockActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params without attaching the view. Attaching is done by hand below,
    // so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loan_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoanBlockActionsBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // Each break leaves id at the lookup that failed. For example, if loan_actions_list is absent,
    // the four earlier lookups have passed, and the exception names R.ViewIds.loan_actions_list.
    missingId: {
      id = R.ViewIds.sheet_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // imageSecond takes dialog_icon and imageThird takes sheet_icon, while imageFirst above took
      // sheet_image.
      id = R.ViewIds.dialog_icon;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_icon;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.ViewIds.loan_actions_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException here rather than as a missing view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new DialogLoanBlockActionsBinding((ConstraintLayout) rootView, imageFirst, textFirst,
          imageSecond, imageThird, recyclerView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
