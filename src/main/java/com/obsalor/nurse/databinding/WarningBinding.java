/*
 * Declares the typed handle for the warning layout: seven views (two images and five text views)
 * and a bindable DeviceModel named mgr, with setMgr left to the subclass that fills the texts.
 * Instances come from the inflate overloads or from bind on a view that is already inflated. The
 * overloads without a component use DataBindingUtil's default component, and all of them reach
 * ViewDataBinding's shared logic with R.layout.warning. The fields are final and set once by the
 * constructor, in the order the subclass passes the views.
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
import com.obsalor.nurse.monitor.DeviceModel;

public abstract class WarningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView warningClose;

  @NonNull
  public final TextView warningEnd;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningOldie;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView warningTime;

  @NonNull
  public final TextView warningType;

  /**
   * Holds the DeviceModel last passed to setMgr; getMgr returns it unchanged, and it is null until
   * one is set.
   */
  @Bindable
  protected DeviceModel mMgr;

  protected WarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView warningClose, TextView warningEnd, ImageView warningIcon, TextView warningOldie,
      TextView warningText, TextView warningTime, TextView warningType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningClose = warningClose;
    this.warningEnd = warningEnd;
    this.warningIcon = warningIcon;
    this.warningOldie = warningOldie;
    this.warningText = warningText;
    this.warningTime = warningTime;
    this.warningType = warningType;
  }

  /**
   * A subclass stores the model and requests a rebind, after which the warning texts are read from
   * it.
   */
  public abstract void setMgr(@Nullable DeviceModel mgr);

  @Nullable
  public DeviceModel getMgr() {
    return mMgr;
  }

  @NonNull
  public static WarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type; the layout id decides which layout is inflated.
    return ViewDataBinding.<WarningBinding>inflateInternal(inflater, R.layout.warning, root, attachToRoot, component);
  }

  @NonNull
  public static WarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WarningBinding>inflateInternal(inflater, R.layout.warning, null, false, component);
  }

  public static WarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (WarningBinding)bind(component, view, R.layout.warning);
  }
}
