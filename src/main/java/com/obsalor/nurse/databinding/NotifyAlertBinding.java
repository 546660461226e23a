/*
 * Abstract binding for the notify_alert layout, exposing its title text and two buttons plus an
 * ObservableBoolean show variable whose setter the subclass supplies. The static inflate and bind
 * overloads all reach ViewDataBinding with R.layout.notify_alert, using the default binding
 * component unless one is passed in.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.R;

public abstract class NotifyAlertBinding extends ViewDataBinding {
  /**
   * These fields are filled once in the constructor from views the subclass has already located.
   * They are final and are annotated never null.
   */
  @NonNull
  public final Button notifyClose;

  @NonNull
  public final Button notifyOpen;

  @NonNull
  public final TextView notifyTitle;

  /**
   * Null until setShow runs; getShow returns whatever was last set.
   */
  @Bindable
  protected ObservableBoolean mShow;

  protected NotifyAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button notifyClose, Button notifyOpen, TextView notifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notifyClose = notifyClose;
    this.notifyOpen = notifyOpen;
    this.notifyTitle = notifyTitle;
  }

  public abstract void setShow(@Nullable ObservableBoolean Show);

  @Nullable
  public ObservableBoolean getShow() {
    return mShow;
  }

  @NonNull
  public static NotifyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives layout parameters, and attachToRoot also adds the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotifyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotifyAlertBinding>inflateInternal(inflater, R.layout.notify_alert, root, attachToRoot, component);
  }

  @NonNull
  public static NotifyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotifyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<NotifyAlertBinding>inflateInternal(inflater, R.layout.notify_alert, null, false, component);
  }

  public static NotifyAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotifyAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a notify_alert layout.
    return (NotifyAlertBinding)bind(component, view, R.layout.notify_alert);
  }
}
