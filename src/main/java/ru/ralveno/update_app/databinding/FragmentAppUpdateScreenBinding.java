/*
 * Binds the views of the fragment_app_update_screen layout, including two ConstraintLayout Group
 * helpers, to typed fields. inflate creates the tree unattached, adds it to the parent on request,
 * and passes it to bind. bind resolves ten children by id in declaration order and throws a
 * NullPointerException with the resource name of the first one that is absent. The root is taken
 * as the ConstraintLayout itself and is never looked up by id.
 */
package ru.ralveno.update_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.update_app.R;

public final class FragmentAppUpdateScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A ConstraintLayout Group has no children of its own. Setting its visibility applies to the
   * views it references in the layout, so it is the handle for showing or hiding a set of views
   * together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageText;

  /**
   * Also a Group, so it is found by id like any other view and must be present in the layout.
   */
  @NonNull
  public final Group footerGroup;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Button faqButton;

  private FragmentAppUpdateScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull Group contentGroup, @NonNull TextView captionText,
      @NonNull ProgressBar loadingBar, @NonNull TextView messageText,
      @NonNull Group footerGroup, @NonNull ImageView statusImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText,
      @NonNull Button faqButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.captionText = captionText;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
    this.footerGroup = footerGroup;
    this.statusImage = statusImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.faqButton = faqButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpdateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly. Inflating with false first keeps the inflater from adding the view a second time.
    View root = inflater.inflate(R.layout.fragment_app_update_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpdateScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so after a break id names the child that was not
    // found. The lookups run in a fixed order, and only the first gap is reported.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.footerGroup;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.faqButton;
      Button faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, so a root of another type surfaces as
      // ClassCastException only when all ten children exist.
      return new FragmentAppUpdateScreenBinding((ConstraintLayout) rootView, actionButton,
          contentGroup, captionText, loadingBar, messageText, footerGroup, statusImage, primaryText,
          secondaryText, faqButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
