/*
 * Gives typed access to the ezp_item_detail_document layout: inflate builds it and bind looks up
 * the avatar and document_text children of its ConstraintLayout root, throwing a
 * NullPointerException named after the first one that is missing.
 */
package ru.ralveno.ezp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ezp.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class EzpItemDetailDocumentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView avatar;

  public final TextView textView;

  private EzpItemDetailDocumentBinding(ConstraintLayout rootView,
      CircleImageView avatar, TextView textView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EzpItemDetailDocumentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezp_item_detail_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EzpItemDetailDocumentBinding bind(View rootView) {
    int id;
    // The avatar is checked first, so when both views are absent the error names the avatar and
    // document_text is never looked up.
    missingId: {
      id = R.ViewId.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.ViewId.document_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of another type fails here with
      // ClassCastException, after both children were found.
      return new EzpItemDetailDocumentBinding((ConstraintLayout) rootView, avatar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
