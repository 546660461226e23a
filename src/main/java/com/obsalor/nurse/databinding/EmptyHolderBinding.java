/*
 * Declares the text view and adapter variable of the empty_holder layout and the static ways to
 * obtain its binding. The inflate overloads create the layout together with its binding, while
 * bind wraps a view that was already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that take one.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.AlertAdapter;

public abstract class EmptyHolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyContent;

  /**
   * Holds the adapter whose empty text is shown; it is written only through setAdpater in the
   * subclass, which also marks the binding dirty.
   */
  @Bindable
  protected AlertAdapter mAdpater;

  protected EmptyHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContent = emptyContent;
  }

  public abstract void setAdpater(@Nullable AlertAdapter adpater);

  @Nullable
  public AlertAdapter getAdpater() {
    return mAdpater;
  }

  @NonNull
  public static EmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyHolderBinding>inflateInternal(inflater, R.layout.empty_holder, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated view is attached to nothing until the caller
    // adds it.
    return ViewDataBinding.<EmptyHolderBinding>inflateInternal(inflater, R.layout.empty_holder, null, false, component);
  }

  public static EmptyHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the result is cast to this type.
    return (EmptyHolderBinding)bind(component, view, R.layout.empty_holder);
  }
}
