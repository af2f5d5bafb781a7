/*
 * Turns an already inflated view tree with a RelativeLayout root into one object that holds
 * seventeen child views and one nested binding for a placeholder subtree. The class offers only
 * bind, so callers inflate the layout themselves and pass in its root. bind looks up every child
 * in a fixed order, and the first absent one aborts the call with a NullPointerException naming
 * that id, so a returned binding has every field filled. The three plain View fields are read
 * without a cast, so any view class is accepted at those ids, while the other children must match
 * their declared classes.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.stories.progress.StoriesProgressView;
import ru.ralveno.ui.widgets.buttons.ButtonView;

/**
 * Fields match the lookups one to one, and the constructor parameters must stay in the same order
 * as the arguments bind passes; many parameters share a type, so a swap would still compile but
 * would wire the wrong view to a field.
 */
public final class FragmentStoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final PlaceholderStoryBinding placeholderStory;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final View dividerView3;

  @NonNull
  public final StoriesProgressView progressView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final WebView webView2;

  private FragmentStoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull View dividerView,
      @NonNull ButtonView buttonView, @NonNull ImageView imageView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView textView,
      @NonNull WebView webView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull PlaceholderStoryBinding placeholderStory, @NonNull View dividerView2,
      @NonNull LinearLayout linearLayout2, @NonNull View dividerView3,
      @NonNull StoriesProgressView progressView, @NonNull TextView textView4,
      @NonNull WebView webView2) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.dividerView = dividerView;
    this.buttonView = buttonView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.textView = textView;
    this.webView = webView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.placeholderStory = placeholderStory;
    this.dividerView2 = dividerView2;
    this.linearLayout2 = linearLayout2;
    this.dividerView3 = dividerView3;
    this.progressView = progressView;
    this.textView4 = textView4;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which view is reported when several are absent,
    // because each break skips every lookup after it and only the first gap is seen.
    missingId: {
      id = 2131361952;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362219;
      // No cast is applied, so the view at this id may be of any class; only its presence is
      // checked.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362530;
      ButtonView buttonView = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131363035;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This id is read from the imported R class instead of being written as a number, but it
      // still goes through the same null check and error path as the literal ids.
      id = R.id.content;
      RelativeLayout containerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131363162;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363164;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131363211;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363238;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364055;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131364147;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131364639;
      // The placeholder is first found as a plain View and checked for null, and only then handed
      // to PlaceholderStoryBinding.bind, which resolves that subtree into the nested binding
      // stored in placeholderStory.
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }
      PlaceholderStoryBinding placeholderStory = PlaceholderStoryBinding.bind(placeholderView);

      id = 2131365045;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = 2131365235;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131365293;
      View dividerView3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView3 == null) {
        break missingId;
      }

      id = 2131366250;
      // The view at this id must be a StoriesProgressView; a different class there ends in
      // ClassCastException instead of the missing-view message.
      StoriesProgressView progressView =
          (StoriesProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131367021;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131367231;
      WebView webView2 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup succeeds, so a layout
      // with the wrong root type fails here with ClassCastException even when all children exist.
      return new FragmentStoriesBinding((RelativeLayout) rootView, linearLayout, dividerView,
          buttonView, imageView, containerLayout, textView, webView, textView2, textView3,
          imageView2, imageView3, placeholderStory, dividerView2, linearLayout2, dividerView3,
          progressView, textView4, webView2);
    }
    // For example, if the second web view is absent, the seventeen earlier lookups pass, the
    // eighteenth breaks, and id still holds its value, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
