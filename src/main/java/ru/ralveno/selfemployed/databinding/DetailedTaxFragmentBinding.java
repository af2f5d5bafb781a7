/*
 * Binds the detailed_tax_fragment layout: inflate builds a ScrollView-rooted tree, and bind
 * resolves fifteen required descendants by ID inside a labeled block, leaving it by break at the
 * first null. A completed block returns the binding; a broken one falls through to a
 * NullPointerException naming the ID that failed. The @NonNull annotations state that every field
 * and the getRoot result are non-null, which holds because the constructor is private and only
 * bind calls it.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

/**
 * Binds detailed_tax_fragment: the ScrollView root and the views its fragment reads, each a required descendant.
 */
public final class DetailedTaxFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actionButton;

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
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView morePayed;

  @NonNull
  public final LinearLayout platelshick;

  @NonNull
  public final TextView moreGet;

  @NonNull
  public final LinearLayout poluchatel;

  private DetailedTaxFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button actionButton,
      @NonNull TextView fifthText,
      @NonNull TextView sixthText,
      @NonNull TextView seventhText,
      @NonNull TextView eighthText,
      @NonNull TextView ninthText,
      @NonNull TextView tenthText,
      @NonNull TextView eleventhText,
      @NonNull TextView twelfthText,
      @NonNull TextView thirteenthText,
      @NonNull LinearLayout mainContent,
      @NonNull TextView morePayed,
      @NonNull LinearLayout platelshick,
      @NonNull TextView moreGet,
      @NonNull LinearLayout poluchatel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.mainContent = mainContent;
    this.morePayed = morePayed;
    this.platelshick = platelshick;
    this.moreGet = moreGet;
    this.poluchatel = poluchatel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it;
   * otherwise parent lends layout parameters to the inflated root.
   */
  @NonNull
  public static DetailedTaxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detailed_tax_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a bind failure leaves the inflated view already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DetailedTaxFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still readable after a break, holding the ID of
    // the lookup that returned null.
    int id;
    // break missingId jumps past the return to the code after the block; normal completion never
    // reaches that code because the block ends in return.
    missingId: {
      id = R.id.actionButton;
      // A view under R.id.actionButton that is not a Button fails with ClassCastException at this
      // assignment, since the generic result is cast to the declared type.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // fifthText to thirteenthText are checked in order. If seventhText is missing, the exception
      // names it, and eighthText onward are never searched.
      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }
      id = R.id.sixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }
      id = R.id.seventhText;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }
      id = R.id.eighthText;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }
      id = R.id.ninthText;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }
      id = R.id.tenthText;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }
      id = R.id.eleventhText;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }
      id = R.id.twelfthText;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }
      id = R.id.thirteenthText;
      TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }
      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      id = R.id.morePayed;
      TextView morePayed = ViewBindings.findChildViewById(rootView, id);
      if (morePayed == null) {
        break missingId;
      }
      id = R.id.platelshick;
      LinearLayout platelshick = ViewBindings.findChildViewById(rootView, id);
      if (platelshick == null) {
        break missingId;
      }
      id = R.id.moreGet;
      TextView moreGet = ViewBindings.findChildViewById(rootView, id);
      if (moreGet == null) {
        break missingId;
      }
      id = R.id.poluchatel;
      LinearLayout poluchatel = ViewBindings.findChildViewById(rootView, id);
      if (poluchatel == null) {
        break missingId;
      }
      // The ScrollView cast comes last, after all fifteen children are found, so a root of another
      // type throws ClassCastException only when all the children exist.
      return new DetailedTaxFragmentBinding((ScrollView) rootView, actionButton, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText, thirteenthText, mainContent, morePayed, platelshick, moreGet, poluchatel);
    }
    // The local missingId shares the label's name; Java keeps labels and variables in separate
    // namespaces, so both compile. getResourceName gives the full package:type/entry name of the
    // failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
