/*
 * Binds the views of one layout whose root is a ConstraintLayout to typed final fields. inflate
 * inflates the layout and passes its root to bind. bind looks up each required id in turn and
 * builds the binding only when all of them are found; otherwise it throws a NullPointerException
 * naming the first missing id. Besides plain widgets, the fields include ConstraintLayout helpers
 * (Group, Guideline) and two input widgets, MaskedEditText and TextInputViewSnils, all looked up
 * the same way.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.common.MaskedEditText;
import ru.ralveno.ui.widgets.textinput.TextInputViewSnils;

/**
 * Created only through bind, because the constructor is private. Every field is final and non-null
 * after construction.
 */
public final class FragmentTransferPensionStartBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout. A layout whose root has another class fails
   * at that cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView heroIcon;

  /**
   * Guideline is a ConstraintLayout helper view. It is bound like any other view, and the view
   * with this id must have exactly this type or a subtype.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final AppCompatTextView firstGroupLabel;

  @NonNull
  public final ImageView firstGroupIconOne;

  @NonNull
  public final ImageView firstGroupIconTwo;

  @NonNull
  public final ImageView firstGroupIconThree;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView secondGroupIcon;

  @NonNull
  public final View secondGroupDivider;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final View thirdGroupDivider;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Must be a MaskedEditText or a subclass. Its id is the same number that
   * FragmentTransferPensionClientInfoBinding uses for contentTitle; each binding searches only
   * under its own root, so the two do not meet.
   */
  @NonNull
  public final MaskedEditText maskedPhoneInput;

  /**
   * Must be a TextInputViewSnils or a subclass. bind checks only its presence and its class.
   */
  @NonNull
  public final TextInputViewSnils snilsInput;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final TextView toolbarText;

  /**
   * Stores each argument unchanged; nothing here checks for null. The guarantee that every field
   * is non-null depends on bind's checks having run first.
   */
  private FragmentTransferPensionStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView bodyText, @NonNull TextView hintText,
      @NonNull ImageView heroIcon, @NonNull Guideline startGuideline, @NonNull Group firstGroup,
      @NonNull AppCompatTextView firstGroupLabel, @NonNull ImageView firstGroupIconOne,
      @NonNull ImageView firstGroupIconTwo, @NonNull ImageView firstGroupIconThree,
      @NonNull Group secondGroup, @NonNull ImageView secondGroupIcon,
      @NonNull View secondGroupDivider, @NonNull ProgressBar loadingBar,
      @NonNull TextView loadingText, @NonNull Group thirdGroup, @NonNull View thirdGroupDivider,
      @NonNull Button actionButton, @NonNull NestedScrollView scrollView,
      @NonNull MaskedEditText maskedPhoneInput, @NonNull TextInputViewSnils snilsInput,
      @NonNull Guideline endGuideline, @NonNull AppCompatTextView toolbarTitle,
      @NonNull ImageView toolbarIcon, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.hintText = hintText;
    this.heroIcon = heroIcon;
    this.startGuideline = startGuideline;
    this.firstGroup = firstGroup;
    this.firstGroupLabel = firstGroupLabel;
    this.firstGroupIconOne = firstGroupIconOne;
    this.firstGroupIconTwo = firstGroupIconTwo;
    this.firstGroupIconThree = firstGroupIconThree;
    this.secondGroup = secondGroup;
    this.secondGroupIcon = secondGroupIcon;
    this.secondGroupDivider = secondGroupDivider;
    this.loadingBar = loadingBar;
    this.loadingText = loadingText;
    this.thirdGroup = thirdGroup;
    this.thirdGroupDivider = thirdGroupDivider;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.maskedPhoneInput = maskedPhoneInput;
    this.snilsInput = snilsInput;
    this.endGuideline = endGuideline;
    this.toolbarTitle = toolbarTitle;
    this.toolbarIcon = toolbarIcon;
    this.toolbarText = toolbarText;
  }

  /**
   * Returns the root from bind, narrowed to ConstraintLayout by covariant override so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferPensionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent,
    // because bind needs the layout's own root. parent is still passed so that layout parameters
    // can be built, and it may be null when attachToParent is false.
    View root = inflater.inflate(2131558960, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is added before bind runs, so it stays attached if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces from inflate as bind's NullPointerException.
    return bind(root);
  }

  /**
   * Looks up the ids in field order and stops at the first one that finds nothing. A found view of
   * the wrong class throws ClassCastException at its assignment instead of taking the break.
   */
  @NonNull
  public static FragmentTransferPensionStartBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that
    // failed.
    int id;
    missingId: {
      // Each step sets id before its lookup. For example, if firstButton is found but secondButton
      // is not, id holds secondButton's id when control leaves the block, and titleText and later
      // ids are never tried.
      id = 2131362520;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362531;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362945;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362946;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362950;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362951;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363401;
      ImageView heroIcon = ViewBindings.findChildViewById(rootView, id);
      if (heroIcon == null) {
        break missingId;
      }

      id = 2131363616;
      // The view under this id must be a Guideline, not just any View.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131363644;
      // Group is also a ConstraintLayout helper. firstGroup, secondGroup and thirdGroup are each
      // looked up by their own id and are required like any other view.
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = 2131363646;
      AppCompatTextView firstGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupLabel == null) {
        break missingId;
      }

      id = 2131363647;
      ImageView firstGroupIconOne = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupIconOne == null) {
        break missingId;
      }

      id = 2131364218;
      ImageView firstGroupIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupIconTwo == null) {
        break missingId;
      }

      id = 2131364219;
      ImageView firstGroupIconThree = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupIconThree == null) {
        break missingId;
      }

      id = 2131364721;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = 2131364722;
      ImageView secondGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupIcon == null) {
        break missingId;
      }

      id = 2131364723;
      View secondGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupDivider == null) {
        break missingId;
      }

      id = 2131364724;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131364727;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = 2131364902;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = 2131364903;
      View thirdGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroupDivider == null) {
        break missingId;
      }

      // The same numeric id backs secondaryButton and nextBtn in the other two bindings. Here it
      // must resolve to a Button under this root.
      id = 2131365038;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // This id is read from the id_2 class of the imported R, and the view must be an AndroidX
      // NestedScrollView.
      id = R.id_2.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366139;
      MaskedEditText maskedPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedPhoneInput == null) {
        break missingId;
      }

      id = 2131366142;
      TextInputViewSnils snilsInput = ViewBindings.findChildViewById(rootView, id);
      if (snilsInput == null) {
        break missingId;
      }

      id = 2131366183;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131366259;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = 2131366260;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // The last id also comes from the imported R's id_2 class, and the view found must be a
      // TextView. Reaching the return below means every lookup succeeded.
      id = R.id_2.title;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      // Arguments must keep the constructor's order, because neighbours such as the four TextViews
      // after secondButton share a type and a swap would still compile.
      return new FragmentTransferPensionStartBinding((ConstraintLayout) rootView, firstButton,
          secondButton, titleText, subtitleText, bodyText, hintText, heroIcon, startGuideline,
          firstGroup, firstGroupLabel, firstGroupIconOne, firstGroupIconTwo, firstGroupIconThree,
          secondGroup, secondGroupIcon, secondGroupDivider, loadingBar, loadingText, thirdGroup,
          thirdGroupDivider, actionButton, scrollView, maskedPhoneInput, snilsInput, endGuideline,
          toolbarTitle, toolbarIcon, toolbarText);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry form,
    // or throws Resources.NotFoundException if rootView's resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name. For an entry foo in package
    // app, it ends with app:id/foo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
