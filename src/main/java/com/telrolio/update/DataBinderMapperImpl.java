/*
 * Resolves data-binding objects for this module's three layouts. A layout resource id is first
 * turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must
 * then equal the expected "layout/<name>_0" string before the matching binding class is built.
 * getLayoutId and convertBrIdToString run the reverse lookups, tag to layout id and BR id to name,
 * and collectDependencies returns three further mappers to be used alongside this one.
 */
package com.telrolio.update;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrolio.update.databinding.ActivityDeviceFirmwareBindingImpl;
import com.telrolio.update.databinding.ActivityDeviceUpdateBindingImpl;
import com.telrolio.update.databinding.FragmentDeviceFirmwareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means "not
   * one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYDEVICEFIRMWARE = 1;

  private static final int LAYOUT_ACTIVITYDEVICEUPDATE = 2;

  private static final int LAYOUT_FRAGMENTDEVICEFIRMWARE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrolio.update.R.layout.activity_device_firmware, LAYOUT_ACTIVITYDEVICEFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrolio.update.R.layout.activity_device_update, LAYOUT_ACTIVITYDEVICEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrolio.update.R.layout.fragment_device_firmware, LAYOUT_FRAGMENTDEVICEFIRMWARE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example activity_device_update maps to 2, and the view's tag must then equal
    // "layout/activity_device_update_0"; an unknown layoutId gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICEFIRMWARE: {
          if("layout/activity_device_firmware_0".equals(tag)) {
            return new ActivityDeviceFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEUPDATE: {
          if("layout/activity_device_update_0".equals(tag)) {
            return new ActivityDeviceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEFIRMWARE: {
          if("layout/fragment_device_firmware_0".equals(tag)) {
            return new FragmentDeviceFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_firmware is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same "no layout" value the forward lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0..2, so unknown BR ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.telrolio.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR: index to field name, for example 2 to "vm".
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
   * Inverse of the tag checks in getDataBinder; these strings must stay in step with them and with
   * the layout tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_device_firmware_0", com.telrolio.update.R.layout.activity_device_firmware);
      sKeys.put("layout/activity_device_update_0", com.telrolio.update.R.layout.activity_device_update);
      sKeys.put("layout/fragment_device_firmware_0", com.telrolio.update.R.layout.fragment_device_firmware);
    }
  }
}
