/*
 * Gives typed access to the views of one inflated layout whose root is a RelativeLayout, so
 * callers read public final fields instead of looking up ids themselves. A caller either uses
 * inflate, which inflates the layout and hands its root to bind, or calls bind directly on a root
 * it already has. bind looks up every required id under that root in a fixed order and calls the
 * private constructor only when all lookups succeed. The first id that finds no view ends the
 * lookups, and bind throws a NullPointerException whose message carries that id's resource name. A
 * built binding holds only final references and shares no state with other instances.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.payments.metadata.fields.textbox.TextboxMetadataFieldView;

/**
 * Instances come only from bind, because the constructor is private; every field is assigned once
 * there and stays non-null for the life of the object.
 */
public final class FragmentTransferPensionClientInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object that was passed to bind,
   * cast to RelativeLayout, so a layout whose root has another class fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * bind finds firstRow, secondRow and thirdRow each by its own id, and the same holds for the
   * icon and text fields named after them. Children are not reached through their row, and each
   * row is looked up before its children, so removing a row from the layout is reported under the
   * row's id.
   */
  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final ImageView firstRowIcon;

  @NonNull
  public final TextView firstRowTitle;

  @NonNull
  public final TextView firstRowSubtitle;

  @NonNull
  public final TextView firstRowValue;

  @NonNull
  public final TextView firstRowHint;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final ImageView secondRowIcon;

  @NonNull
  public final TextView secondRowTitle;

  @NonNull
  public final TextView secondRowSubtitle;

  @NonNull
  public final TextView secondRowValue;

  @NonNull
  public final TextView secondRowHint;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final ImageView thirdRowIcon;

  @NonNull
  public final TextView thirdRowTitle;

  /**
   * Typed as TextboxMetadataFieldView, so the view that bind finds under this id must be that
   * class or a subclass; any other class throws ClassCastException at the assignment.
   */
  @NonNull
  public final TextboxMetadataFieldView birthRegionNameText;

  @NonNull
  public final TextView inputFieldLabel;

  @NonNull
  public final TextView inputFieldHint;

  @NonNull
  public final TextView inputFieldError;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView buttonCaption;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView secondaryButtonCaption;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerNote;

  @NonNull
  public final TextView footerLink;

  @NonNull
  public final TextView footerHint;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView contentText;

  /**
   * This field and every field after it, through checkBoxParent, gets its id in bind by name from
   * the application's own R.id rather than as a numeric literal. The constructor takes these
   * fields last and in this same order.
   */
  @NonNull
  public final TextView birthCountryReadOnlyEt;

  @NonNull
  public final TextView birthCityReadOnlyEt;

  @NonNull
  public final TextView birthRegionReadOnlyEt;

  @NonNull
  public final FrameLayout birthCountryReadOnlyTil;

  @NonNull
  public final FrameLayout birthCityReadOnlyTil;

  @NonNull
  public final FrameLayout birthRegionReadOnlyTil;

  @NonNull
  public final TextView birthCountryButton;

  @NonNull
  public final TextView birthCityButton;

  @NonNull
  public final TextView birthRegionButton;

  @NonNull
  public final FrameLayout registrationAddressTil;

  @NonNull
  public final TextView noRegAddressText;

  @NonNull
  public final TextView changePersonalInfo;

  /**
   * Last constructor argument and last id checked in bind, so it is reported as missing only when
   * every earlier view was found.
   */
  @NonNull
  public final LinearLayout checkBoxParent;

  private FragmentTransferPensionClientInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull RelativeLayout firstRow, @NonNull ImageView firstRowIcon,
      @NonNull TextView firstRowTitle, @NonNull TextView firstRowSubtitle,
      @NonNull TextView firstRowValue, @NonNull TextView firstRowHint,
      @NonNull RelativeLayout secondRow, @NonNull ImageView secondRowIcon,
      @NonNull TextView secondRowTitle, @NonNull TextView secondRowSubtitle,
      @NonNull TextView secondRowValue, @NonNull TextView secondRowHint,
      @NonNull RelativeLayout thirdRow, @NonNull ImageView thirdRowIcon,
      @NonNull TextView thirdRowTitle, @NonNull TextboxMetadataFieldView birthRegionNameText,
      @NonNull TextView inputFieldLabel, @NonNull TextView inputFieldHint,
      @NonNull TextView inputFieldError, @NonNull Button nextBtn,
      @NonNull LinearLayout buttonContainer, @NonNull TextView buttonCaption,
      @NonNull Button secondaryButton, @NonNull TextView secondaryButtonCaption,
      @NonNull TextView footerTitle, @NonNull TextView footerText, @NonNull TextView footerNote,
      @NonNull TextView footerLink, @NonNull TextView footerHint, @NonNull ScrollView scrollView,
      @NonNull TextView contentTitle, @NonNull TextView contentText,
      @NonNull TextView birthCountryReadOnlyEt, @NonNull TextView birthCityReadOnlyEt, @NonNull TextView birthRegionReadOnlyEt, @NonNull FrameLayout birthCountryReadOnlyTil, @NonNull FrameLayout birthCityReadOnlyTil, @NonNull FrameLayout birthRegionReadOnlyTil, @NonNull TextView birthCountryButton, @NonNull TextView birthCityButton, @NonNull TextView birthRegionButton, @NonNull FrameLayout registrationAddressTil, @NonNull TextView noRegAddressText, @NonNull TextView changePersonalInfo, @NonNull LinearLayout checkBoxParent) {
    // Each assignment copies one argument into the field of the same name. A field added to the
    // class also needs a parameter and an assignment here, plus a lookup and an argument in bind;
    // an unassigned final field does not compile.
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstRow = firstRow;
    this.firstRowIcon = firstRowIcon;
    this.firstRowTitle = firstRowTitle;
    this.firstRowSubtitle = firstRowSubtitle;
    this.firstRowValue = firstRowValue;
    this.firstRowHint = firstRowHint;
    this.secondRow = secondRow;
    this.secondRowIcon = secondRowIcon;
    this.secondRowTitle = secondRowTitle;
    this.secondRowSubtitle = secondRowSubtitle;
    this.secondRowValue = secondRowValue;
    this.secondRowHint = secondRowHint;
    this.thirdRow = thirdRow;
    this.thirdRowIcon = thirdRowIcon;
    this.thirdRowTitle = thirdRowTitle;
    this.birthRegionNameText = birthRegionNameText;
    this.inputFieldLabel = inputFieldLabel;
    this.inputFieldHint = inputFieldHint;
    this.inputFieldError = inputFieldError;
    this.nextBtn = nextBtn;
    this.buttonContainer = buttonContainer;
    this.buttonCaption = buttonCaption;
    this.secondaryButton = secondaryButton;
    this.secondaryButtonCaption = secondaryButtonCaption;
    this.footerTitle = footerTitle;
    this.footerText = footerText;
    this.footerNote = footerNote;
    this.footerLink = footerLink;
    this.footerHint = footerHint;
    this.scrollView = scrollView;
    this.contentTitle = contentTitle;
    this.contentText = contentText;
    this.birthCountryReadOnlyEt = birthCountryReadOnlyEt;
    this.birthCityReadOnlyEt = birthCityReadOnlyEt;
    this.birthRegionReadOnlyEt = birthRegionReadOnlyEt;
    this.birthCountryReadOnlyTil = birthCountryReadOnlyTil;
    this.birthCityReadOnlyTil = birthCityReadOnlyTil;
    this.birthRegionReadOnlyTil = birthRegionReadOnlyTil;
    this.birthCountryButton = birthCountryButton;
    this.birthCityButton = birthCityButton;
    this.birthRegionButton = birthRegionButton;
    this.registrationAddressTil = registrationAddressTil;
    this.noRegAddressText = noRegAddressText;
    this.changePersonalInfo = changePersonalInfo;
    this.checkBoxParent = checkBoxParent;
  }

  /**
   * Returns the root that was passed to bind. The covariant override narrows ViewBinding.getRoot
   * to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and may attach it, then leaves all view lookup to bind. A missing view
   * therefore surfaces from this method as bind's NullPointerException.
   */
  @NonNull
  public static FragmentTransferPensionClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns the parent instead of the new root, and bind needs the
    // layout's own root. parent is still passed so the root's layout parameters can be built from
    // it, and parent may be null when attachToParent is false.
    View root = inflater.inflate(2131558958, parent, false);
    // Attaching by hand gives the same tree as inflating with attach set to true. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs. If a lookup then fails, the root stays
    // attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Expects the root of this layout. The root must be a RelativeLayout because of the cast before
   * the constructor call. Lookups run in field order. A view that is found but has the wrong class
   * throws ClassCastException at its assignment, not the missing-view exception.
   */
  @NonNull
  public static FragmentTransferPensionClientInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks out to the error path
    // below and skips the return. Only a pass in which every lookup succeeds reaches the
    // constructor.
    missingId: {
      // Each step sets id before its lookup, so the id read after a break is the one that failed.
      // For example, if checkBox is found but firstRow's lookup returns null, id holds firstRow's
      // id and no later id is tried.
      id = 2131361817;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic return type lets the result be assigned as a CheckBox, with the cast applied at
      // this assignment.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362320;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131362321;
      ImageView firstRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstRowIcon == null) {
        break missingId;
      }

      id = 2131362322;
      TextView firstRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstRowTitle == null) {
        break missingId;
      }

      id = 2131362323;
      TextView firstRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (firstRowSubtitle == null) {
        break missingId;
      }

      id = 2131362324;
      TextView firstRowValue = ViewBindings.findChildViewById(rootView, id);
      if (firstRowValue == null) {
        break missingId;
      }

      id = 2131362325;
      TextView firstRowHint = ViewBindings.findChildViewById(rootView, id);
      if (firstRowHint == null) {
        break missingId;
      }

      id = 2131362326;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131362327;
      ImageView secondRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondRowIcon == null) {
        break missingId;
      }

      id = 2131362328;
      TextView secondRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondRowTitle == null) {
        break missingId;
      }

      id = 2131362329;
      TextView secondRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondRowSubtitle == null) {
        break missingId;
      }

      id = 2131362330;
      TextView secondRowValue = ViewBindings.findChildViewById(rootView, id);
      if (secondRowValue == null) {
        break missingId;
      }

      id = 2131362331;
      TextView secondRowHint = ViewBindings.findChildViewById(rootView, id);
      if (secondRowHint == null) {
        break missingId;
      }

      id = 2131362332;
      RelativeLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131362333;
      ImageView thirdRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowIcon == null) {
        break missingId;
      }

      id = 2131362334;
      TextView thirdRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowTitle == null) {
        break missingId;
      }

      id = 2131362335;
      // If the view under this id is not a TextboxMetadataFieldView, this line throws
      // ClassCastException rather than taking the break.
      TextboxMetadataFieldView birthRegionNameText = ViewBindings.findChildViewById(rootView, id);
      if (birthRegionNameText == null) {
        break missingId;
      }

      id = 2131362336;
      TextView inputFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLabel == null) {
        break missingId;
      }

      id = 2131362337;
      TextView inputFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldHint == null) {
        break missingId;
      }

      id = 2131362338;
      TextView inputFieldError = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldError == null) {
        break missingId;
      }

      id = 2131362811;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = 2131362938;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131363766;
      TextView buttonCaption = ViewBindings.findChildViewById(rootView, id);
      if (buttonCaption == null) {
        break missingId;
      }

      // The same numeric id is looked up for nextBtn in FragmentTransferPensionPfrSelectionBinding
      // and for actionButton in FragmentTransferPensionStartBinding. Each lookup searches only
      // under its own rootView, so the field a view lands in depends on which layout was bound.
      id = 2131365038;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131365056;
      TextView secondaryButtonCaption = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonCaption == null) {
        break missingId;
      }

      id = 2131365265;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = 2131365275;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365401;
      TextView footerNote = ViewBindings.findChildViewById(rootView, id);
      if (footerNote == null) {
        break missingId;
      }

      id = 2131365721;
      TextView footerLink = ViewBindings.findChildViewById(rootView, id);
      if (footerLink == null) {
        break missingId;
      }

      id = 2131365722;
      TextView footerHint = ViewBindings.findChildViewById(rootView, id);
      if (footerHint == null) {
        break missingId;
      }

      // This id is read from the id_2 class of the imported R rather than written as a literal.
      // The view found under it must be a ScrollView.
      id = R.id_2.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366139;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = 2131366605;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // From here on, ids are taken by name from the application's R.id, so they always match that
      // class's current values.
      id = ru.lantero.Prometheus.R.id.birth_country_read_only_et;
      TextView birthCountryReadOnlyEt = ViewBindings.findChildViewById(rootView, id);
      if (birthCountryReadOnlyEt == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_city_read_only_et;
      TextView birthCityReadOnlyEt = ViewBindings.findChildViewById(rootView, id);
      if (birthCityReadOnlyEt == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_region_read_only_et;
      TextView birthRegionReadOnlyEt = ViewBindings.findChildViewById(rootView, id);
      if (birthRegionReadOnlyEt == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_country_read_only_til;
      FrameLayout birthCountryReadOnlyTil = ViewBindings.findChildViewById(rootView, id);
      if (birthCountryReadOnlyTil == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_city_read_only_til;
      FrameLayout birthCityReadOnlyTil = ViewBindings.findChildViewById(rootView, id);
      if (birthCityReadOnlyTil == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_region_read_only_til;
      FrameLayout birthRegionReadOnlyTil = ViewBindings.findChildViewById(rootView, id);
      if (birthRegionReadOnlyTil == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_country_button;
      TextView birthCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (birthCountryButton == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_city_button;
      TextView birthCityButton = ViewBindings.findChildViewById(rootView, id);
      if (birthCityButton == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.birth_region_button;
      TextView birthRegionButton = ViewBindings.findChildViewById(rootView, id);
      if (birthRegionButton == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.registration_address_til;
      FrameLayout registrationAddressTil = ViewBindings.findChildViewById(rootView, id);
      if (registrationAddressTil == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.no_reg_address_text;
      TextView noRegAddressText = ViewBindings.findChildViewById(rootView, id);
      if (noRegAddressText == null) {
        break missingId;
      }

      id = ru.lantero.Prometheus.R.id.change_personal_info;
      TextView changePersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (changePersonalInfo == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below means that all lookups
      // succeeded.
      id = ru.lantero.Prometheus.R.id.check_box_parent;
      LinearLayout checkBoxParent = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxParent == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, and a different root class throws
      // ClassCastException here even after every lookup has succeeded. Arguments must follow the
      // constructor's parameter order, because many neighbours share the TextView type and a swap
      // would still compile.
      return new FragmentTransferPensionClientInfoBinding((RelativeLayout) rootView, checkBox,
          firstRow, firstRowIcon, firstRowTitle, firstRowSubtitle, firstRowValue, firstRowHint,
          secondRow, secondRowIcon, secondRowTitle, secondRowSubtitle, secondRowValue, secondRowHint,
          thirdRow, thirdRowIcon, thirdRowTitle, birthRegionNameText, inputFieldLabel, inputFieldHint,
          inputFieldError, nextBtn, buttonContainer, buttonCaption, secondaryButton,
          secondaryButtonCaption, footerTitle, footerText, footerNote, footerLink, footerHint,
          scrollView, contentTitle, contentText,
          birthCountryReadOnlyEt, birthCityReadOnlyEt, birthRegionReadOnlyEt, birthCountryReadOnlyTil, birthCityReadOnlyTil, birthRegionReadOnlyTil, birthCountryButton, birthCityButton, birthRegionButton, registrationAddressTil, noRegAddressText, changePersonalInfo, checkBoxParent);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message. It throws Resources.NotFoundException instead if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix and the resolved name. For a view entry foo in package app,
    // it ends with app:id/foo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
