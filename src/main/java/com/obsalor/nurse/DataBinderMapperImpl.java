/*
 * Maps the app's 21 data-bound layouts to their generated binding classes and back. getDataBinder
 * first turns an R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then
 * requires the inflated root view's tag to equal the string for that layout before it constructs
 * the binding. getLayoutId runs the other way, from tag string to R.layout id, and
 * convertBrIdToString turns BR ids into property names. The lookup tables are filled only in
 * static initializers and only read afterwards, and collectDependencies reports the base adapters
 * mapper alongside this one.
 */
package com.obsalor.nurse;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.databinding.AboutBindingImpl;
import com.obsalor.nurse.databinding.AlertLogBindingImpl;
import com.obsalor.nurse.databinding.AlertLogItemBindingImpl;
import com.obsalor.nurse.databinding.CommunityItemBindingImpl;
import com.obsalor.nurse.databinding.DailyBindingImpl;
import com.obsalor.nurse.databinding.DailyDataBindingImpl;
import com.obsalor.nurse.databinding.DayBindingImpl;
import com.obsalor.nurse.databinding.DetailBindingImpl;
import com.obsalor.nurse.databinding.EmptyHolderBindingImpl;
import com.obsalor.nurse.databinding.LoginBindingImpl;
import com.obsalor.nurse.databinding.MonitorBindingImpl;
import com.obsalor.nurse.databinding.NetworkExceptionBindingImpl;
import com.obsalor.nurse.databinding.NetworkStateBindingImpl;
import com.obsalor.nurse.databinding.NightBindingImpl;
import com.obsalor.nurse.databinding.NotifyAlertBindingImpl;
import com.obsalor.nurse.databinding.OldieItemBindingImpl;
import com.obsalor.nurse.databinding.PasswordBindingImpl;
import com.obsalor.nurse.databinding.SettingBindingImpl;
import com.obsalor.nurse.databinding.StoreyItemBindingImpl;
import com.obsalor.nurse.databinding.TowerItemBindingImpl;
import com.obsalor.nurse.databinding.WarningBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 21; 0 is left unused because SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder treats any value above 0 as a known layout.
   */
  private static final int LAYOUT_ABOUT = 1;

  private static final int LAYOUT_ALERTLOG = 2;

  private static final int LAYOUT_ALERTLOGITEM = 3;

  private static final int LAYOUT_COMMUNITYITEM = 4;

  private static final int LAYOUT_DAILY = 5;

  private static final int LAYOUT_DAILYDATA = 6;

  private static final int LAYOUT_DAY = 7;

  private static final int LAYOUT_DETAIL = 8;

  private static final int LAYOUT_EMPTYHOLDER = 9;

  private static final int LAYOUT_LOGIN = 10;

  private static final int LAYOUT_MONITOR = 11;

  private static final int LAYOUT_NETWORKEXCEPTION = 12;

  private static final int LAYOUT_NETWORKSTATE = 13;

  private static final int LAYOUT_NIGHT = 14;

  private static final int LAYOUT_NOTIFYALERT = 15;

  private static final int LAYOUT_OLDIEITEM = 16;

  private static final int LAYOUT_PASSWORD = 17;

  private static final int LAYOUT_SETTING = 18;

  private static final int LAYOUT_STOREYITEM = 19;

  private static final int LAYOUT_TOWERITEM = 20;

  private static final int LAYOUT_WARNING = 21;

  /**
   * Keyed by R.layout resource ids, which are large generated values, so a sparse map is used
   * rather than an array indexed by id; capacity 21 matches the entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put maps a layout resource id to its local constant; the order of these lines does not
    // matter, since lookup is by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about, LAYOUT_ABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_log, LAYOUT_ALERTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_log_item, LAYOUT_ALERTLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_item, LAYOUT_COMMUNITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily, LAYOUT_DAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_data, LAYOUT_DAILYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day, LAYOUT_DAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail, LAYOUT_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_holder, LAYOUT_EMPTYHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor, LAYOUT_MONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_exception, LAYOUT_NETWORKEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_state, LAYOUT_NETWORKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.night, LAYOUT_NIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notify_alert, LAYOUT_NOTIFYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oldie_item, LAYOUT_OLDIEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password, LAYOUT_PASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting, LAYOUT_SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.storey_item, LAYOUT_STOREYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tower_item, LAYOUT_TOWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning, LAYOUT_WARNING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.login yields 10 (LAYOUT_LOGIN); an id not in the table yields 0 and the
    // method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout requires a tag on the root view; an untagged root throws
      // RuntimeException, not IllegalArgumentException, so the two failure kinds tell a missing
      // tag from a wrong one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag literal layout/<name>_0 for its layout; for LAYOUT_LOGIN a
      // root tagged layout/login_0 gets a LoginBindingImpl, and any other tag throws
      // IllegalArgumentException quoting the received value. No case breaks, so every branch
      // either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUT: {
          // equals is invoked on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw.
          if ("layout/about_0".equals(tag)) {
            return new AboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTLOG: {
          if ("layout/alert_log_0".equals(tag)) {
            return new AlertLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTLOGITEM: {
          if ("layout/alert_log_item_0".equals(tag)) {
            return new AlertLogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_log_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYITEM: {
          if ("layout/community_item_0".equals(tag)) {
            return new CommunityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILY: {
          if ("layout/daily_0".equals(tag)) {
            return new DailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYDATA: {
          if ("layout/daily_data_0".equals(tag)) {
            return new DailyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DAY: {
          if ("layout/day_0".equals(tag)) {
            return new DayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAIL: {
          if ("layout/detail_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYHOLDER: {
          if ("layout/empty_holder_0".equals(tag)) {
            return new EmptyHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGIN: {
          if ("layout/login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITOR: {
          if ("layout/monitor_0".equals(tag)) {
            return new MonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKEXCEPTION: {
          if ("layout/network_exception_0".equals(tag)) {
            return new NetworkExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKSTATE: {
          if ("layout/network_state_0".equals(tag)) {
            return new NetworkStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_state is invalid. Received: " + tag);
        }
        case  LAYOUT_NIGHT: {
          if ("layout/night_0".equals(tag)) {
            return new NightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for night is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFYALERT: {
          if ("layout/notify_alert_0".equals(tag)) {
            return new NotifyAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notify_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_OLDIEITEM: {
          if ("layout/oldie_item_0".equals(tag)) {
            return new OldieItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oldie_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSWORD: {
          if ("layout/password_0".equals(tag)) {
            return new PasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for password is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING: {
          if ("layout/setting_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREYITEM: {
          if ("layout/storey_item_0".equals(tag)) {
            return new StoreyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for storey_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOWERITEM: {
          if ("layout/tower_item_0".equals(tag)) {
            return new TowerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tower_item is invalid. Received: " + tag);
        }
        // Last case; the switch needs no default because localizedLayoutId can only be one of the
        // 21 constants put into the lookup.
        case  LAYOUT_WARNING: {
          if ("layout/warning_0".equals(tag)) {
            return new WarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP; null signals that this
    // mapper has no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw; a null or empty array yields null before
    // the layout id is even looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read, and it must be non-null for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is registered for multi-root inflation, so the switch is empty and a known
      // layout with a tagged first view still ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The Integer result is checked before unboxing; for example layout/login_0 gives
    // R.layout.login, while a tag not among the 21 keys gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 65 come back as null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the base adapters mapper has the same simple name as this class; a
    // new instance is created on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept as a nested class so its table is built only when first accessed, by the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * 66 slots for BR ids 0 through 65; each name here must equal the BR field with the same id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(66);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adpater");
      sKeys.put(3, "age");
      sKeys.put(4, "alertLog");
      sKeys.put(5, "app");
      sKeys.put(6, "area");
      sKeys.put(7, "area_id");
      sKeys.put(8, "breathe_rate");
      sKeys.put(9, "building");
      sKeys.put(10, "building_id");
      sKeys.put(11, "call");
      sKeys.put(12, "community");
      sKeys.put(13, "community_id");
      sKeys.put(14, "community_name");
      sKeys.put(15, "currentPage");
      sKeys.put(16, "daily");
      sKeys.put(17, "date");
      sKeys.put(18, "device");
      sKeys.put(19, "emergency");
      sKeys.put(20, "end");
      sKeys.put(21, "floor");
      sKeys.put(22, "floor_id");
      sKeys.put(23, "gender");
      sKeys.put(24, "heart_rate");
      sKeys.put(25, "label");
      sKeys.put(26, "leave_bed");
      sKeys.put(27, "login");
      sKeys.put(28, "logout");
      sKeys.put(29, "max");
      sKeys.put(30, "mgr");
      sKeys.put(31, "name");
      sKeys.put(32, "oldie");
      sKeys.put(33, "onbed");
      sKeys.put(34, "onbed_night");
      sKeys.put(35, "org");
      sKeys.put(36, "org_id");
      sKeys.put(37, "page");
      sKeys.put(38, "pageCount");
      sKeys.put(39, "phone");
      sKeys.put(40, "pwd");
      sKeys.put(41, "remark");
      sKeys.put(42, "rollTotal");
      sKeys.put(43, "room");
      sKeys.put(44, "room_id");
      sKeys.put(45, "setting");
      sKeys.put(46, "show");
      sKeys.put(47, "showRefresh");
      sKeys.put(48, "stAudio");
      sKeys.put(49, "stName");
      sKeys.put(50, "stPush");
      sKeys.put(51, "stVibrate");
      sKeys.put(52, "stWorking");
      sKeys.put(53, "start");
      sKeys.put(54, "state");
      sKeys.put(55, "storey");
      sKeys.put(56, "time");
      sKeys.put(57, "total_time");
      sKeys.put(58, "tower");
      sKeys.put(59, "turnover");
      sKeys.put(60, "urgent");
      sKeys.put(61, "value");
      sKeys.put(62, "version");
      sKeys.put(63, "visible");
      sKeys.put(64, "watchArea");
      // Last id, matching BR.week; a BR field added without a line here would make
      // convertBrIdToString return null for it.
      sKeys.put(65, "week");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: the same 21 tag literals mapped to R.layout ids,
   * also built lazily, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 21 becomes 32 buckets, whose resize threshold at the default 0.75
     * load factor is 24, so the 21 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys must match the tag literals in getDataBinder exactly, suffix _0 included, or
      // getLayoutId and getDataBinder would disagree about a layout.
      sKeys.put("layout/about_0", com.obsalor.nurse.R.layout.about);
      sKeys.put("layout/alert_log_0", com.obsalor.nurse.R.layout.alert_log);
      sKeys.put("layout/alert_log_item_0", com.obsalor.nurse.R.layout.alert_log_item);
      sKeys.put("layout/community_item_0", com.obsalor.nurse.R.layout.community_item);
      sKeys.put("layout/daily_0", com.obsalor.nurse.R.layout.daily);
      sKeys.put("layout/daily_data_0", com.obsalor.nurse.R.layout.daily_data);
      sKeys.put("layout/day_0", com.obsalor.nurse.R.layout.day);
      sKeys.put("layout/detail_0", com.obsalor.nurse.R.layout.detail);
      sKeys.put("layout/empty_holder_0", com.obsalor.nurse.R.layout.empty_holder);
      sKeys.put("layout/login_0", com.obsalor.nurse.R.layout.login);
      sKeys.put("layout/monitor_0", com.obsalor.nurse.R.layout.monitor);
      sKeys.put("layout/network_exception_0", com.obsalor.nurse.R.layout.network_exception);
      sKeys.put("layout/network_state_0", com.obsalor.nurse.R.layout.network_state);
      sKeys.put("layout/night_0", com.obsalor.nurse.R.layout.night);
      sKeys.put("layout/notify_alert_0", com.obsalor.nurse.R.layout.notify_alert);
      sKeys.put("layout/oldie_item_0", com.obsalor.nurse.R.layout.oldie_item);
      sKeys.put("layout/password_0", com.obsalor.nurse.R.layout.password);
      sKeys.put("layout/setting_0", com.obsalor.nurse.R.layout.setting);
      sKeys.put("layout/storey_item_0", com.obsalor.nurse.R.layout.storey_item);
      sKeys.put("layout/tower_item_0", com.obsalor.nurse.R.layout.tower_item);
      sKeys.put("layout/warning_0", com.obsalor.nurse.R.layout.warning);
    }
  }
}
