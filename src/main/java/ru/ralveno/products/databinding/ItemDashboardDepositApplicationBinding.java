/*
 * Binds a ConstraintLayout tree holding a button, two images and two text views to typed final
 * fields. inflate creates the tree and delegates to bind, which finds the five children in order
 * and then either builds the binding or throws, naming the first absent id. constraintLayout1 is
 * not searched for because it is the root itself.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemDashboardDepositApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView textView2;

  private ItemDashboardDepositApplicationBinding(@NonNull ConstraintLayout rootView,
                  @NonNull Button button1, @NonNull ConstraintLayout constraintLayout1,
                  @NonNull ImageView imageView1, @NonNull ImageView imageView2,
                  @NonNull TextView statusText, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.constraintLayout1 = constraintLayout1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.statusText = statusText;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardDepositApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Parent is given here only to supply layout params. The actual attach, when requested, is the
    // addView below, done before bind validates the views.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up button1 before casting rootView, so a root that is not a ConstraintLayout fails only
   * after the button is found. Several ids searched here are also searched by the other dashboard
   * bindings. That causes no clash, because every search stays under this rootView.
   */
  @NonNull
  public static ItemDashboardDepositApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.ViewIds.F0;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = R.ViewIds.Q5;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.ViewIds.J7;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.ViewIds.N7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.ea;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root goes in both as rootView and,
      // already cast, as constraintLayout1, so both fields hold one object.
      return new ItemDashboardDepositApplicationBinding((ConstraintLayout) rootView, button1,
          constraintLayout1, imageView1, imageView2, statusText, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever id was held at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
