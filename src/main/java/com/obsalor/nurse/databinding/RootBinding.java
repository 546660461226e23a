/*
 * Abstract data-binding class for the root layout. It exposes the layout's two ConstraintLayouts
 * and two included child bindings as final fields, and keeps the bound MainActivity in a bindable
 * field whose setter the concrete subclass supplies. Every static inflate and bind factory ends in
 * ViewDataBinding's internal inflate or bind with R.layout.root. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.R;
import com.obsalor.nurse.app.MainActivity;

public abstract class RootBinding extends ViewDataBinding {
  @Bindable
  protected MainActivity mActivity;

  public final ConstraintLayout main;

  public final NetworkStateBinding netState;

  public final ConstraintLayout root;

  public final WarningBinding warningBinding;

  /**
   * Each included binding is passed to setContainedBinding right after it is assigned, which links
   * it to this parent binding.
   */
  protected RootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout main, NetworkStateBinding netState, ConstraintLayout root,
      WarningBinding warningBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.netState = netState;
    setContainedBinding(this.netState);
    this.root = root;
    this.warningBinding = warningBinding;
    setContainedBinding(this.warningBinding);
  }

  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RootBinding>inflateInternal(inflater, R.layout.root, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RootBinding>inflateInternal(inflater, R.layout.root, null, false, component);
  }

  @NonNull
  public static RootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast to RootBinding assumes the view is the root of an R.layout.root inflation.
   */
  @Deprecated
  public static RootBinding bind(@NonNull View view, @Nullable Object component) {
    return (RootBinding)bind(component, view, R.layout.root);
  }
}
