/*
 * Abstract binding for the night layout: it holds the layout's ConstraintLayout root and a Daily
 * variable, and the concrete subclass supplies setDaily. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.night, using the default binding
 * component unless one is passed in.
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
import com.obsalor.nurse.monitor.Daily;

public abstract class NightBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout nightRoot;

  /**
   * Read through getDaily and set only by the subclass's setDaily, so it is null until that runs.
   */
  @Bindable
  protected Daily mDaily;

  protected NightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout nightRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nightRoot = nightRoot;
  }

  public abstract void setDaily(@Nullable Daily Daily);

  @Nullable
  public Daily getDaily() {
    return mDaily;
  }

  @NonNull
  public static NightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NightBinding>inflateInternal(inflater, R.layout.night, root, attachToRoot, component);
  }

  @NonNull
  public static NightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent means the view is returned unattached.
    return ViewDataBinding.<NightBinding>inflateInternal(inflater, R.layout.night, null, false, component);
  }

  public static NightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated night layout.
    return (NightBinding)bind(component, view, R.layout.night);
  }
}
