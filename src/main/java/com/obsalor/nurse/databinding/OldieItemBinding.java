/*
 * Abstract binding for one oldie_item layout, holding its text, image and plain views as final
 * fields plus a Device variable whose setter the subclass supplies. The subclass locates the views
 * and hands them to the constructor. The static inflate and bind overloads reach ViewDataBinding
 * with R.layout.oldie_item, using the default binding component unless one is passed in.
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

public abstract class OldieItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView alert;

  /**
   * bottom, sensorCenter and wanner are typed only as View, so callers get no text or image
   * methods on them.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final TextView breatheRate;

  @NonNull
  public final ImageView contentBreathe;

  @NonNull
  public final ImageView contentHeart;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView div;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView oldieFloor;

  @NonNull
  public final ImageView oldieIcon;

  @NonNull
  public final TextView oldieName;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final View sensorCenter;

  @NonNull
  public final TextView sensorTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final View wanner;

  @NonNull
  public final ImageView warnerIcon;

  @NonNull
  public final TextView warnerStatus;

  @NonNull
  public final TextView warnerTitle;

  @NonNull
  public final TextView warning;

  /**
   * Null until setDevice runs; getDevice hands back the last value set.
   */
  @Bindable
  protected Device mDevice;

  /**
   * The subclass must pass the views in exactly this order. Many neighbouring parameters share a
   * type, so a swap would still compile but bind the wrong view.
   */
  protected OldieItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alert, View bottom, TextView breatheRate, ImageView contentBreathe,
      ImageView contentHeart, TextView detail, TextView div, TextView heartRate,
      TextView oldieFloor, ImageView oldieIcon, TextView oldieName, TextView sensor,
      View sensorCenter, TextView sensorTitle, TextView time, View wanner, ImageView warnerIcon,
      TextView warnerStatus, TextView warnerTitle, TextView warning) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.alert = alert;
    this.bottom = bottom;
    this.breatheRate = breatheRate;
    this.contentBreathe = contentBreathe;
    this.contentHeart = contentHeart;
    this.detail = detail;
    this.div = div;
    this.heartRate = heartRate;
    this.oldieFloor = oldieFloor;
    this.oldieIcon = oldieIcon;
    this.oldieName = oldieName;
    this.sensor = sensor;
    this.sensorCenter = sensorCenter;
    this.sensorTitle = sensorTitle;
    this.time = time;
    this.wanner = wanner;
    this.warnerIcon = warnerIcon;
    this.warnerStatus = warnerStatus;
    this.warnerTitle = warnerTitle;
    this.warning = warning;
  }

  /**
   * Abstract, so the concrete class decides whether setting a Device also marks bindings dirty and
   * requests a rebind.
   */
  public abstract void setDevice(@Nullable Device Device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static OldieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives layout parameters, and attachToRoot decides whether the row is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OldieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OldieItemBinding>inflateInternal(inflater, R.layout.oldie_item, root, attachToRoot, component);
  }

  @NonNull
  public static OldieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OldieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the view detached.
    return ViewDataBinding.<OldieItemBinding>inflateInternal(inflater, R.layout.oldie_item, null, false, component);
  }

  public static OldieItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OldieItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an oldie_item layout.
    return (OldieItemBinding)bind(component, view, R.layout.oldie_item);
  }
}
