/*
 * Binds the fragment_more_screen layout to typed fields, so callers reach its seventeen child
 * views without looking them up. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id in a fixed order and either constructs the binding or throws an exception
 * naming the first id it could not find. Every field is final, so a binding keeps the view
 * references found when bind ran. getRoot returns the ConstraintLayout that callers put on screen.
 */
package ru.ralveno.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.more.R;

public final class FragmentMoreScreenBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final FrameLayout fourthFrame;

  /**
   * bind fills this field from the view whose id is screenTitleText, not from an id named
   * titleText, so the layout must keep that id.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView moreRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentMoreScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull FrameLayout firstFrame, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView sixthImage, @NonNull FrameLayout secondFrame,
      @NonNull FrameLayout thirdFrame, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull FrameLayout fourthFrame,
      @NonNull TextView titleText, @NonNull RecyclerView moreRecycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.firstFrame = firstFrame;
    this.avatarImage = avatarImage;
    this.sixthImage = sixthImage;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.fourthFrame = fourthFrame;
    this.titleText = titleText;
    this.moreRecycler = moreRecycler;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the inflater with attachToRoot false, so parent only supplies layout parameters for the
   * root. When attachToParent is true, the root is added by hand afterwards, so parent must then
   * be non-null or addView throws NullPointerException. In both cases bind runs on the newly built
   * tree.
   */
  @NonNull
  public static FragmentMoreScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or the final cast throws ClassCastException. Each found
   * child must also match its local variable's type, or the assignment from the generic lookup
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentMoreScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break, id holds the step that failed.
    // For example, if firstImage and secondImage are found but thirdImage is not, the block exits
    // there and the message names thirdImage's resource. The later ids are then never checked.
    missingId: {
      id = R.ViewIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewIds.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.ViewIds.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.ViewIds.fifthImage;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.ViewIds.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.ViewIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.ViewIds.sixthImage;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.ViewIds.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.ViewIds.thirdFrame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.ViewIds.seventhImage;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.ViewIds.eighthImage;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = R.ViewIds.fourthFrame;
      FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      // The lookup id is screenTitleText, although the field and constructor parameter are named
      // titleText.
      id = R.ViewIds.screenTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.moreRecycler;
      RecyclerView moreRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreRecycler == null) {
        break missingId;
      }

      id = R.ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new FragmentMoreScreenBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, fourthImage, fifthImage, firstFrame, avatarImage, sixthImage, secondFrame,
          thirdFrame, seventhImage, eighthImage, fourthFrame, titleText, moreRecycler, refreshLayout,
          toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
