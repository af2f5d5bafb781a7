/*
 * Binds a templates section: a ConstraintLayout root with a RecyclerView and subtitle and title
 * TextViews. bind checks the list, then the subtitle, then the title. When several are absent, the
 * error names the first in that order, for example the list when both the list and the title are
 * missing. inflate supplies freshly inflated views to the same bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemTemplateListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound only as a view; this class sets neither its adapter nor its layout manager.
   */
  public final RecyclerView templateList;

  public final TextView templateSubtitle;

  public final TextView templateTitle;

  private ItemTemplateListBinding(ConstraintLayout rootView,
      RecyclerView templateList, TextView templateSubtitle,
      TextView templateTitle) {
    this.rootView = rootView;
    this.templateList = templateList;
    this.templateSubtitle = templateSubtitle;
    this.templateTitle = templateTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTemplateListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the section root rather than parent. That root is
    // what bind casts and what getRoot later returns.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTemplateListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.v8;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.ViewIds.G9;
      TextView templateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (templateSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.Y9;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      // The root is cast without a prior type check. A root that is not a ConstraintLayout fails
      // here with ClassCastException, and only after all three children were found.
      return new ItemTemplateListBinding((ConstraintLayout) rootView, templateList, templateSubtitle,
          templateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
