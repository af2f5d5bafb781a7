/*
 * Binds the dialog_item_non_tokenized_picker layout, rooted in a ConstraintLayout, to ten typed
 * fields. inflate builds the view tree detached, attaches it only when asked, and delegates to
 * bind, which looks up nine child views by id in a fixed order and throws on the first one
 * missing. The two RecyclerView fields come from picker_first_list and picker_second_list, and
 * contentLayout is the root itself rather than a looked-up child. A binding is built only after
 * every lookup has succeeded, so each field is non-null.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Only bind can create an instance, since the constructor is private. contentLayout and getRoot
 * refer to the same ConstraintLayout.
 */
public final class DialogItemNonTokenizedPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private DialogItemNonTokenizedPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull ImageView imageFirst,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull ImageView imageSecond,
      @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
      @NonNull ConstraintLayout contentLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.button = button;
    this.imageFirst = imageFirst;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.imageSecond = imageSecond;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemNonTokenizedPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets layout params come from parent.
    // Attaching happens by hand next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item_non_tokenized_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemNonTokenizedPickerBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // The break target skips the return, and id then names the lookup that failed. For example,
    // with picker_second_list absent, the first seven lookups pass, id stays at
    // R.ViewIds.picker_second_list, and picker_scroll is never looked up.
    missingId: {
      id = R.ViewIds.picker_container;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.ViewIds.picker_button;
      // button is typed as android.widget.Button, so the view with id picker_button must be that
      // class or a subclass, or the assignment throws ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      // textFirst holds the view with id sheet_subtext, and textSecond holds sheet_text.
      id = R.ViewIds.sheet_subtext;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.ViewIds.sheet_text;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.ViewIds.dialog_icon;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.ViewIds.picker_first_list;
      RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.ViewIds.picker_second_list;
      RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      // This cast sits before the picker_scroll lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, even when picker_scroll is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.picker_scroll;
      // This is android.widget.ScrollView, not the androidx NestedScrollView, so the view with id
      // picker_scroll must match that type.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogItemNonTokenizedPickerBinding((ConstraintLayout) rootView, linearLayout,
          button, imageFirst, textFirst, textSecond, imageSecond, recyclerFirst, recyclerSecond,
          contentLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
