/*
 * Maps this module's nine data-binding layouts to their binding classes. A layout resource id is
 * first translated to a local id from 1 to 9. The root view's tag is then checked against the
 * expected "layout/<name>_0" string before the matching binding is built. The reverse
 * tag-to-layout lookup and the binding-variable names live in two nested tables. Layouts this
 * module does not own get null here and are left to the three dependency mappers.
 */
package com.telrolio.catchx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrolio.catchx.databinding.CatchxActivityCatchxBindingImpl;
import com.telrolio.catchx.databinding.CatchxActivityLogDetailBindingImpl;
import com.telrolio.catchx.databinding.CatchxActivityLogIndexBindingImpl;
import com.telrolio.catchx.databinding.CatchxFragmentCatchxOtherSettingBindingImpl;
import com.telrolio.catchx.databinding.CatchxFragmentLogMapBindingImpl;
import com.telrolio.catchx.databinding.CatchxFragmentMapBindingImpl;
import com.telrolio.catchx.databinding.CatchxFragmentSetCatchxBatteryBindingImpl;
import com.telrolio.catchx.databinding.CatchxFragmentSetCatchxControlBindingImpl;
import com.telrolio.catchx.databinding.CatchxFragmentSettingCatchxBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_CATCHXACTIVITYCATCHX = 1;

  private static final int LAYOUT_CATCHXACTIVITYLOGDETAIL = 2;

  private static final int LAYOUT_CATCHXACTIVITYLOGINDEX = 3;

  private static final int LAYOUT_CATCHXFRAGMENTCATCHXOTHERSETTING = 4;

  private static final int LAYOUT_CATCHXFRAGMENTLOGMAP = 5;

  private static final int LAYOUT_CATCHXFRAGMENTMAP = 6;

  private static final int LAYOUT_CATCHXFRAGMENTSETCATCHXBATTERY = 7;

  private static final int LAYOUT_CATCHXFRAGMENTSETCATCHXCONTROL = 8;

  private static final int LAYOUT_CATCHXFRAGMENTSETTINGCATCHX = 9;

  /**
   * Translates R.layout ids to the local ids above; it is filled once in the static block and only
   * read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_activity_catchx, LAYOUT_CATCHXACTIVITYCATCHX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_activity_log_detail, LAYOUT_CATCHXACTIVITYLOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_activity_log_index, LAYOUT_CATCHXACTIVITYLOGINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_fragment_catchx_other_setting, LAYOUT_CATCHXFRAGMENTCATCHXOTHERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_fragment_log_map, LAYOUT_CATCHXFRAGMENTLOGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_fragment_map, LAYOUT_CATCHXFRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_fragment_set_catchx_battery, LAYOUT_CATCHXFRAGMENTSETCATCHXBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_fragment_set_catchx_control, LAYOUT_CATCHXFRAGMENTSETCATCHXCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catchx_fragment_setting_catchx, LAYOUT_CATCHXFRAGMENTSETTINGCATCHX);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.catchx_fragment_map gives 6, and a tag of layout/catchx_fragment_map_0
    // then builds CatchxFragmentMapBindingImpl; any other tag throws IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout requires the root view to carry a tag; a view without one throws before
      // any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATCHXACTIVITYCATCHX: {
          // The _0 suffix is matched exactly; a tag naming any other layout or variant falls to
          // the exception below.
          if ("layout/catchx_activity_catchx_0".equals(tag)) {
            return new CatchxActivityCatchxBindingImpl(component, view);
          }
          // The message names both the expected layout and the tag actually received, so a
          // mismatch shows which view was wrong.
          throw new IllegalArgumentException("The tag for catchx_activity_catchx is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXACTIVITYLOGDETAIL: {
          if ("layout/catchx_activity_log_detail_0".equals(tag)) {
            return new CatchxActivityLogDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_activity_log_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXACTIVITYLOGINDEX: {
          if ("layout/catchx_activity_log_index_0".equals(tag)) {
            return new CatchxActivityLogIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_activity_log_index is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXFRAGMENTCATCHXOTHERSETTING: {
          if ("layout/catchx_fragment_catchx_other_setting_0".equals(tag)) {
            return new CatchxFragmentCatchxOtherSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_fragment_catchx_other_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXFRAGMENTLOGMAP: {
          if ("layout/catchx_fragment_log_map_0".equals(tag)) {
            return new CatchxFragmentLogMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_fragment_log_map is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXFRAGMENTMAP: {
          if ("layout/catchx_fragment_map_0".equals(tag)) {
            return new CatchxFragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXFRAGMENTSETCATCHXBATTERY: {
          if ("layout/catchx_fragment_set_catchx_battery_0".equals(tag)) {
            return new CatchxFragmentSetCatchxBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_fragment_set_catchx_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXFRAGMENTSETCATCHXCONTROL: {
          if ("layout/catchx_fragment_set_catchx_control_0".equals(tag)) {
            return new CatchxFragmentSetCatchxControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_fragment_set_catchx_control is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHXFRAGMENTSETTINGCATCHX: {
          if ("layout/catchx_fragment_setting_catchx_0".equals(tag)) {
            return new CatchxFragmentSettingCatchxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catchx_fragment_setting_catchx is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, returning null so another mapper can
    // answer.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null at once, before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked; none of the nine layouts builds a
      // multi-root binding here, so the method returns null in every case that does not throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag table: maps a tag string to its R.layout id, giving 0 for a null or
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for ids 0 to 2 and null for any other id, since SparseArray.get yields null
    // for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts from the data-binding base adapters, the adapter library and the base module are
    // resolved by these mappers, not by this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.telrolio.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the table is built only when a binding-variable name is first
   * asked for; its ids match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Keys are the same nine tag strings getDataBinder checks, so a tag accepted there always
   * resolves here to its layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/catchx_activity_catchx_0", R.layout.catchx_activity_catchx);
      sKeys.put("layout/catchx_activity_log_detail_0", R.layout.catchx_activity_log_detail);
      sKeys.put("layout/catchx_activity_log_index_0", R.layout.catchx_activity_log_index);
      sKeys.put("layout/catchx_fragment_catchx_other_setting_0", R.layout.catchx_fragment_catchx_other_setting);
      sKeys.put("layout/catchx_fragment_log_map_0", R.layout.catchx_fragment_log_map);
      sKeys.put("layout/catchx_fragment_map_0", R.layout.catchx_fragment_map);
      sKeys.put("layout/catchx_fragment_set_catchx_battery_0", R.layout.catchx_fragment_set_catchx_battery);
      sKeys.put("layout/catchx_fragment_set_catchx_control_0", R.layout.catchx_fragment_set_catchx_control);
      sKeys.put("layout/catchx_fragment_setting_catchx_0", R.layout.catchx_fragment_setting_catchx);
    }
  }
}
