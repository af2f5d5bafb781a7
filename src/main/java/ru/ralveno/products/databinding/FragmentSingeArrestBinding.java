/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: a title, an
 * InformerView, nine ActionView fields, a RecyclerView and a footer TextView. There is no inflate
 * method, so callers inflate the layout themselves and pass the resulting root to bind. bind looks
 * up all thirteen children by id in a fixed order. It either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package ru.ralveno.products.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.products.arrests.InformerView;
import ru.ralveno.ui.widgets.actions.ActionView;

public final class FragmentSingeArrestBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * The ordinal names follow the lookup order in bind: firstAction is found before informerView,
   * and secondAction after it.
   */
  @NonNull
  public final ActionView firstAction;

  @NonNull
  public final InformerView informerView;

  @NonNull
  public final ActionView secondAction;

  @NonNull
  public final ActionView thirdAction;

  @NonNull
  public final ActionView fourthAction;

  @NonNull
  public final ActionView fifthAction;

  @NonNull
  public final ActionView sixthAction;

  @NonNull
  public final ActionView seventhAction;

  @NonNull
  public final ActionView eighthAction;

  @NonNull
  public final ActionView ninthAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerView;

  /**
   * Parameter order matches field order, with informerView between firstAction and secondAction.
   * Since all nine ActionView parameters share one type, swapping two of them would still compile
   * but would wire the wrong views.
   */
  private FragmentSingeArrestBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ActionView firstAction, @NonNull InformerView informerView,
      @NonNull ActionView secondAction, @NonNull ActionView thirdAction,
      @NonNull ActionView fourthAction, @NonNull ActionView fifthAction,
      @NonNull ActionView sixthAction, @NonNull ActionView seventhAction,
      @NonNull ActionView eighthAction, @NonNull ActionView ninthAction,
      @NonNull RecyclerView recyclerView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstAction = firstAction;
    this.informerView = informerView;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.seventhAction = seventhAction;
    this.eighthAction = eighthAction;
    this.ninthAction = ninthAction;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to create this binding. rootView must be the LinearLayout root of the layout:
   * each child is searched under it, and the root itself is cast at the end.
   */
  @NonNull
  public static FragmentSingeArrestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before searching, so the exception after the block can name the
      // view that was not found.
      id = R.ViewIds.l;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.t;
      // An ActionView lookup fails like any other. A null result breaks out; a view of another
      // class with this id throws ClassCastException on assignment.
      ActionView firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.ViewIds.v;
      InformerView informerView = ViewBindings.findChildViewById(rootView, id);
      if (informerView == null) {
        break missingId;
      }

      id = R.ViewIds.w;
      ActionView secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      id = R.ViewIds.x;
      ActionView thirdAction = ViewBindings.findChildViewById(rootView, id);
      if (thirdAction == null) {
        break missingId;
      }

      id = R.ViewIds.y;
      ActionView fourthAction = ViewBindings.findChildViewById(rootView, id);
      if (fourthAction == null) {
        break missingId;
      }

      id = R.ViewIds.z;
      ActionView fifthAction = ViewBindings.findChildViewById(rootView, id);
      if (fifthAction == null) {
        break missingId;
      }

      id = R.ViewIds.A;
      ActionView sixthAction = ViewBindings.findChildViewById(rootView, id);
      if (sixthAction == null) {
        break missingId;
      }

      id = R.ViewIds.B;
      ActionView seventhAction = ViewBindings.findChildViewById(rootView, id);
      if (seventhAction == null) {
        break missingId;
      }

      id = R.ViewIds.C;
      ActionView eighthAction = ViewBindings.findChildViewById(rootView, id);
      if (eighthAction == null) {
        break missingId;
      }

      id = R.ViewIds.E;
      ActionView ninthAction = ViewBindings.findChildViewById(rootView, id);
      if (ninthAction == null) {
        break missingId;
      }

      // The list is only located here; its adapter and contents are set by whatever code uses the
      // binding.
      id = R.ViewIds.O6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.P6;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned views. The cast happens here, so a root that
      // is not a LinearLayout fails only after every child was found.
      return new FragmentSingeArrestBinding((LinearLayout) rootView, titleView, firstAction,
          informerView, secondAction, thirdAction, fourthAction, fifthAction, sixthAction,
          seventhAction, eighthAction, ninthAction, recyclerView, footerView);
    }
    // Resolves the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
