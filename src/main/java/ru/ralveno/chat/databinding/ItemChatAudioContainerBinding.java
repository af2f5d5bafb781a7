/*
 * Binds a ConstraintLayout-rooted layout to typed fields for an ImageView, a TextView, a
 * FrameLayout, a ProgressBar and an ImageButton. inflate() creates the tree and passes the root to
 * bind(). bind() looks up the five children in a fixed order and returns an immutable binding, or
 * throws a NullPointerException naming the first id not found.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemChatAudioContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout waveformFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton playButton;

  /**
   * Private and reached only from bind(), after every lookup has produced a non-null view.
   */
  private ItemChatAudioContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarView, @NonNull TextView durationText,
      @NonNull FrameLayout waveformFrame, @NonNull ProgressBar progressBar,
      @NonNull ImageButton playButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.durationText = durationText;
    this.waveformFrame = waveformFrame;
    this.progressBar = progressBar;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAudioContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's own root, which bind()
    // needs. The parent only lends layout parameters until addView runs.
    View root = inflater.inflate(R.layout.m, parent, false);
    // A true attachToParent calls addView on parent directly, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAudioContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed. With only
    // the ProgressBar absent, the first three lookups succeed, id is R.ChatId.h, and the
    // ImageButton lookup never runs.
    missingId: {
      id = R.ChatId.e;
      // findChildViewById searches the descendants of rootView and never matches rootView itself.
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.ChatId.f;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.ChatId.g;
      FrameLayout waveformFrame = ViewBindings.findChildViewById(rootView, id);
      if (waveformFrame == null) {
        break missingId;
      }

      id = R.ChatId.h;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ChatId.i;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups, so a root of another type
      // throws a ClassCastException at this point.
      return new ItemChatAudioContainerBinding((ConstraintLayout) rootView, avatarView, durationText,
          waveformFrame, progressBar, playButton);
    }
    // Converts the failing numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
