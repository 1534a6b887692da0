package androidx.databinding;

import app.binding.image.UserAvatarBindings;

/**
 * The binding component of this app. Its one binding adapter holder with instance methods is the
 * companion of UserAvatarBindings, which the bindings reach through getCompanion().
 */
public interface DataBindingComponent {
  UserAvatarBindings.Companion getCompanion();
}
