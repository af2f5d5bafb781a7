/*
 * Binds the expandable_text_view_layout to typed fields. inflate creates the tree and passes it to
 * bind. bind finds an image, three nested ConstraintLayouts and two text views by id in a fixed
 * order, then adds the root itself as a fourth layout field. The first failed lookup stops binding
 * with a NullPointerException naming that id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ExpandableTextViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout thirdLayout;

  /**
   * Not found by id. bind fills it from the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fourthLayout;

  private ExpandableTextViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ConstraintLayout thirdLayout,
      @NonNull ConstraintLayout fourthLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.expandable_text_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableTextViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block to report its resource name.
    int id;
    missingId: {
      // The order of these six lookups decides which id is reported. If only
      // expandable_third_layout is missing, the five earlier lookups succeed and the message names
      // expandable_third_layout.
      id = R.id.expandable_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.expandable_first_layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.expandable_second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.expandable_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.expandable_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.expandable_third_layout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants and not the root itself, so this field
      // is taken straight from the root with no null check. id is left unchanged because no lookup
      // follows.
      ConstraintLayout fourthLayout = (ConstraintLayout) rootView;

      return new ExpandableTextViewLayoutBinding((ConstraintLayout) rootView, imageView, firstLayout, secondLayout, firstText, secondText, thirdLayout, fourthLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
