/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout, so
 * callers read fields instead of searching by id. inflate builds the view tree from R.layout.A and
 * hands it to bind. bind looks up each of the 32 child views by id in a fixed order, and passes
 * them all to the private constructor only when every lookup succeeds. The first id found missing
 * stops the lookups and is reported by name in a NullPointerException, so a returned binding never
 * holds a null field. The binding sets nothing on any view and keeps no state beyond these
 * references.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.ralveno.presentation.widgets.DashboardMultiBonusBanner;
import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.CircleImageView;
import ru.ralveno.ui.widgets.HeaderBarView;

public final class FragmentProductsBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so it is the same object the caller passed in, not
   * the result of a lookup; it is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper that draws nothing, yet bind still requires it
   * to be present and fails if its id is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final HeaderBarView headerBar;

  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final TextView titleView;

  /**
   * None of the RecyclerView fields gets an adapter or layout manager here; the code using the
   * binding must attach them.
   */
  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final DashboardMultiBonusBanner bonusBanner;

  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView footerRecyclerView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView limitView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final CardView thirdCardView;

  @NonNull
  public final AppCompatTextView actionTextView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final CardView fourthCardView;

  /**
   * Arguments arrive in the same order as the fields are declared. Adding a view therefore means
   * adding a field, a parameter here, a lookup in bind and an argument in the final constructor
   * call, each in the matching position.
   */
  private FragmentProductsBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout topLinearLayout, @NonNull FloatingActionButton fab,
      @NonNull HeaderBarView headerBar, @NonNull LinearLayout headerLinearLayout,
      @NonNull TextView titleView, @NonNull RecyclerView mainRecyclerView,
      @NonNull LinearLayout bannerContainer, @NonNull DashboardMultiBonusBanner bonusBanner,
      @NonNull CardView firstCardView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull CardView secondCardView, @NonNull CircleImageView avatar, @NonNull TextView nameView,
      @NonNull TextView subtitleView, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView footerRecyclerView, @NonNull TextView balanceView,
      @NonNull TextView limitView, @NonNull TextView dateView, @NonNull CardView thirdCardView,
      @NonNull AppCompatTextView actionTextView, @NonNull TextView noteView,
      @NonNull CardView fourthCardView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.topLinearLayout = topLinearLayout;
    this.fab = fab;
    this.headerBar = headerBar;
    this.headerLinearLayout = headerLinearLayout;
    this.titleView = titleView;
    this.mainRecyclerView = mainRecyclerView;
    this.bannerContainer = bannerContainer;
    this.bonusBanner = bonusBanner;
    this.firstCardView = firstCardView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.listContainer = listContainer;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.secondCardView = secondCardView;
    this.avatar = avatar;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.footerRecyclerView = footerRecyclerView;
    this.balanceView = balanceView;
    this.limitView = limitView;
    this.dateView = dateView;
    this.thirdCardView = thirdCardView;
    this.actionTextView = actionTextView;
    this.noteView = noteView;
    this.fourthCardView = fourthCardView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree and its binding in one call; each call creates new views, so two
   * bindings from separate calls never share views.
   */
  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so parent only supplies the layout params for the root and
    // the tree is not yet inside it.
    View root = inflater.inflate(R.layout.A, parent, false);
    // The root is added by hand only on request, so parent must be non-null whenever
    // attachToParent is true. Binding runs after the add, so if a view is missing the exception is
    // thrown with the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup just failed; each step assigns it before searching.
    int id;
    // The labeled block gives every failure one exit. A break skips the return and falls through
    // to the exception after the block, while the success path leaves through the return inside
    // it.
    missingId: {
      id = R.ViewIds.T;
      // The result is typed to the declared local, and null means no view with this id exists
      // under rootView. If a view with this id exists but has another class, the assignment throws
      // ClassCastException instead of reaching the null check.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order, so when several ids are absent the exception names the
      // earliest one in the sequence, which is the barrier if it is among them.
      if (barrier == null) {
        break missingId;
      }

      // Every later step repeats this pattern: set id, look up, break on null. A new view must
      // follow the same pattern so that the error message names the right id.
      id = R.ViewIds.d0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.e0;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.s0;
      LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.ViewIds.H2;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.ViewIds.m3;
      HeaderBarView headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.ViewIds.o3;
      LinearLayout headerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearLayout == null) {
        break missingId;
      }

      id = R.ViewIds.X3;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.W4;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.g5;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.p5;
      DashboardMultiBonusBanner bonusBanner = ViewBindings.findChildViewById(rootView, id);
      if (bonusBanner == null) {
        break missingId;
      }

      id = R.ViewIds.S5;
      CardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      id = R.ViewIds.T5;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.ViewIds.U5;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.ViewIds.V5;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.ViewIds.a6;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.ViewIds.b6;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.J6;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.e8;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.l8;
      CardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.ViewIds.m8;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.ViewIds.n8;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.ViewIds.o8;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.ViewIds.t8;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.u8;
      RecyclerView footerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (footerRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.x8;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.ViewIds.M8;
      TextView limitView = ViewBindings.findChildViewById(rootView, id);
      if (limitView == null) {
        break missingId;
      }

      id = R.ViewIds.N8;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.ViewIds.ta;
      CardView thirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardView == null) {
        break missingId;
      }

      id = R.ViewIds.ua;
      AppCompatTextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.ViewIds.va;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.ViewIds.Ba;
      CardView fourthCardView = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardView == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The root is cast here, after the lookups, so a
      // root of the wrong class surfaces as ClassCastException only once every child was found.
      return new FragmentProductsBinding((CoordinatorLayout) rootView, barrier, frameLayout,
          constraintLayout, topLinearLayout, fab, headerBar, headerLinearLayout, titleView,
          mainRecyclerView, bannerContainer, bonusBanner, firstCardView, firstTextView,
          secondTextView, thirdTextView, listContainer, firstRecyclerView, secondRecyclerView,
          swipeRefresh, secondCardView, avatar, nameView, subtitleView, footerLayout,
          footerRecyclerView, balanceView, limitView, dateView, thirdCardView, actionTextView,
          noteView, fourthCardView);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // points at the exact entry that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as a NullPointerException rather than a null return, so callers never
    // receive a partly filled binding. The message is the fixed prefix followed by that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
