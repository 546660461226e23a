/*
 * Binds one row layout to a single Community object, exposing its text view and image view as
 * public fields. Callers inflate or bind through the static factory methods, which delegate to the
 * data binding runtime with the default binding component. The runtime returns a concrete subclass
 * that implements setCommunity. The object is kept in mCommunity and read back through
 * getCommunity.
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

public abstract class CommunityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView storeyTxt;

  /**
   * The bound Community, or null before setCommunity is called; the subclass writes it and then
   * schedules a rebind.
   */
  @Bindable
  protected Community mCommunity;

  /**
   * _localFieldCount is the number of observable slots the runtime tracks for change listeners;
   * the subclass passes 1, for the Community.
   */
  protected CommunityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView5, TextView storeyTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.storeyTxt = storeyTxt;
  }

  /**
   * Implementations store the object, listen to its property changes and request a rebind so the
   * row text updates.
   */
  public abstract void setCommunity(@Nullable Community community);

  @Nullable
  public Community getCommunity() {
    return mCommunity;
  }

  @NonNull
  public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that need no custom binding adapters
    // can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.community_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityItemBinding>inflateInternal(inflater, R.layout.community_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.community_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityItemBinding>inflateInternal(inflater, R.layout.community_item, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from the community_item layout instead of
   * inflating a new one.
   */
  public static CommunityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommunityItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommunityItemBinding)bind(component, view, R.layout.community_item);
  }
}
