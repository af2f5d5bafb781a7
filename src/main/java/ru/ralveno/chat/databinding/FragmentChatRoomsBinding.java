/*
 * Binds a ConstraintLayout-rooted screen to typed fields for an app bar, a divider, a floating
 * action button, a RecyclerView, a SwipeRefreshLayout and a toolbar. inflate() creates the tree
 * and passes its root to bind(). bind() resolves the six children in order and builds an immutable
 * binding, or throws a NullPointerException naming the first one not found.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentChatRoomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView roomsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and reached only from bind(), so every argument has already been checked for null.
   */
  private FragmentChatRoomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View dividerView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView roomsList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dividerView = dividerView;
    this.fab = fab;
    this.roomsList = roomsList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root even when a parent is
    // given. Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.j, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves id holding the lookup that failed. If, say, the SwipeRefreshLayout is absent,
    // id is R.ChatId.N0 and the toolbar lookup never runs.
    missingId: {
      id = R.ChatId.H0;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ChatId.I0;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.ChatId.L0;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.ChatId.M0;
      RecyclerView roomsList = ViewBindings.findChildViewById(rootView, id);
      if (roomsList == null) {
        break missingId;
      }

      id = R.ChatId.N0;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.ChatId.O0;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all six lookups, so a root of another type fails
      // here with a ClassCastException, not with the missing-view message.
      return new FragmentChatRoomsBinding((ConstraintLayout) rootView, appBarLayout, dividerView,
          fab, roomsList, swipeRefresh, toolbar);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
