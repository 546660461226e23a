/*
 * Exposes the network_exception layout's message text and icon as typed fields, holds two nullable
 * Boolean variables (visible, showRefresh) and offers static factories that inflate or bind that
 * layout. Setters are abstract so the subclass decides how a change triggers a rebind; getters
 * return the stored values, which may be null.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.R;

public abstract class NetworkExceptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView msg;

  @NonNull
  public final ImageView nebIcon;

  /**
   * Boxed, so null is possible; the implementation unboxes it to false.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mShowRefresh;

  protected NetworkExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msg, ImageView nebIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.nebIcon = nebIcon;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setShowRefresh(@Nullable Boolean showRefresh);

  @Nullable
  public Boolean getShowRefresh() {
    return mShowRefresh;
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static NetworkExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NetworkExceptionBinding>inflateInternal(inflater, R.layout.network_exception, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns a detached root.
    return ViewDataBinding.<NetworkExceptionBinding>inflateInternal(inflater, R.layout.network_exception, null, false, component);
  }

  public static NetworkExceptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkExceptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to R.layout.network_exception.
    return (NetworkExceptionBinding)bind(component, view, R.layout.network_exception);
  }
}
