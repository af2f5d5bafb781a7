/*
 * Holds typed references to the views of a layout whose root is a NestedScrollView: a button, a
 * checkbox, the root itself again as scrollView, and ten text views. The static bind method looks
 * up each child by resource id in a fixed order and stops at the first one that is absent. In that
 * case it throws a NullPointerException naming the missing id. Only when every lookup succeeds
 * does it call the private constructor, so a binding that was built never holds a null field.
 * getRoot returns the same view that bind received.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.applogger.R;

public final class FragmentEbsInstructionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Filled from the view that bind finds under R.id_2.text_header, not from a numeric id like the
   * other text views.
   */
  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  private FragmentEbsInstructionBinding(@NonNull NestedScrollView rootView, @NonNull Button button,
      @NonNull CheckBox checkBox, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbsInstructionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was
    // missing, so the code after the block can report it.
    int id;
    // Each break leaves this labelled block and skips the return. Control therefore reaches the
    // exception only when a lookup came back null.
    missingId: {
      id = 2131362616;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362967;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup. The cast throws ClassCastException if the
      // view passed in is not a NestedScrollView, and it does so before the remaining text views
      // are searched.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = 2131366795;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131366804;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131366805;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131366806;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131366807;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131366808;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131366809;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The text_header id comes from the R class of ru.ralveno.applogger, which is the only R
      // class imported here.
      id = R.id_2.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = 2131366823;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131366830;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Argument order must follow the constructor. textHeader lands in textView8, and the root is
      // passed twice: cast again for rootView, and as scrollView.
      return new FragmentEbsInstructionBinding((NestedScrollView) rootView, button, checkBox,
          scrollView, textView1, textView2, textView3, textView4, textView5, textView6, textView7,
          textHeader, textView9, textView10);
    }
    // getResourceName turns the int id back into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
