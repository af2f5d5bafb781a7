/*
 * Binds a card status row with a LinearLayout root that contains a SwipeLayout, a button, three
 * icons, two texts and two plain views. inflate builds the tree and calls bind. bind looks up nine
 * children by id in a fixed order and throws a NullPointerException naming the first one not
 * found. Once all are present, it casts the root and fills the final fields.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.ralveno.products.R;

public final class ItemCyberCardStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconFirst;

  /**
   * Typed as plain View, so any widget with this id is accepted; the same holds for divider.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final View divider;

  /**
   * shadowView and divider come last and are both View, and several ImageView parameters are
   * adjacent. The argument order in bind must therefore match this list exactly, because the
   * compiler catches only mismatched types.
   */
  private ItemCyberCardStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull TextView statusText, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView titleText, @NonNull ImageView iconFirst, @NonNull View shadowView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.shadowView = shadowView;
    this.actionButton = actionButton;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.statusText = statusText;
    this.swipeLayout = swipeLayout;
    this.titleText = titleText;
    this.iconFirst = iconFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCyberCardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent while the add is done below; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCyberCardStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.r0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.z2;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.v7;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.K7;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.L7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.d8;
      // SwipeLayout comes from an external library. If the layout holds some other class under
      // this id, the assignment throws ClassCastException rather than reaching the null check.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // These two ids are read from R.ViewIds instead of R.id, so renaming or moving them means
      // changing that class, not the R.id entries used above. The lookup and the failure path are
      // otherwise the same.
      id = R.ViewIds.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast last, after all nine lookups succeed; a root of another class then fails
      // with ClassCastException.
      return new ItemCyberCardStatusBinding((LinearLayout) rootView, actionButton, iconSecond,
          iconThird, statusText, swipeLayout, titleText, iconFirst, shadowView, divider);
    }
    // Reached only after a break, with id still holding the lookup that returned null; the
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
