/*
 * Abstract data-binding class for the main layout. It holds final references to the layout's views
 * and to four included child bindings, plus three bindable variables (app, activity, oldie) whose
 * setters the concrete subclass implements. Static inflate overloads call ViewDataBinding's
 * internal inflate with R.layout.main, and bind wraps a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.obsalor.nurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.obsalor.nurse.monitor.Oldie;

public abstract class MainBinding extends ViewDataBinding {
  /**
   * The bindable fields hold whatever the subclass setters store; the getters return them as
   * stored, which is null until they are set.
   */
  @Bindable
  protected NurseApp mApp;

  @Bindable
  protected MainActivity mActivity;

  @Bindable
  protected Oldie mOldie;

  public final ImageView about;

  public final AlertLogBinding alertBinding;

  public final TextView appName;

  public final TextView area;

  public final TextView areaText;

  public final View banner;

  public final TextView bannerTitle;

  public final DetailBinding detail;

  public final Button exit;

  public final TextView logoTitle;

  public final NetworkExceptionBinding networkException;

  public final NotifyAlertBinding notifyBinding;

  public final RecyclerView oldieList;

  public final TextView title;

  public final TextView topLine;

  public final TextView username;

  public final TextView welcome;

  /**
   * Receives views the subclass has already resolved, and registers alertBinding, detail,
   * networkException and notifyBinding as contained bindings right after each assignment; plain
   * views need no registration.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView about, AlertLogBinding alertBinding, TextView appName, TextView area,
      TextView areaText, View banner, TextView bannerTitle, DetailBinding detail, Button exit,
      TextView logoTitle, NetworkExceptionBinding networkException, NotifyAlertBinding notifyBinding,
      RecyclerView oldieList, TextView title, TextView topLine, TextView username, TextView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.alertBinding = alertBinding;
    setContainedBinding(this.alertBinding);
    this.appName = appName;
    this.area = area;
    this.areaText = areaText;
    this.banner = banner;
    this.bannerTitle = bannerTitle;
    this.detail = detail;
    setContainedBinding(this.detail);
    this.exit = exit;
    this.logoTitle = logoTitle;
    this.networkException = networkException;
    setContainedBinding(this.networkException);
    this.notifyBinding = notifyBinding;
    setContainedBinding(this.notifyBinding);
    this.oldieList = oldieList;
    this.title = title;
    this.topLine = topLine;
    this.username = username;
    this.welcome = welcome;
  }

  public abstract void setApp(@Nullable NurseApp app);

  @Nullable
  public NurseApp getApp() {
    return mApp;
  }

  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  /**
   * The subclass decides whether setting the oldie marks dirty bits or triggers a rebind.
   */
  public abstract void setOldie(@Nullable Oldie oldie);

  @Nullable
  public Oldie getOldie() {
    return mOldie;
  }

  /**
   * With attachToRoot false, LayoutInflater uses the root group only for layout parameters, so the
   * caller must add getRoot() itself.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so no parent layout parameters are applied to the root.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, null, false, component);
  }

  @NonNull
  public static MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from R.layout.main.
   */
  @Deprecated
  public static MainBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainBinding)bind(component, view, R.layout.main);
  }
}
