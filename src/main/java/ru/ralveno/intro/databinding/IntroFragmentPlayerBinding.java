/*
 * Holds typed references to the intro_fragment_player layout: two images, two texts, a Lottie
 * animation view, an overlay view and a VideoView under a ConstraintLayout root. inflate builds
 * the tree and passes its root to bind. bind performs seven lookups in a fixed order and
 * constructs the holder only when all succeed, otherwise it throws on the first gap. bind can also
 * wrap a view inflated elsewhere.
 */
package ru.ralveno.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.ralveno.intro.R;

public final class IntroFragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The overlay is typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final TextView secondText;

  private IntroFragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull TextView firstText, @NonNull ImageView secondImage,
      @NonNull LottieAnimationView animationView, @NonNull View overlay,
      @NonNull VideoView videoView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.animationView = animationView;
    this.overlay = overlay;
    this.videoView = videoView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent's layout params apply, then added only
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.intro_fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The order is first image, first text, second image, animation, overlay, video, second text.
    // If the animation view and the video view are both absent, only animation_view is reported.
    missingId: {
      id = R.id.player_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.player_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.player_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // The lookup result is cast to LottieAnimationView. A view with this id of another class
      // therefore throws ClassCastException rather than reaching the missing-view message.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.player_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new IntroFragmentPlayerBinding((ConstraintLayout) rootView, firstImage, firstText,
          secondImage, animationView, overlay, videoView, secondText);
    }
    // The failing id becomes its package:type/name string, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
