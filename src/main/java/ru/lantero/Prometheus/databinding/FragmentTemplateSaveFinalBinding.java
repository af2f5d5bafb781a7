/*
 * Binds the five child views of a RelativeLayout-rooted layout. inflate builds the tree from a
 * layout resource id and hands it to bind. bind finds each view by id in ascending id order, then
 * either returns a holder with final fields or throws a NullPointerException naming the first
 * missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTemplateSaveFinalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView finalAnimation;

  @NonNull
  public final TextView finalText;

  @NonNull
  public final RecyclerView paymentTool;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titles;

  private FragmentTemplateSaveFinalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView finalAnimation, @NonNull TextView finalText,
      @NonNull RecyclerView paymentTool, @NonNull TextView subtitle,
      @NonNull TextView titles) {
    this.rootView = rootView;
    this.finalAnimation = finalAnimation;
    this.finalText = finalText;
    this.paymentTool = paymentTool;
    this.subtitle = subtitle;
    this.titles = titles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateSaveFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the root without attaching it; parent must be non-null
    // when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(2131558943, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateSaveFinalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out with id still set to that view's id; for example, a null from the
    // paymentTool lookup leaves id at 2131366479, and the message names that resource.
    missingId: {
      id = 2131366477;
      ImageView finalAnimation = ViewBindings.findChildViewById(rootView, id);
      if (finalAnimation == null) {
        break missingId;
      }

      id = 2131366478;
      TextView finalText = ViewBindings.findChildViewById(rootView, id);
      if (finalText == null) {
        break missingId;
      }

      id = 2131366479;
      RecyclerView paymentTool = ViewBindings.findChildViewById(rootView, id);
      if (paymentTool == null) {
        break missingId;
      }

      id = 2131366480;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131366481;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed, so a root of another
      // class fails with ClassCastException only then.
      return new FragmentTemplateSaveFinalBinding((RelativeLayout) rootView, finalAnimation,
          finalText, paymentTool, subtitle, titles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
