/*
 * Gives typed access to the views of the dialog_about_pension_plan layout, whose root is a
 * NestedScrollView. Callers either call inflate, which builds the layout and then hands it to
 * bind, or call bind directly on a root that is already inflated. bind looks up six child views by
 * id in a fixed order. It stops at the first one that is absent and throws with that id's resource
 * name. Otherwise it passes every view to the private constructor, so each public field of a
 * returned binding is non-null.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Instances come only from bind, because the constructor is private. scrollView and the value of
 * getRoot are the same NestedScrollView object.
 */
public final class DialogAboutPensionPlanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogAboutPensionPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageFirst, @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull LinearLayout linearLayout,
      @NonNull ImageView imageSecond, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.linearLayout = linearLayout;
    this.imageSecond = imageSecond;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutPensionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without attaching the view. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_about_pension_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutPensionPlanBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // The labeled block holds every lookup. Each break skips the return and falls through to the
    // throw, with id still holding the lookup that failed. For example, a missing
    // pension_plan_list leaves id at R.ViewIds.pension_plan_list, and the message names that
    // resource.
    missingId: {
      id = R.ViewIds.sheet_image;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and yields null when no view has the id.
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.ViewIds.pension_plan_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.pension_plan_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.pension_plan_container;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.ViewIds.pension_plan_image;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a NestedScrollView fails here
      // with ClassCastException, but only after all six lookups have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new DialogAboutPensionPlanBinding((NestedScrollView) rootView, imageFirst, recyclerView,
          subtitleText, titleText, linearLayout, imageSecond, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
