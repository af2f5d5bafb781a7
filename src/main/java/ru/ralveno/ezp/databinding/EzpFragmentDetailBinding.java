/*
 * Gives typed access to the views of the ezp_fragment_detail layout through one object with a
 * public field per required view. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up each child by ID in a fixed order and constructs the binding
 * only after every lookup succeeds. The first absent child makes bind throw a NullPointerException
 * carrying that view's resource name, so no partly filled binding is ever returned. The root must
 * be a ConstraintLayout and is exposed both by getRoot and by contentLayout.
 */
package ru.ralveno.ezp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ezp.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class EzpFragmentDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ButtonView firstButton;

  public final ButtonView secondButton;

  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final RecyclerView recyclerView;

  /**
   * Not found by ID: bind stores the root view here, so this is the same instance getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final TextView textView;

  private EzpFragmentDetailBinding(ConstraintLayout rootView, Barrier barrier,
      ButtonView firstButton, ButtonView secondButton,
      Guideline firstGuideline, Guideline secondGuideline,
      ImageView firstImage, ImageView secondImage,
      RecyclerView recyclerView, ConstraintLayout contentLayout,
      TextView textView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EzpFragmentDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the inflater derive layout parameters from parent but
    // return the layout's own root instead of parent. Attachment, when asked for, is done
    // explicitly below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.ezp_fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EzpFragmentDetailBinding bind(View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. Example: if first_button is absent, barrier is found,
    // id becomes first_button, the break runs and the message names first_button.
    missingId: {
      id = R.ViewId.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewId.first_button;
      ButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.ViewId.second_button;
      ButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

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

      id = R.ViewId.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewId.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewId.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById only searches below the root, so the root is taken
      // directly; the cast throws ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.ViewId.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new EzpFragmentDetailBinding((ConstraintLayout) rootView, barrier, firstButton,
          secondButton, firstGuideline, secondGuideline, firstImage, secondImage, recyclerView,
          contentLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
