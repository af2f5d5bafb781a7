/*
 * Collects the views of a password-change layout rooted in a RelativeLayout: a save button, two
 * StyledDarkEditText inputs, three text views and an AppCompat Toolbar. inflate creates the tree
 * and passes its root to bind. bind queries seven ids in ascending order and builds the binding
 * only when none of them is absent; otherwise it throws a NullPointerException with the missing
 * resource name. The lookup order differs from the constructor order, so the final call reorders
 * the locals.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;

public final class FragmentEditPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found second to last in bind, under the same id that the contact-details binding uses for its
   * button.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final StyledDarkEditText editText1;

  @NonNull
  public final StyledDarkEditText editText2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Uses the same id as Toolbar2 in FragmentEditLoginBinding, but here the view must be an
   * androidx.appcompat Toolbar. The assignment in bind casts it, so a different class under this
   * id fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentEditPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button saveButton,
      @NonNull StyledDarkEditText editText1, @NonNull StyledDarkEditText editText2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPasswordBinding bind(@NonNull View rootView) {
    // Updated before each of the seven lookups, so after a break it names the view that failed.
    int id;
    missingId: {
      id = 2131364283;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131365034;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131365035;
      StyledDarkEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131365748;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131365749;
      StyledDarkEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131365863;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookup order was textView1, textView2, editText1, textView3, editText2, button,
      // toolbar. This call puts them back into constructor order, with button going to saveButton.
      return new FragmentEditPasswordBinding((RelativeLayout) rootView, button, editText1,
          editText2, textView1, textView2, textView3, toolbar);
    }
    // Turns the failing id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent, when given, is used only for layout params.
    View root = inflater.inflate(2131558733, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
