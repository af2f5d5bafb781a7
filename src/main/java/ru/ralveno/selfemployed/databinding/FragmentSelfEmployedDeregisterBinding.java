/*
 * Binds a scrollable screen to final fields. The screen has twenty-one child views: three buttons,
 * one image, one ConstraintLayout container and sixteen text views. inflate builds the tree from
 * R.layout.p and passes it to bind. bind looks each child up by id in a fixed order, casts the
 * root to NestedScrollView, and constructs the instance only once every lookup has succeeded. The
 * root is stored twice, as the private rootView returned by getRoot and as the public field
 * deregister, so both name the same NestedScrollView. Failure stops at the first missing id and
 * throws with that id's resource name.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class FragmentSelfEmployedDeregisterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button deregisterFromBankButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Button deregisterFromFnsButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView sectionTwoText;

  @NonNull
  public final TextView detailText;

  /**
   * This is the same object as rootView. bind assigns it by casting the root rather than by
   * lookup, so it is the scrolling top of the layout, not a child.
   */
  @NonNull
  public final NestedScrollView deregister;

  @NonNull
  public final TextView buttonCaption;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final ImageView sberSchetHelper;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final TextView fourteenthText;

  @NonNull
  public final TextView fifteenthText;

  @NonNull
  public final TextView sixteenthText;

  /**
   * Only bind calls this private constructor, so every field is non-null by the checks there. The
   * argument order must match the call at the end of bind: sixteen parameters share the TextView
   * type, and a swap would still compile while silently crossing fields.
   */
  private FragmentSelfEmployedDeregisterBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout mainContent, @NonNull Button continueButton,
      @NonNull Button deregisterFromBankButton, @NonNull TextView noteText, @NonNull Button deregisterFromFnsButton,
      @NonNull TextView statusText, @NonNull TextView sectionTwoText, @NonNull TextView detailText,
      @NonNull NestedScrollView deregister, @NonNull TextView buttonCaption,
      @NonNull TextView hintText, @NonNull TextView seventhText, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView eleventhText,
      @NonNull ImageView sberSchetHelper, @NonNull TextView twelfthText,
      @NonNull TextView thirteenthText, @NonNull TextView fourteenthText,
      @NonNull TextView fifteenthText, @NonNull TextView sixteenthText) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.continueButton = continueButton;
    this.deregisterFromBankButton = deregisterFromBankButton;
    this.noteText = noteText;
    this.deregisterFromFnsButton = deregisterFromFnsButton;
    this.statusText = statusText;
    this.sectionTwoText = sectionTwoText;
    this.detailText = detailText;
    this.deregister = deregister;
    this.buttonCaption = buttonCaption;
    this.hintText = hintText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.sberSchetHelper = sberSchetHelper;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.sixteenthText = sixteenthText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfEmployedDeregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view.
    // addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfEmployedDeregisterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The twenty-one lookups run in the order below, and the first null jumps to the throw. For
    // example, if both x0 and u3 are missing, only x0 is reported and u3 is never searched.
    missingId: {
      id = R.id.n0;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.q0;
      // Each assignment casts the found view, so a view at q0 that is not a Button throws
      // ClassCastException instead of reaching the null check. This class calls the q0 view
      // continueButton, while other bindings call it button; names are per class, ids per layout.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.w0;
      Button deregisterFromBankButton = ViewBindings.findChildViewById(rootView, id);
      if (deregisterFromBankButton == null) {
        break missingId;
      }

      id = R.id.x0;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.y0;
      Button deregisterFromFnsButton = ViewBindings.findChildViewById(rootView, id);
      if (deregisterFromFnsButton == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.c1;
      TextView sectionTwoText = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoText == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root comes from a cast, not an id, and id is not updated here. Its position among the
      // lookups does not change which id an error reports; a non-NestedScrollView root throws
      // ClassCastException at this line.
      NestedScrollView deregister = (NestedScrollView) rootView;

      id = R.id.j1;
      TextView buttonCaption = ViewBindings.findChildViewById(rootView, id);
      if (buttonCaption == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.m1;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.w1;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.x1;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.m2;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.n2;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = R.id.y2;
      // This lookup is the only ImageView among the text lookups, so the element at y2 in the
      // layout must be an ImageView.
      ImageView sberSchetHelper = ViewBindings.findChildViewById(rootView, id);
      if (sberSchetHelper == null) {
        break missingId;
      }

      id = R.id.z2;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = R.id.A2;
      TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }

      id = R.id.u3;
      TextView fourteenthText = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthText == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView fifteenthText = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthText == null) {
        break missingId;
      }

      id = R.id.z3;
      TextView sixteenthText = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthText == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, which is stored as
      // rootView and as deregister.
      return new FragmentSelfEmployedDeregisterBinding((NestedScrollView) rootView,
          mainContent, continueButton, deregisterFromBankButton, noteText, deregisterFromFnsButton, statusText,
          sectionTwoText, detailText, deregister, buttonCaption, hintText, seventhText, eighthText,
          ninthText, tenthText, eleventhText, sberSchetHelper, twelfthText, thirteenthText,
          fourteenthText, fifteenthText, sixteenthText);
    }
    // The integer in id is resolved to its resource name through the root's Resources, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
