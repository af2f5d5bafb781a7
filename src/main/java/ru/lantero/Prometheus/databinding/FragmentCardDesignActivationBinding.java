/*
 * Binds a card-design activation layout to typed fields. inflate builds the tree from a single
 * layout resource, and bind resolves six required children in a fixed order. bind then casts the
 * root to RelativeLayout and calls the private constructor. The first missing child aborts binding
 * with a NullPointerException carrying its resource name, so callers never see a half-filled
 * instance.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCardDesignActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CardView textView10;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final EditText code;

  @NonNull
  public final FrameLayout frame;

  /**
   * Argument order in bind must match this list. iv and ivCard are both ImageViews, so swapping
   * them would compile but would bind the wrong views.
   */
  private FragmentCardDesignActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title, @NonNull ImageView iv, @NonNull CardView textView10,
      @NonNull ImageView ivCard, @NonNull EditText code, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.title = title;
    this.iv = iv;
    this.textView10 = textView10;
    this.ivCard = ivCard;
    this.code = code;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDesignActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that root is the layout's own view; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(2131558651, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDesignActivationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131361956;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362217;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = 2131362663;
      // The field textView10 is declared as a CardView. The generic lookup casts to that type, so
      // the view under this id must be a CardView or a subclass, or a ClassCastException is
      // thrown.
      CardView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131362689;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = 2131363043;
      // If this lookup fails, id already holds 2131363043, so the exception names this resource
      // rather than one checked earlier.
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = 2131367068;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found; any other root
      // type throws ClassCastException at this point.
      return new FragmentCardDesignActivationBinding((RelativeLayout) rootView, title, iv,
          textView10, ivCard, code, frame);
    }
    // Reached only by a break. getResourceName turns the failing id into its resource name and
    // throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
