/*
 * Gives typed access to the ezp_item_detail_parameter layout, whose ConstraintLayout root holds
 * two guidelines, a text view and an expandable text. inflate builds the tree and hands its root
 * to bind, which finds each child by ID and constructs the binding only if all four are present. A
 * missing child ends bind with a NullPointerException naming that view's resource.
 */
package ru.ralveno.ezp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ezp.R;
import ru.ralveno.ui.widgets.ExpandableTextView;

public final class EzpItemDetailParameterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  public final TextView textView;

  public final ExpandableTextView expandableText;

  private EzpItemDetailParameterBinding(ConstraintLayout rootView,
      Guideline firstGuideline, Guideline secondGuideline,
      TextView textView, ExpandableTextView expandableText) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.textView = textView;
    this.expandableText = expandableText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EzpItemDetailParameterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root, not parent; it is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.ezp_item_detail_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EzpItemDetailParameterBinding bind(View rootView) {
    int id;
    // Lookups run in the order first_guideline, second_guideline, text_view, expandable_text. A
    // break leaves id at the first one not found, and that ID is named in the exception below.
    missingId: {
      id = R.ViewId.first_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.ViewId.second_guideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.ViewId.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.ViewId.expandable_text;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      return new EzpItemDetailParameterBinding((ConstraintLayout) rootView, firstGuideline,
          secondGuideline, textView, expandableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
