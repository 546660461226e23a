/*
 * Declares the holder for the views of R.layout.alert_log: seventeen view references and three
 * bindable values, an Elderly, a page count and a current page. The subclass supplies the views
 * through the constructor and implements the three setters. Those setters store the values and
 * refresh the title, page text and paging controls. The getters return exactly what was last set.
 * The factories pass the default component when none is given. They then delegate to
 * ViewDataBinding.inflateInternal or bind with R.layout.alert_log.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Elderly;

public abstract class AlertLogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView alertList;

  @NonNull
  public final TextView alertNo;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final TextView alertType;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View column1;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView page;

  @NonNull
  public final ImageView right;

  @NonNull
  public final View tabBottom;

  @NonNull
  public final View tabLeft;

  @NonNull
  public final View tabRight;

  @NonNull
  public final View tabTop;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  /**
   * The Elderly whose log is shown; the subclass observes it, so changes to its room or name also
   * refresh the title.
   */
  @Bindable
  protected Elderly mOldie;

  /**
   * Boxed, so it may be null; the subclass treats null as 0, which hides the paging controls.
   */
  @Bindable
  protected Integer mPageCount;

  /**
   * Boxed and nullable; null is shown as 0 in the page text.
   */
  @Bindable
  protected Integer mCurrentPage;

  /**
   * The subclass passes each view in this exact parameter order, matched by its casts, and passes
   * _localFieldCount 1 for the one observed object.
   */
  protected AlertLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView alertList, TextView alertNo, TextView alertTime, TextView alertType,
      View centerLine, ImageView close, View column1, ImageView left, TextView page,
      ImageView right, View tabBottom, View tabLeft, View tabRight, View tabTop, TextView textView,
      TextView title, View titleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertList = alertList;
    this.alertNo = alertNo;
    this.alertTime = alertTime;
    this.alertType = alertType;
    this.centerLine = centerLine;
    this.close = close;
    this.column1 = column1;
    this.left = left;
    this.page = page;
    this.right = right;
    this.tabBottom = tabBottom;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
    this.tabTop = tabTop;
    this.textView = textView;
    this.title = title;
    this.titleLine = titleLine;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; the getters here only
   * read the stored fields.
   */
  public abstract void setOldie(@Nullable Elderly oldie);

  /**
   * Setting this also decides whether the paging controls are shown, since a count of 0 hides
   * them.
   */
  public abstract void setPageCount(@Nullable Integer pageCount);

  /**
   * Only changes the page text; it does not affect the visibility of the paging controls.
   */
  public abstract void setCurrentPage(@Nullable Integer currentPage);

  @Nullable
  public Elderly getOldie() {
    return mOldie;
  }

  @Nullable
  public Integer getPageCount() {
    return mPageCount;
  }

  /**
   * Returns the boxed value as set, which may be null even though display code treats null as 0.
   */
  @Nullable
  public Integer getCurrentPage() {
    return mCurrentPage;
  }

  @NonNull
  public static AlertLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false leaves adding it to the caller.
    return ViewDataBinding.<AlertLogBinding>inflateInternal(inflater, R.layout.alert_log, root, attachToRoot, component);
  }

  @NonNull
  public static AlertLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false give a standalone tree from R.layout.alert_log.
    return ViewDataBinding.<AlertLogBinding>inflateInternal(inflater, R.layout.alert_log, null, false, component);
  }

  @NonNull
  public static AlertLogBinding bind(@NonNull View view) {
    // Wraps an already-inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.alert_log for the cast to hold.
    return (AlertLogBinding)bind(component, view, R.layout.alert_log);
  }
}
