/*
 * Binds a ConstraintLayout-rooted layout with a label, a LinearLayout, a SeekBar, a
 * RelativeLayout, a value text and an EditText. inflate builds R.layout.m0, attaches the root to
 * parent only when asked, and hands it to bind. bind looks up the six children by id in order. It
 * returns a binding with all of them, or throws NullPointerException naming the first id that
 * resolves to nothing.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class NumericFieldWithProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout valueLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final EditText inputField;

  private NumericFieldWithProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText, @NonNull LinearLayout progressLayout,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout valueLayout,
      @NonNull TextView valueText, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.progressLayout = progressLayout;
    this.seekBar = seekBar;
    this.valueLayout = valueLayout;
    this.valueText = valueText;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericFieldWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but attachToParent false. It bases the layout params on parent
    // yet returns the new root for bind, and addView does any attaching.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NumericFieldWithProgressBinding.bind(root);
  }

  @NonNull
  public static NumericFieldWithProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups in sequence share one id variable, and the block is left at the first null, so
    // the message always names exactly one id. For example, if labelText, progressLayout and
    // seekBar are found but valueLayout is not, id is R.ViewIds.m3, and valueText and inputField
    // are never searched.
    missingId: {
      id = R.ViewIds.e1;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.ViewIds.A2;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.ViewIds.l3;
      // The result is cast to SeekBar on assignment, so a non-SeekBar view with this id throws
      // ClassCastException, not the missing-view error.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.ViewIds.m3;
      RelativeLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.ViewIds.e4;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.g4;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      return new NumericFieldWithProgressBinding((ConstraintLayout) rootView, labelText,
          progressLayout, seekBar, valueLayout, valueText, inputField);
    }
    // The failing id is resolved to its resource name, so the message identifies the layout
    // element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
