/*
 * Declares the holder for the views of R.layout.about: twelve view references and a bindable
 * version string, with static factories that inflate or attach to that layout. A subclass
 * constructor hands in the views, and the subclass implements setVersion, which stores mVersion
 * and refreshes the screen. The factory overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.about.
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

public abstract class AboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView contactKey;

  @NonNull
  public final TextView contactValue;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final ImageView helpBack;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView shareValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView versionKey;

  @NonNull
  public final TextView versionValue;

  /**
   * Written by the subclass's setVersion and read back unchanged by getVersion, so it stays null
   * until a version is set.
   */
  @Bindable
  protected String mVersion;

  /**
   * The subclass looks up each view and passes it in this parameter order, so reordering the
   * parameters means reordering its casts too; _localFieldCount is how many observable objects the
   * subclass will track.
   */
  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName, TextView contactKey, TextView contactValue,
      TextView copyright, ImageView helpBack, TextView shareText, ImageView shareValue,
      TextView title, View titleLine, TextView versionKey, TextView versionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.contactKey = contactKey;
    this.contactValue = contactValue;
    this.copyright = copyright;
    this.helpBack = helpBack;
    this.shareText = shareText;
    this.shareValue = shareValue;
    this.title = title;
    this.titleLine = titleLine;
    this.versionKey = versionKey;
    this.versionValue = versionValue;
  }

  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload but with the process-wide default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root is only
    // consulted and the caller must add the view itself.
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, root, attachToRoot, component);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned binding's root view is not attached anywhere yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is a detached tree built from
    // R.layout.about.
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, null, false, component);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View view) {
    // Wraps a view tree that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.about for the cast to AboutBinding to
    // hold.
    return (AboutBinding)bind(component, view, R.layout.about);
  }
}
