/*
 * Gathers the views of a form layout rooted in a NestedScrollView into one object: a button, two
 * checkboxes, an image, a linear layout, three text views and twelve StyledDarkEditText inputs.
 * bind searches the root for each child by id, one at a time. It either builds the binding through
 * the private constructor or, on the first null result, throws a NullPointerException that names
 * the missing resource. Field names do not follow the lookup order: editText10 is looked up second
 * among the inputs, and the text views found under R.id_2 names are stored in textView2 and
 * textView3.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;
import ru.ralveno.applogger.R;

public final class FragmentEbsRegistationFormBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. scrollView refers to the same view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StyledDarkEditText editText1;

  /**
   * bind looks this up right after editText1 and ahead of editText2, under the next id in
   * sequence.
   */
  @NonNull
  public final StyledDarkEditText editText10;

  @NonNull
  public final TextView textView1;

  /**
   * Receives the view that bind finds under R.id_2.text_description.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final StyledDarkEditText editText2;

  @NonNull
  public final StyledDarkEditText editText3;

  /**
   * Receives the view that bind finds under R.id_2.text_header.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final StyledDarkEditText editText4;

  @NonNull
  public final StyledDarkEditText editText5;

  @NonNull
  public final StyledDarkEditText editText6;

  @NonNull
  public final StyledDarkEditText editText7;

  @NonNull
  public final StyledDarkEditText editText8;

  @NonNull
  public final StyledDarkEditText editText9;

  @NonNull
  public final StyledDarkEditText editText11;

  @NonNull
  public final StyledDarkEditText editText12;

  private FragmentEbsRegistationFormBinding(@NonNull NestedScrollView rootView,
      @NonNull Button button, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView scrollView, @NonNull StyledDarkEditText editText1,
      @NonNull StyledDarkEditText editText10, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull StyledDarkEditText editText2,
      @NonNull StyledDarkEditText editText3, @NonNull TextView textView3,
      @NonNull StyledDarkEditText editText4, @NonNull StyledDarkEditText editText5,
      @NonNull StyledDarkEditText editText6, @NonNull StyledDarkEditText editText7,
      @NonNull StyledDarkEditText editText8, @NonNull StyledDarkEditText editText9,
      @NonNull StyledDarkEditText editText11, @NonNull StyledDarkEditText editText12) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.editText1 = editText1;
    this.editText10 = editText10;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.textView3 = textView3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.editText9 = editText9;
    this.editText11 = editText11;
    this.editText12 = editText12;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbsRegistationFormBinding bind(@NonNull View rootView) {
    // Always set before each lookup, so that after a break it identifies the child that could not
    // be found.
    int id;
    // A break out of this block means a required child was missing. Falling off the end never
    // happens, because the block ends in a return.
    missingId: {
      id = 2131362595;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362965;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      // The same numeric id is looked up for the checkbox in FragmentEbsInstructionBinding.
      // findChildViewById only searches below this root, so the two layouts do not interfere.
      id = 2131362967;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = 2131364154;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364632;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is reused rather than searched for. The cast fails with ClassCastException if
      // bind is given a root of another class, even though the earlier lookups succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = 2131366784;
      StyledDarkEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131366785;
      StyledDarkEditText editText10 = ViewBindings.findChildViewById(rootView, id);
      if (editText10 == null) {
        break missingId;
      }

      id = 2131366794;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Like text_header further down, this id is read from the imported R class instead of being
      // a numeric constant.
      id = R.id_2.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = 2131366815;
      StyledDarkEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131366819;
      StyledDarkEditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id_2.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = 2131366872;
      StyledDarkEditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = 2131366873;
      StyledDarkEditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = 2131366874;
      StyledDarkEditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = 2131366875;
      StyledDarkEditText editText7 = ViewBindings.findChildViewById(rootView, id);
      if (editText7 == null) {
        break missingId;
      }

      id = 2131366891;
      StyledDarkEditText editText8 = ViewBindings.findChildViewById(rootView, id);
      if (editText8 == null) {
        break missingId;
      }

      id = 2131366892;
      StyledDarkEditText editText9 = ViewBindings.findChildViewById(rootView, id);
      if (editText9 == null) {
        break missingId;
      }

      id = 2131366893;
      StyledDarkEditText editText11 = ViewBindings.findChildViewById(rootView, id);
      if (editText11 == null) {
        break missingId;
      }

      id = 2131366904;
      StyledDarkEditText editText12 = ViewBindings.findChildViewById(rootView, id);
      if (editText12 == null) {
        break missingId;
      }

      // Locals are passed in constructor order, not lookup order. textDescription becomes
      // textView2, textHeader becomes textView3, and editText10 sits between editText1 and
      // textView1.
      return new FragmentEbsRegistationFormBinding((NestedScrollView) rootView, button, checkBox1,
          checkBox2, imageView, linearLayout, scrollView, editText1, editText10, textView1,
          textDescription, editText2, editText3, textHeader, editText4, editText5, editText6,
          editText7, editText8, editText9, editText11, editText12);
    }
    // Builds the readable resource name from the id left over after the break, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
