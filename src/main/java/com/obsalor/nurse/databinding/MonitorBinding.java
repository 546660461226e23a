/*
 * Exposes the views of the monitor layout as typed fields, holds three bindable variables (app,
 * oldie, activity) and offers static factories that inflate or bind that layout. The constructor
 * receives views already located by a subclass and only stores them. The setters are abstract, so
 * the subclass decides which changes trigger a rebind, while the getters just return the stored
 * fields. The network_exception include is held as its own binding and registered as contained in
 * this one.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalor.nurse.R;
import com.obsalor.nurse.app.MainActivity;
import com.obsalor.nurse.app.NurseApp;
import com.obsalor.nurse.monitor.Elderly;

public abstract class MonitorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView about;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final View banner;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView logoTitle;

  @NonNull
  public final ImageView more;

  /**
   * A binding of the included network_exception layout rather than a plain view, so that layout's
   * own variables are set through this object.
   */
  @NonNull
  public final NetworkExceptionBinding networkException;

  @NonNull
  public final RecyclerView oldieList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topFrame;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final Switch working;

  @NonNull
  public final View workingClick;

  /**
   * Source of the login and setting texts; the implementation reads this field afresh on every
   * binding pass.
   */
  @Bindable
  protected NurseApp mApp;

  @Bindable
  protected Elderly mOldie;

  @Bindable
  protected MainActivity mActivity;

  /**
   * _localFieldCount is the number of observed object slots the subclass tracks; the views arrive
   * already resolved and are only assigned here.
   */
  protected MonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView about, TextView appName, TextView area, TextView areaText, View banner,
      TextView bannerTitle, TextView logoTitle, ImageView more, NetworkExceptionBinding networkException,
      RecyclerView oldieList, TextView title, TextView topFrame, TextView username,
      TextView welcome, Switch working, View workingClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.appName = appName;
    this.area = area;
    this.areaText = areaText;
    this.banner = banner;
    this.bannerTitle = bannerTitle;
    this.logoTitle = logoTitle;
    this.more = more;
    this.networkException = networkException;
    // Has to come after the assignment above because it passes the stored field; it links the
    // include to this binding as its container.
    setContainedBinding(this.networkException);
    this.oldieList = oldieList;
    this.title = title;
    this.topFrame = topFrame;
    this.username = username;
    this.welcome = welcome;
    this.working = working;
    this.workingClick = workingClick;
  }

  /**
   * Abstract so the implementation can set its dirty bits and request a rebind when the value is
   * replaced.
   */
  public abstract void setApp(@Nullable NurseApp app);

  @Nullable
  public NurseApp getApp() {
    return mApp;
  }

  public abstract void setOldie(@Nullable Elderly oldie);

  @Nullable
  public Elderly getOldie() {
    return mOldie;
  }

  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static MonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.monitor and returns the binding the data binding framework builds for it,
    // typed by the generic argument.
    return ViewDataBinding.<MonitorBinding>inflateInternal(inflater, R.layout.monitor, root, attachToRoot, component);
  }

  @NonNull
  public static MonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attach returns a detached root that has no parent layout parameters.
    return ViewDataBinding.<MonitorBinding>inflateInternal(inflater, R.layout.monitor, null, false, component);
  }

  /**
   * Binds a view that is already inflated; this works only if that view came from the monitor
   * layout.
   */
  public static MonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to R.layout.monitor.
    return (MonitorBinding)bind(component, view, R.layout.monitor);
  }
}
