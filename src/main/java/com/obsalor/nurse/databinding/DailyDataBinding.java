/*
 * Gives typed access to the views of the daily_data layout and holds the two model objects that
 * layout shows, an Elderly and a Daily, whose setters a concrete subclass must implement. Each
 * view is handed over once through the constructor and kept in a final field. The inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the overloads
 * that call inflateInternal with R.layout.daily_data. The bind overloads wrap a view that already
 * exists and cast the result to this type.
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
import com.obsalor.nurse.monitor.Daily;
import com.obsalor.nurse.monitor.Elderly;

public abstract class DailyDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView call;

  @NonNull
  public final TextView callCount;

  @NonNull
  public final TextView daiTitle;

  @NonNull
  public final View dayGroup;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final TextView dayTime;

  @NonNull
  public final TextView nightCall;

  @NonNull
  public final View nightGroup;

  @NonNull
  public final ImageView nightIcon;

  @NonNull
  public final TextView nightOnbed;

  @NonNull
  public final TextView nightTime;

  @NonNull
  public final TextView nightTitle;

  @NonNull
  public final TextView onbed;

  @NonNull
  public final TextView onbedTime;

  @NonNull
  public final TextView outofbed;

  @NonNull
  public final ImageView qs;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView toast;

  @NonNull
  public final ImageView toastClose;

  @NonNull
  public final TextView urgent;

  @NonNull
  public final TextView urgentCount;

  /**
   * Holds the last Elderly passed to setOldie and is returned unchanged by getOldie; it may be
   * null.
   */
  @Bindable
  protected Elderly mOldie;

  /**
   * Holds the last Daily passed to setDaily and is what the subclass reads when it refreshes text;
   * it may be null.
   */
  @Bindable
  protected Daily mDaily;

  /**
   * Views are stored by position, so a subclass must pass them in exactly this parameter order.
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 2, which matches the
   * two slots its onFieldChange handles.
   */
  protected DailyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView call, TextView callCount, TextView daiTitle, View dayGroup, ImageView dayIcon,
      TextView dayTime, TextView nightCall, View nightGroup, ImageView nightIcon,
      TextView nightOnbed, TextView nightTime, TextView nightTitle, TextView onbed,
      TextView onbedTime, TextView outofbed, ImageView qs, TextView textView3, TextView textView4,
      TextView textView6, TextView toast, ImageView toastClose, TextView urgent,
      TextView urgentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.callCount = callCount;
    this.daiTitle = daiTitle;
    this.dayGroup = dayGroup;
    this.dayIcon = dayIcon;
    this.dayTime = dayTime;
    this.nightCall = nightCall;
    this.nightGroup = nightGroup;
    this.nightIcon = nightIcon;
    this.nightOnbed = nightOnbed;
    this.nightTime = nightTime;
    this.nightTitle = nightTitle;
    this.onbed = onbed;
    this.onbedTime = onbedTime;
    this.outofbed = outofbed;
    this.qs = qs;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.toast = toast;
    this.toastClose = toastClose;
    this.urgent = urgent;
    this.urgentCount = urgentCount;
  }

  public abstract void setOldie(@Nullable Elderly oldie);

  @Nullable
  public Elderly getOldie() {
    return mOldie;
  }

  public abstract void setDaily(@Nullable Daily daily);

  @Nullable
  public Daily getDaily() {
    return mDaily;
  }

  @NonNull
  public static DailyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed, and attachToRoot decides whether the inflated view is added to that
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding comes back, which is what lets the result be typed as
    // DailyDataBinding.
    return ViewDataBinding.<DailyDataBinding>inflateInternal(inflater, R.layout.daily_data, root, attachToRoot, component);
  }

  @NonNull
  public static DailyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached, so the caller must
    // add it to a view hierarchy itself.
    return ViewDataBinding.<DailyDataBinding>inflateInternal(inflater, R.layout.daily_data, null, false, component);
  }

  public static DailyDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for R.layout.daily_data on this view, and the cast relies on
    // that layout id producing this type.
    return (DailyDataBinding)bind(component, view, R.layout.daily_data);
  }
}
