/*
 * Declares the seven views of the login layout, one of them the binding of an included password
 * layout, along with the Login variable and the static factories for the login layout. The
 * constructor stores the views in the order its subclass passes them and links the included
 * password binding to this one. inflate creates the layout with its binding, bind wraps an already
 * inflated view, and the overloads without a component use DataBindingUtil's default component.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obsalor.nurse.R;
import com.obsalor.nurse.login.Login;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loginWelcome;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * A binding of its own rather than a view, because the password part comes from an included
   * layout.
   */
  @NonNull
  public final PasswordBinding pwdLayout;

  @NonNull
  public final TextInputLayout userLayout;

  @NonNull
  public final TextInputEditText username;

  @Bindable
  protected Login mLogin;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, ImageView icon, TextView loginWelcome, ImageView phoneIcon,
      PasswordBinding pwdLayout, TextInputLayout userLayout, TextInputEditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.icon = icon;
    this.loginWelcome = loginWelcome;
    this.phoneIcon = phoneIcon;
    this.pwdLayout = pwdLayout;
    // Registers this binding as the container of the included binding, so the password binding is
    // rebound as part of this one.
    setContainedBinding(this.pwdLayout);
    this.userLayout = userLayout;
    this.username = username;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty so the username text is
   * refreshed.
   */
  public abstract void setLogin(@Nullable Login login);

  @Nullable
  public Login getLogin() {
    return mLogin;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view unattached.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginBinding)bind(component, view, R.layout.login);
  }
}
