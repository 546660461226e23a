/*
 * Declares the typed handle for the tower_item layout: it exposes imageView5 and storeyTxt and a
 * bindable Tower, and leaves setTower to the subclass that writes the label. Instances come from
 * the inflate overloads, which inflate the layout, or from bind, which wraps a view that is
 * already inflated. The overloads without a component use DataBindingUtil's default component and
 * then reach ViewDataBinding's shared logic with R.layout.tower_item.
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
import com.obsalor.nurse.monitor.Community;

public abstract class TowerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView storeyTxt;

  /**
   * Holds the Tower last passed to setTower; getTower returns it unchanged, and it is null until
   * one is set.
   */
  @Bindable
  protected Community.Tower mTower;

  protected TowerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView5, TextView storeyTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.storeyTxt = storeyTxt;
  }

  public abstract void setTower(@Nullable Community.Tower tower);

  @Nullable
  public Community.Tower getTower() {
    return mTower;
  }

  @NonNull
  public static TowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent is only used for layout parameters, and the caller adds
    // the view itself.
    return ViewDataBinding.<TowerItemBinding>inflateInternal(inflater, R.layout.tower_item, root, attachToRoot, component);
  }

  @NonNull
  public static TowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TowerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TowerItemBinding>inflateInternal(inflater, R.layout.tower_item, null, false, component);
  }

  public static TowerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TowerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tower_item, the layout id passed to bind.
    return (TowerItemBinding)bind(component, view, R.layout.tower_item);
  }
}
