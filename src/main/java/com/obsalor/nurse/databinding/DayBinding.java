/*
 * Gives typed access to the day layout, which here exposes only its root ConstraintLayout, and
 * holds one bindable Daily that a concrete subclass sets. Its inflate and bind overloads follow
 * the same pattern as the other bindings: the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on, and the others call inflateInternal or bind with
 * R.layout.day.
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

public abstract class DayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dayRoot;

  /**
   * Holds the last Daily given to setDaily and is returned by getDaily; it may be null.
   */
  @Bindable
  protected Daily mDaily;

  /**
   * _localFieldCount goes to ViewDataBinding; the subclass passes 1, for its single Daily slot.
   */
  protected DayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dayRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayRoot = dayRoot;
  }

  public abstract void setDaily(@Nullable Daily daily);

  @Nullable
  public Daily getDaily() {
    return mDaily;
  }

  @NonNull
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayBinding>inflateInternal(inflater, R.layout.day, root, attachToRoot, component);
  }

  @NonNull
  public static DayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view comes back unattached, with no parent root, so the caller must place it in a view
    // hierarchy.
    return ViewDataBinding.<DayBinding>inflateInternal(inflater, R.layout.day, null, false, component);
  }

  public static DayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.day producing a DayBinding.
    return (DayBinding)bind(component, view, R.layout.day);
  }
}
