/*
 * Binds a layout with a RelativeLayout root that contains an ImageView, a nested RelativeLayout,
 * seven LinearLayout containers, a RecyclerView and three text views. inflate builds the tree, and
 * bind resolves the thirteen children by id in a fixed order, throwing with the name of the first
 * one it cannot find. The finished binding keeps each view in a final field, so callers reach them
 * without further lookups.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCyberCardStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView block;

  @NonNull
  public final RelativeLayout blockInfoBlock;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final LinearLayout div;

  @NonNull
  public final LinearLayout doneCheckBlock;

  @NonNull
  public final LinearLayout doneSpace;

  @NonNull
  public final LinearLayout doneSpace2;

  /**
   * A RecyclerView despite its name; the generic lookup's cast throws ClassCastException if a view
   * of another class carries this id.
   */
  @NonNull
  public final RecyclerView doneText;

  @NonNull
  public final LinearLayout leftBlock;

  @NonNull
  public final TextView state;

  @NonNull
  public final LinearLayout summBlock;

  @NonNull
  public final TextView summText;

  private FragmentCyberCardStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView block, @NonNull RelativeLayout blockInfoBlock, @NonNull TextView cardStatus,
      @NonNull LinearLayout date, @NonNull LinearLayout div, @NonNull LinearLayout doneCheckBlock,
      @NonNull LinearLayout doneSpace, @NonNull LinearLayout doneSpace2,
      @NonNull RecyclerView doneText, @NonNull LinearLayout leftBlock, @NonNull TextView state,
      @NonNull LinearLayout summBlock, @NonNull TextView summText) {
    this.rootView = rootView;
    this.block = block;
    this.blockInfoBlock = blockInfoBlock;
    this.cardStatus = cardStatus;
    this.date = date;
    this.div = div;
    this.doneCheckBlock = doneCheckBlock;
    this.doneSpace = doneSpace;
    this.doneSpace2 = doneSpace2;
    this.doneText = doneText;
    this.leftBlock = leftBlock;
    this.state = state;
    this.summBlock = summBlock;
    this.summText = summText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCyberCardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachToRoot false makes inflate return
    // the layout's root itself.
    View root = inflater.inflate(2131558697, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCyberCardStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // For example, if the view with id 2131363266 is absent, the block is left while id still
    // holds 2131363266, and the exception names that resource; views later in the sequence are not
    // looked up.
    missingId: {
      id = 2131363262;
      ImageView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = 2131363263;
      // Typed as RelativeLayout, a different class from the LinearLayout containers around it, so
      // its declared type must match the layout's element.
      RelativeLayout blockInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (blockInfoBlock == null) {
        break missingId;
      }

      id = 2131363264;
      TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = 2131363265;
      LinearLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = 2131363266;
      LinearLayout div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = 2131363267;
      LinearLayout doneCheckBlock = ViewBindings.findChildViewById(rootView, id);
      if (doneCheckBlock == null) {
        break missingId;
      }

      id = 2131363268;
      LinearLayout doneSpace = ViewBindings.findChildViewById(rootView, id);
      if (doneSpace == null) {
        break missingId;
      }

      id = 2131363269;
      LinearLayout doneSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (doneSpace2 == null) {
        break missingId;
      }

      id = 2131363270;
      RecyclerView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = 2131363271;
      LinearLayout leftBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftBlock == null) {
        break missingId;
      }

      id = 2131363272;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = 2131363273;
      LinearLayout summBlock = ViewBindings.findChildViewById(rootView, id);
      if (summBlock == null) {
        break missingId;
      }

      id = 2131363274;
      TextView summText = ViewBindings.findChildViewById(rootView, id);
      if (summText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout, matching what getRoot
      // returns.
      return new FragmentCyberCardStatusBinding((RelativeLayout) rootView, block, blockInfoBlock,
          cardStatus, date, div, doneCheckBlock, doneSpace, doneSpace2, doneText, leftBlock, state,
          summBlock, summText);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
