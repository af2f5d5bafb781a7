/*
 * Gives typed access to a layout with a ConstraintLayout root, a required ImageView and a
 * LottieAnimationView. inflate builds the tree with parent's layout params, optionally attaches
 * it, and passes it to bind. bind looks up typing_icon, then typing_animation, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.ralveno.chat.R;

public final class ItemChatTypingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final LottieAnimationView typingAnimation;

  public final ImageView typingIcon;

  /**
   * Parameter order differs from field order, and bind passes arguments in this order. The root
   * view is supplied twice, once as rootView and once as container.
   */
  private ItemChatTypingBinding(ConstraintLayout rootView, ImageView typingIcon,
      ConstraintLayout container, LottieAnimationView typingAnimation) {
    this.rootView = rootView;
    this.container = container;
    this.typingAnimation = typingAnimation;
    this.typingIcon = typingIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatTypingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_typing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatTypingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ChatId.typing_icon;
      ImageView typingIcon = ViewBindings.findChildViewById(rootView, id);
      if (typingIcon == null) {
        break missingId;
      }
      // container is the root view itself, cast after the icon lookup. So a missing typing_icon is
      // reported before a root of the wrong type can raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ChatId.typing_animation;
      LottieAnimationView typingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (typingAnimation == null) {
        break missingId;
      }

      return new ItemChatTypingBinding((ConstraintLayout) rootView, typingIcon, container,
          typingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
