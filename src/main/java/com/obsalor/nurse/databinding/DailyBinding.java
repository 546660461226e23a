/*
 * Declares the views and bound variables of a daily activity screen for one elderly person: a
 * title, a date, a weekly value, a bar chart with a paging header and a tabbed pager. The runtime
 * builds a concrete subclass whose setters store each variable and schedule a rebind. The static
 * inflate and bind overloads pass the default binding component to the runtime. Six bindable
 * variables are held in the protected m-fields: start and end bound the shown week, page selects
 * it, daily and oldie supply the texts, and rollTotal is stored only.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Daily;
import com.obsalor.nurse.monitor.Elderly;

public abstract class DailyBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerLine;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView dailyDataIcon;

  @NonNull
  public final TextView dailyDataTitle;

  @NonNull
  public final ViewPager2 dailyPages;

  @NonNull
  public final TabLayout dailyTab;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView date2;

  @NonNull
  public final View dayLine;

  @NonNull
  public final View dayLine2;

  @NonNull
  public final TextView lastWeek;

  @NonNull
  public final View legend;

  @NonNull
  public final ImageView logIcon;

  @NonNull
  public final Button logTitle;

  @NonNull
  public final TextView nextWeek;

  @NonNull
  public final TextView title;

  @NonNull
  public final BarChart weekChart;

  @NonNull
  public final ImageView weekIcon;

  @NonNull
  public final TextView weekKey;

  @NonNull
  public final View weekLine;

  @NonNull
  public final TextView weekValue;

  /**
   * Raw ObservableField, so its value is read as an Object and turned into text by string
   * concatenation in the week range.
   */
  @Bindable
  protected ObservableField mStart;

  /**
   * Plain Integer with no observable wrapper; the subclass stores it and nothing in the bindings
   * reads it.
   */
  @Bindable
  protected Integer mRollTotal;

  /**
   * Current chart page; page 0 is treated as the current week in the chart title, and the value
   * also drives the colours of the previous and next week labels.
   */
  @Bindable
  protected ObservableInt mPage;

  /**
   * Supplies the week value and date texts; changes to its week or date properties trigger a
   * rebind.
   */
  @Bindable
  protected Daily mDaily;

  /**
   * Supplies the room and name used in the screen title.
   */
  @Bindable
  protected Elderly mOldie;

  @Bindable
  protected ObservableField mEnd;

  /**
   * The 22 view arguments come in the field order declared above, and the subclass picks each one
   * from the mapped bindings array; _localFieldCount is 5, one slot per observable variable.
   */
  protected DailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView centerLine, TextView chartTitle, ImageView close, ImageView dailyDataIcon,
      TextView dailyDataTitle, ViewPager2 dailyPages, TabLayout dailyTab, TextView date,
      TextView date2, View dayLine, View dayLine2, TextView lastWeek, View legend,
      ImageView logIcon, Button logTitle, TextView nextWeek, TextView title, BarChart weekChart,
      ImageView weekIcon, TextView weekKey, View weekLine, TextView weekValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLine = centerLine;
    this.chartTitle = chartTitle;
    this.close = close;
    this.dailyDataIcon = dailyDataIcon;
    this.dailyDataTitle = dailyDataTitle;
    this.dailyPages = dailyPages;
    this.dailyTab = dailyTab;
    this.date = date;
    this.date2 = date2;
    this.dayLine = dayLine;
    this.dayLine2 = dayLine2;
    this.lastWeek = lastWeek;
    this.legend = legend;
    this.logIcon = logIcon;
    this.logTitle = logTitle;
    this.nextWeek = nextWeek;
    this.title = title;
    this.weekChart = weekChart;
    this.weekIcon = weekIcon;
    this.weekKey = weekKey;
    this.weekLine = weekLine;
    this.weekValue = weekValue;
  }

  /**
   * Each setter is implemented by the subclass; the observable ones register a change listener
   * before storing the value.
   */
  public abstract void setStart(@Nullable ObservableField start);

  /**
   * Only stores the value; it registers no listener and requests no rebind.
   */
  public abstract void setRollTotal(@Nullable Integer rollTotal);

  public abstract void setPage(@Nullable ObservableInt page);

  public abstract void setDaily(@Nullable Daily daily);

  public abstract void setOldie(@Nullable Elderly oldie);

  public abstract void setEnd(@Nullable ObservableField end);

  /**
   * Getters return the stored field as is and give null until the matching setter has run.
   */
  @Nullable
  public ObservableField getStart() {
    return mStart;
  }

  @Nullable
  public Integer getRollTotal() {
    return mRollTotal;
  }

  @Nullable
  public ObservableInt getPage() {
    return mPage;
  }

  @Nullable
  public Daily getDaily() {
    return mDaily;
  }

  @Nullable
  public Elderly getOldie() {
    return mOldie;
  }

  @Nullable
  public ObservableField getEnd() {
    return mEnd;
  }

  @NonNull
  public static DailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Convenience overload that uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.daily, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DailyBinding>inflateInternal(inflater, R.layout.daily, root, attachToRoot, component);
  }

  @NonNull
  public static DailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving layout parameters and placement to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.daily, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DailyBinding>inflateInternal(inflater, R.layout.daily, null, false, component);
  }

  public static DailyBinding bind(@NonNull View view) {
    // Binds an existing view inflated from the daily layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DailyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DailyBinding)bind(component, view, R.layout.daily);
  }
}
