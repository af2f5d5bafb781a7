/*
 * Inflates a layout whose root is a FrameLayout and exposes its child views as typed final fields.
 * inflate builds the view tree from a layout resource, attaches it to the parent if asked, and
 * passes it to bind. bind looks up each required child by ID in a fixed order. It either returns a
 * fully filled binding or throws, naming the first child it could not find. The constructor only
 * stores references, so a caller can get an instance only through inflate or bind.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class FragmentTooltipBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns; bind also stores this same object
   * in frame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final TextView subtitleFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView titleSecond;

  @NonNull
  public final ImageView iconThird;

  /**
   * Not found by ID: bind assigns the root itself here, so frame and getRoot() are the same view.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Private, so every instance comes from bind, which has already checked that each child argument
   * is non-null.
   */
  private FragmentTooltipBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconFirst,
      @NonNull TextView titleFirst, @NonNull TextView subtitleFirst,
      @NonNull ImageView iconSecond, @NonNull TextView titleSecond,
      @NonNull ImageView iconThird, @NonNull FrameLayout frame, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.container = container;
    this.iconFirst = iconFirst;
    this.titleFirst = titleFirst;
    this.subtitleFirst = subtitleFirst;
    this.iconSecond = iconSecond;
    this.titleSecond = titleSecond;
    this.iconThird = iconThird;
    this.frame = frame;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it. attachToRoot is
    // false so the call returns the layout's own root rather than the parent, which bind needs in
    // order to cast it.
    View root = inflater.inflate(R.layout.f, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the ID of the lookup that failed. For example, if the first child is found but
    // the second is null, id equals R.id.i when the block is left, so the message names that
    // resource.
    missingId: {
      id = R.id.h;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.i;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.j;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = R.id.k;
      TextView subtitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFirst == null) {
        break missingId;
      }

      id = R.id.w;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.S;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      id = R.id.W;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout; it involves no
      // lookup, so it never takes the missing-view path.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.v1;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.I1;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new FragmentTooltipBinding((FrameLayout) rootView, container, iconFirst, titleFirst,
          subtitleFirst, iconSecond, titleSecond, iconThird, frame, textFirst, textSecond);
    }
    // Turns the numeric ID into its resource name for the message; this line is reached only
    // through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
