/*
 * Exposes the network_state layout's close and network icons, its root ConstraintLayout and its
 * text as typed fields, with two observable variables: an ObservableInt state and an
 * ObservableBoolean visible. The setters are abstract and the getters return the stored holders.
 * Static factories inflate or bind R.layout.network_state with the default component unless one is
 * passed.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.R;

public abstract class NetworkStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView netClose;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ConstraintLayout networkRoot;

  @NonNull
  public final TextView networkText;

  /**
   * Kept as observable holders, so whoever sets them shares the same instance and later value
   * changes live in the holder rather than in this field.
   */
  @Bindable
  protected ObservableInt mState;

  @Bindable
  protected ObservableBoolean mVisible;

  protected NetworkStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView netClose, ImageView networkIcon, ConstraintLayout networkRoot,
      TextView networkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.netClose = netClose;
    this.networkIcon = networkIcon;
    this.networkRoot = networkRoot;
    this.networkText = networkText;
  }

  /**
   * Null is allowed by the annotation, and the getter then returns null.
   */
  public abstract void setState(@Nullable ObservableInt state);

  @Nullable
  public ObservableInt getState() {
    return mState;
  }

  public abstract void setVisible(@Nullable ObservableBoolean visible);

  @Nullable
  public ObservableBoolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static NetworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; with attachToRoot false the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NetworkStateBinding>inflateInternal(inflater, R.layout.network_state, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns a detached root.
    return ViewDataBinding.<NetworkStateBinding>inflateInternal(inflater, R.layout.network_state, null, false, component);
  }

  public static NetworkStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to R.layout.network_state.
    return (NetworkStateBinding)bind(component, view, R.layout.network_state);
  }
}
