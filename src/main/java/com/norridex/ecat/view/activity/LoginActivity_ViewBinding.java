/*
 * Connects LoginActivity's view fields to the layout by id. The one-argument constructor searches
 * the activity's decor view. findRequiredViewAsType throws when an id is missing or has the wrong
 * view type, and the description string names the field in that error. unbind nulls every bound
 * field and can run only once.
 */
package com.norridex.ecat.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.ecat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the root for
    // every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mUsernameET = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'mUsernameET'", EditText.class);
    target.mPasswordET = Utils.findRequiredViewAsType(source, R.id.editText_dialog_password, "field 'mPasswordET'", EditText.class);
    target.mInvalidET = Utils.findRequiredViewAsType(source, R.id.textView_invalid_password, "field 'mInvalidET'", TextView.class);
    target.forgotPassTV = Utils.findRequiredViewAsType(source, R.id.textView_forgot, "field 'forgotPassTV'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", Button.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.imageView_copia_logo, "field 'logoImage'", ImageView.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button, "field 'buttonLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.mUsernameET = null;
    target.mPasswordET = null;
    target.mInvalidET = null;
    target.forgotPassTV = null;
    target.tvVersion = null;
    target.tvSignUp = null;
    target.logoImage = null;
    target.buttonLogin = null;
  }
}
