/*
 * Binds a checkbox-with-text layout whose root is a LinearLayout. It has only bind, so it works on
 * a view already inflated elsewhere, such as the terms_checkbox child bound by
 * FragmentSaveAccountBinding. A missing check_box, text_view or second_container child ends in a
 * NullPointerException that names its ID.
 */
package dornedex.save_account.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dornedex.save_account.R;

public final class ViewDtermsOfConsenCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView;

  /**
   * The same object as the root, exposed under a second name.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout secondContainer;

  private ViewDtermsOfConsenCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView textView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout secondContainer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView = textView;
    this.containerLayout = containerLayout;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDtermsOfConsenCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root itself is taken by a cast instead
      // of a lookup; a root of another type throws ClassCastException here.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      return new ViewDtermsOfConsenCheckboxBinding((LinearLayout) rootView, checkBox, textView,
          containerLayout, secondContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
