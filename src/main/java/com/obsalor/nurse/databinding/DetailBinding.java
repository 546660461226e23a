/*
 * Gives typed access to the views of the detail layout: a close icon, a title with a line under
 * it, and pairs of key and value TextViews for fields such as name, age, room and phone. It holds
 * one bindable Device, which a concrete subclass sets through setDevice. The inflate overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the overloads that call
 * inflateInternal with R.layout.detail, and bind casts the binding found for an existing view.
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
import com.obsalor.nurse.monitor.Device;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView keyAge;

  @NonNull
  public final TextView keyArea;

  @NonNull
  public final TextView keyContact;

  @NonNull
  public final TextView keyDesc;

  @NonNull
  public final TextView keyDeviceId;

  @NonNull
  public final TextView keyFloor;

  @NonNull
  public final TextView keyGender;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final TextView keyPhone;

  @NonNull
  public final TextView keyRoom;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView valueAge;

  @NonNull
  public final TextView valueArea;

  @NonNull
  public final TextView valueContact;

  @NonNull
  public final TextView valueDesc;

  @NonNull
  public final TextView valueDeviceId;

  @NonNull
  public final TextView valueFloor;

  @NonNull
  public final TextView valueGender;

  @NonNull
  public final TextView valueName;

  @NonNull
  public final TextView valuePhone;

  @NonNull
  public final TextView valueRoom;

  /**
   * Holds the last Device passed to setDevice and is returned unchanged by getDevice; it may be
   * null.
   */
  @Bindable
  protected Device mDevice;

  /**
   * Each view is stored by position, so a subclass must pass them in exactly this order, with
   * close first and then the key fields, title, titleLine and value fields. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView keyAge, TextView keyArea, TextView keyContact, TextView keyDesc,
      TextView keyDeviceId, TextView keyFloor, TextView keyGender, TextView keyName,
      TextView keyPhone, TextView keyRoom, TextView title, View titleLine, TextView valueAge,
      TextView valueArea, TextView valueContact, TextView valueDesc, TextView valueDeviceId,
      TextView valueFloor, TextView valueGender, TextView valueName, TextView valuePhone,
      TextView valueRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.keyAge = keyAge;
    this.keyArea = keyArea;
    this.keyContact = keyContact;
    this.keyDesc = keyDesc;
    this.keyDeviceId = keyDeviceId;
    this.keyFloor = keyFloor;
    this.keyGender = keyGender;
    this.keyName = keyName;
    this.keyPhone = keyPhone;
    this.keyRoom = keyRoom;
    this.title = title;
    this.titleLine = titleLine;
    this.valueAge = valueAge;
    this.valueArea = valueArea;
    this.valueContact = valueContact;
    this.valueDesc = valueDesc;
    this.valueDeviceId = valueDeviceId;
    this.valueFloor = valueFloor;
    this.valueGender = valueGender;
    this.valueName = valueName;
    this.valuePhone = valuePhone;
    this.valueRoom = valueRoom;
  }

  /**
   * A subclass decides whether setting a Device also schedules a refresh of the value views.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root is allowed, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.detail decides which binding comes back, which is what lets the result be typed as
    // DetailBinding.
    return ViewDataBinding.<DetailBinding>inflateInternal(inflater, R.layout.detail, root, attachToRoot, component);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and not attached, so the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<DetailBinding>inflateInternal(inflater, R.layout.detail, null, false, component);
  }

  public static DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for R.layout.detail on this view, and the cast depends on that
    // layout id.
    return (DetailBinding)bind(component, view, R.layout.detail);
  }
}
