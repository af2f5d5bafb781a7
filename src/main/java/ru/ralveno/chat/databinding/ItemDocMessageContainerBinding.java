/*
 * Binds a layout whose LinearLayout root holds seven required children: an icon, a frame, a
 * progress bar, name, size, a status icon and time. inflate creates the tree with parent's layout
 * params, adds it to parent only when asked, then binds it. bind finds the children one by one in
 * that order and stops at the first one absent. It builds the binding only when all seven are
 * found.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemDocMessageContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout docContainer;

  public final ImageView docIcon;

  public final TextView docName;

  public final TextView docSize;

  public final ImageView docStatusIcon;

  public final TextView docTime;

  public final ProgressBar progress;

  /**
   * Constructor parameters follow the lookup order in bind, not the field declaration order.
   * Adding or removing a view means changing both in step.
   */
  private ItemDocMessageContainerBinding(LinearLayout rootView,
      ImageView docIcon, FrameLayout docContainer, ProgressBar progress,
      TextView docName, TextView docSize, ImageView docStatusIcon,
      TextView docTime) {
    this.rootView = rootView;
    this.docIcon = docIcon;
    this.docContainer = docContainer;
    this.progress = progress;
    this.docName = docName;
    this.docSize = docSize;
    this.docStatusIcon = docStatusIcon;
    this.docTime = docTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDocMessageContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc_message_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDocMessageContainerBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before every search, so after a break it names the failed lookup. For
      // example, if doc_icon and doc_container exist but doc_progress does not, the exception
      // reports doc_progress and the remaining four views are never searched.
      id = R.ChatId.doc_icon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.ChatId.doc_container;
      FrameLayout docContainer = ViewBindings.findChildViewById(rootView, id);
      if (docContainer == null) {
        break missingId;
      }

      id = R.ChatId.doc_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.ChatId.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.ChatId.doc_size;
      TextView docSize = ViewBindings.findChildViewById(rootView, id);
      if (docSize == null) {
        break missingId;
      }

      id = R.ChatId.doc_status_icon;
      ImageView docStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (docStatusIcon == null) {
        break missingId;
      }

      id = R.ChatId.doc_time;
      TextView docTime = ViewBindings.findChildViewById(rootView, id);
      if (docTime == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so missing IDs are reported before a
      // wrong root type.
      return new ItemDocMessageContainerBinding((LinearLayout) rootView, docIcon, docContainer,
          progress, docName, docSize, docStatusIcon, docTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
