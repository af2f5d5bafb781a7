/*
 * Binds the dialog_status layout to typed fields. inflate creates the view tree and hands it to
 * bind. bind looks up the recycler view and the button by id among the root's descendants and
 * stores them, with the FrameLayout root, in final fields. The lookups run in a fixed order, and
 * the first one that returns null aborts binding with a NullPointerException naming that id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ButtonView buttonView;

  private DialogStatusBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ButtonView buttonView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params and may be null; with true,
    // addView needs a real parent.
    View root = inflater.inflate(R.layout.dialog_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if status_recycler_view is found and status_button is not, the message names
      // status_button.
      id = R.id.status_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_button;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      return new DialogStatusBinding((FrameLayout) rootView, recyclerView, buttonView);
    }
    // getResourceName turns the int id into its full package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
