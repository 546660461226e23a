/*
 * Declares the holder for one row of R.layout.alert_log_item: nine view references and a bindable
 * AlertLog. The subclass supplies the views and implements setAlertLog, which shows the entry's
 * time and type strings. The inflate and bind factories pass the default component when none is
 * given. They delegate to ViewDataBinding.inflateInternal or bind with R.layout.alert_log_item.
 * The three-argument inflate lets a list adapter inflate rows with a parent without attaching
 * them.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.AlertLog;

public abstract class AlertLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertNo;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final TextView alertType;

  @NonNull
  public final View column1;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View tabBottom;

  @NonNull
  public final View tabCenter;

  @NonNull
  public final View tabLeft;

  @NonNull
  public final View tabRight;

  /**
   * The entry this row displays; it may be null, which leaves the row's time and type text empty
   * of values.
   */
  @Bindable
  protected AlertLog mAlertLog;

  /**
   * The subclass passes the views in this exact parameter order, matched by its casts.
   */
  protected AlertLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertNo, TextView alertTime, TextView alertType, View column1, Guideline guideline,
      View tabBottom, View tabCenter, View tabLeft, View tabRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertNo = alertNo;
    this.alertTime = alertTime;
    this.alertType = alertType;
    this.column1 = column1;
    this.guideline = guideline;
    this.tabBottom = tabBottom;
    this.tabCenter = tabCenter;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
  }

  /**
   * Implementations store the entry and schedule a rebind; the row's text reflects the entry only
   * as of the latest set or invalidate.
   */
  public abstract void setAlertLog(@Nullable AlertLog alertLog);

  @Nullable
  public AlertLog getAlertLog() {
    return mAlertLog;
  }

  @NonNull
  public static AlertLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Passing attachToRoot false with a parent lets a list
    // create a row without attaching it yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false leaves it detached for the caller to place.
    return ViewDataBinding.<AlertLogItemBinding>inflateInternal(inflater, R.layout.alert_log_item, root, attachToRoot, component);
  }

  @NonNull
  public static AlertLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, producing a detached row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false give a standalone tree from R.layout.alert_log_item.
    return ViewDataBinding.<AlertLogItemBinding>inflateInternal(inflater, R.layout.alert_log_item, null, false, component);
  }

  @NonNull
  public static AlertLogItemBinding bind(@NonNull View view) {
    // Wraps an already-inflated row using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.alert_log_item for the cast to hold.
    return (AlertLogItemBinding)bind(component, view, R.layout.alert_log_item);
  }
}
