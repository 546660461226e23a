/*
 * Declares the typed handle for the storey_item layout: it exposes the storeyTxt text view and a
 * bindable Storey, and leaves setStorey to the subclass that writes the label. Callers get an
 * instance by inflating the layout with one of the inflate overloads or by binding an already
 * inflated view. The overloads without a component pass DataBindingUtil's default component, and
 * all of them reach ViewDataBinding's shared inflate or bind logic with R.layout.storey_item.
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
import com.obsalor.nurse.monitor.Community;

public abstract class StoreyItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView storeyTxt;

  /**
   * Holds the Storey last passed to setStorey; getStorey returns it unchanged, and it is null
   * until one is set.
   */
  @Bindable
  protected Community.Tower.Storey mStorey;

  protected StoreyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView storeyTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeyTxt = storeyTxt;
  }

  public abstract void setStorey(@Nullable Community.Tower.Storey storey);

  @Nullable
  public Community.Tower.Storey getStorey() {
    return mStorey;
  }

  @NonNull
  public static StoreyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreyItemBinding>inflateInternal(inflater, R.layout.storey_item, root, attachToRoot, component);
  }

  @NonNull
  public static StoreyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the new view is not attached anywhere.
    return ViewDataBinding.<StoreyItemBinding>inflateInternal(inflater, R.layout.storey_item, null, false, component);
  }

  public static StoreyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from storey_item, the layout id passed to bind.
    return (StoreyItemBinding)bind(component, view, R.layout.storey_item);
  }
}
