/*
 * Wraps the inflated fragment_gosuslugi_instruction layout, whose root is a CoordinatorLayout. It
 * gives typed access to a button, an image, a RecyclerView of instructions, a NestedScrollView and
 * two text views. The inflate method creates the tree and defers to bind. The bind method resolves
 * six ids in a fixed order and throws at the first missing one. Several field names differ from
 * the ids they are found under, and the title id comes from another package's R class.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentGosuslugiInstructionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView instructionsList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  private FragmentGosuslugiInstructionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView iconImage,
      @NonNull RecyclerView instructionsList, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.instructionsList = instructionsList;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGosuslugiInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout params only; attachToParent true adds it
    // here and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gosuslugi_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGosuslugiInstructionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // actionButton is found under instruction_button. This is the first lookup, so its absence
      // is reported ahead of any other missing view.
      id = R.id.instruction_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // iconImage is found under the instruction_image id.
      id = R.id.instruction_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.instructions_list;
      RecyclerView instructionsList = ViewBindings.findChildViewById(rootView, id);
      if (instructionsList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The scroll view is a NestedScrollView from androidx.core; a different view class under
      // scroll_view fails the generic cast on this assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The title id is taken from ru.ralveno.applogger.R rather than the app's own R, so the
      // layout must use that package's text_header id for this view.
      id = ru.ralveno.applogger.R.id.text_header;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // footer_text is the last lookup. With only this view absent, five lookups succeed and the
      // message names footer_text.
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, unlike the RelativeLayout
      // roots of the focused-field bindings.
      return new FragmentGosuslugiInstructionBinding((CoordinatorLayout) rootView, actionButton,
          iconImage, instructionsList, scrollView, titleText, footerText);
    }
    // The readable name of whichever id the failed lookup used, including the applogger one, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
