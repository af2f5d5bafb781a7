/*
 * Binds a scrolling screen to final fields. The screen has seventeen children found by id: one
 * button, one text input, one image, a linear layout, a frame layout and twelve text views, plus
 * the root itself exposed as firstStep. inflate builds the tree from R.layout.q and passes it to
 * bind, which performs the lookups in order and throws on the first missing id. Ten of its ids
 * also appear in FragmentSelfEmployedDeregisterBinding, sometimes with a different view type.
 * Because each lookup is scoped to its own root, the two layouts do not interfere.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.ralveno.selfemployed.R;

public final class FragmentSelfEmployedFirstStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final ImageView sberSchetHelper;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  /**
   * This holds the same ScrollView as rootView. bind assigns it by a cast placed after all
   * lookups, not by an id.
   */
  @NonNull
  public final ScrollView firstStep;

  /**
   * Only bind reaches this private constructor, after every lookup has succeeded. Twelve
   * parameters share the TextView type, so the call in bind must keep this exact order, because a
   * swap would still compile.
   */
  private FragmentSelfEmployedFirstStepBinding(@NonNull ScrollView rootView,
      @NonNull TextView firstText, @NonNull Button button, @NonNull TextView secondText,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextInputEditText editText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText,
      @NonNull TextView tenthText, @NonNull ImageView sberSchetHelper, @NonNull TextView eleventhText,
      @NonNull TextView twelfthText, @NonNull ScrollView firstStep) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.button = button;
    this.secondText = secondText;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.editText = editText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.sberSchetHelper = sberSchetHelper;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.firstStep = firstStep;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfEmployedFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfEmployedFirstStepBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The first null among the seventeen lookups ends the block. For example, if Y0 and K1 are
    // both missing, the message names Y0 and later ids are not searched.
    missingId: {
      id = R.id.d0;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.q0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.P0;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Q0;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Y0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.d1;
      // In this layout d1 must be a TextInputEditText, while FragmentSelfEmployedDeregisterBinding
      // reads d1 as a TextView. TextInputEditText is a TextView subclass, and each lookup is
      // scoped to its own root, so the two types do not conflict.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.k1;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.m1;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.w1;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.x1;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.K1;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.L1;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.y2;
      // The cast at this assignment requires an ImageView at y2; another view class throws
      // ClassCastException instead of the missing-view error.
      ImageView sberSchetHelper = ViewBindings.findChildViewById(rootView, id);
      if (sberSchetHelper == null) {
        break missingId;
      }

      id = R.id.z2;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = R.id.A2;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, and id is unchanged. A root that is not a
      // ScrollView therefore fails with ClassCastException only once every child has been found.
      ScrollView firstStep = (ScrollView) rootView;

      // The root is cast again for rootView, so rootView and firstStep end up as the same object.
      return new FragmentSelfEmployedFirstStepBinding((ScrollView) rootView, firstText, button,
          secondText, linearLayout, frameLayout, editText, thirdText, fourthText, fifthText,
          sixthText, seventhText, eighthText, ninthText, tenthText, sberSchetHelper, eleventhText,
          twelfthText, firstStep);
    }
    // The failed id is mapped to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
