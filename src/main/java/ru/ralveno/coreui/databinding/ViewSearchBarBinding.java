/*
 * Gives typed access to the views of the view_search_bar resource, including a CustomEditText
 * search input. inflate builds the tree with the parent's layout parameters, attaches it only when
 * asked, and passes it to bind. bind looks up each required child by ID and throws with the
 * resource name of the first one missing; otherwise it builds an instance whose root is the bound
 * view cast to RelativeLayout, and that same object also fills searchBar.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.CustomEditText;

public final class ViewSearchBarBinding implements ViewBinding {
  /**
   * Same object as searchBar, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout closeContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout clearContainer;

  /**
   * Found under R.id.search_content_layout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final FrameLayout micContainer;

  /**
   * Declared as CustomEditText, so a view of another class under this ID makes the assignment from
   * findChildViewById fail with ClassCastException.
   */
  @NonNull
  public final CustomEditText searchInput;

  /**
   * The root itself, cast rather than looked up, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ImageView searchIcon;

  private ViewSearchBarBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull LinearLayout actionsLayout, @NonNull FrameLayout actionContainer,
      @NonNull ImageView actionIcon, @NonNull ImageView closeIcon, @NonNull FrameLayout closeContainer,
      @NonNull View divider, @NonNull FrameLayout clearContainer,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout filterContainer,
      @NonNull ImageView micIcon, @NonNull FrameLayout micContainer,
      @NonNull CustomEditText searchInput, @NonNull RelativeLayout searchBar,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.actionsLayout = actionsLayout;
    this.actionContainer = actionContainer;
    this.actionIcon = actionIcon;
    this.closeIcon = closeIcon;
    this.closeContainer = closeContainer;
    this.divider = divider;
    this.clearContainer = clearContainer;
    this.contentLayout = contentLayout;
    this.filterContainer = filterContainer;
    this.micIcon = micIcon;
    this.micContainer = micContainer;
    this.searchInput = searchInput;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it; inflating with
   * attachToRoot false keeps the view detached until then.
   */
  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which missing ID is reported when several are absent: search icon, clear
   * container, search input, filter container, divider and content layout first, then the action,
   * close, bottom divider and mic views.
   */
  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out with id still holding the failing ID, so control reaches the throw
    // below; only a full set of views returns from inside the block.
    missingId: {
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.clear_container;
      FrameLayout clearContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      CustomEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.filter_container;
      FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.search_content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast comes after six lookups, so a root of the wrong type with those IDs present
      // fails here with ClassCastException before the remaining IDs are checked.
      RelativeLayout searchBar = (RelativeLayout) rootView;

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.close_container;
      FrameLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_container;
      FrameLayout micContainer = ViewBindings.findChildViewById(rootView, id);
      if (micContainer == null) {
        break missingId;
      }

      // searchBar appears twice, once as the root and once as the searchBar field.
      return new ViewSearchBarBinding(searchBar, bottomDivider, actionsLayout,
          actionContainer, actionIcon, closeIcon, closeContainer, divider, clearContainer,
          contentLayout, filterContainer, micIcon, micContainer, searchInput, searchBar, searchIcon);
    }
    // getResourceName gives a package:type/entry string, such as one ending in id/mic_container
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
