/*
 * Gives typed access to the views of one inflated layout. inflate() builds the view tree and
 * passes its root to bind(). bind() finds each required child by id and hands them all to the
 * private constructor, which stores them in final public fields. If any required child is missing,
 * bind() throws a NullPointerException naming that id, so it never returns a partly filled
 * binding.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.ChatMessageInputLayout;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot(). bind() passes the same object as inputContainer,
   * so both refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View contentView;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final ChatMessageInputLayout messageInput;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RecyclerView replyList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View overlayView;

  private FragmentChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull View contentView, @NonNull RelativeLayout inputContainer,
      @NonNull ChatMessageInputLayout messageInput, @NonNull RecyclerView messageList,
      @NonNull RecyclerView replyList, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout chatLayout, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull View overlayView) {
    // Only bind() calls this private constructor, and only after every lookup has returned
    // non-null, so each @NonNull field holds a real view.
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.appBarLayout = appBarLayout;
    this.contentView = contentView;
    this.inputContainer = inputContainer;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.replyList = replyList;
    this.toolbar = toolbar;
    this.chatLayout = chatLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.overlayView = overlayView;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new layout root rather
    // than the parent. The parent still supplies layout parameters, and the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.h, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // id is set before each lookup and the break leaves it unchanged, so after the block it holds
    // the id that failed. For example, if the toolbar is absent, the block exits at R.ChatId.S0
    // and the later lookups never run.
    missingId: {
      id = R.ChatId.t;
      // findChildViewById searches only below rootView, never rootView itself. This is why the
      // container that is the root is taken by a cast instead of a lookup.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.ChatId.u;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ChatId.v;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The input container is the root view itself.
      RelativeLayout inputContainer = (RelativeLayout) rootView;

      id = R.ChatId.W;
      ChatMessageInputLayout messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.ChatId.o0;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.ChatId.t0;
      RecyclerView replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.ChatId.S0;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ChatId.m2;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.ChatId.p2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ChatId.z2;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ChatId.S2;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new FragmentChatBinding((RelativeLayout) rootView, frameLayout, appBarLayout,
          contentView, inputContainer, messageInput, messageList, replyList, toolbar, chatLayout,
          progressBar, tabLayout, overlayView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
