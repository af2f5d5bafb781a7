/*
 * Binds a card-design activation status layout to eight typed child views under a RelativeLayout
 * root. inflate creates the tree from one layout resource and forwards it to bind. bind looks up
 * each child in a fixed order and stops at the first one missing, reporting it by resource name.
 * Otherwise it casts the root and constructs the binding. The fields are final and set once by the
 * private constructor, so a binding always holds the views present when it was built.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCardDesignActivationStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final CardView textView8;

  @NonNull
  public final FrameLayout frame;

  /**
   * Argument order must match the call in bind. Three ImageViews (iv1, iv3, ivBack) and three
   * TextViews (textView17, textView19, textView2) share types, so a swap would compile silently
   * but wire the wrong views.
   */
  private FragmentCardDesignActivationStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView iv3, @NonNull TextView textView17,
      @NonNull ImageView ivBack, @NonNull TextView textView19, @NonNull TextView textView2,
      @NonNull CardView textView8, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv3 = iv3;
    this.textView17 = textView17;
    this.ivBack = ivBack;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView8 = textView8;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDesignActivationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own view rather than parent. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131558652, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDesignActivationStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Only the first absent child in this order is reported: if both iv1 and ivBack were
      // missing, the message would name 2131362709's resource alone.
      id = 2131362709;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = 2131363024;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = 2131363519;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131363631;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131366218;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131366220;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131366309;
      // The field textView8 is typed as CardView, so the view under this id must be a CardView or
      // subclass; another class throws ClassCastException rather than breaking out.
      CardView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131367068;
      // The same numeric id is bound as a FrameLayout named frame in
      // FragmentCardDesignActivationBinding. Each binding searches only its own root, so the two
      // never conflict.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all eight lookups succeed; a different root type fails
      // here with ClassCastException.
      return new FragmentCardDesignActivationStatusBinding((RelativeLayout) rootView, iv1, iv3,
          textView17, ivBack, textView19, textView2, textView8, frame);
    }
    // id is the value assigned just before the failed lookup; getResourceName throws
    // Resources.NotFoundException if that id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
