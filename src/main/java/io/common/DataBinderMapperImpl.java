/*
 * Maps layout resource ids and view tags to the binding classes of four layouts. getDataBinder
 * looks a layout id up in viewIndexes to get a local index from 1 to 4, checks that the root
 * view's tag is the expected "layout/<name>_0" string, then builds the matching binding.
 * getLayoutId goes the other way, from tag string to layout id, through LayoutIds.
 * collectDependencies supplies two further mappers, and convertBrIdToString reads the one-entry
 * BrNames table.
 */
package io.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.common.databinding.FragmentImagePickerBindingImpl;
import io.common.databinding.FragmentPagingBindingImpl;
import io.common.databinding.LayoutRefreshViewBindingImpl;
import io.common.databinding.PagingLoadingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ids.LayoutIds2;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local indexes 1 to 4 used by the switch in
   * getDataBinder; an unlisted id reads back as 0.
   */
  public static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray(4);
    viewIndexes.put(LayoutIds2.fragment_image_picker, 1);
    viewIndexes.put(LayoutIds2.fragment_paging, 2);
    viewIndexes.put(LayoutIds2.layout_refresh_view, 3);
    viewIndexes.put(LayoutIds2.paging_loading_layout, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below; a new list is built on each call.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(2);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.chad.library.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public String convertBrIdToString(int internalId) {
    // Only id 0 is registered, giving "_all"; SparseArray.get returns null for any other id.
    return BrNames.brNames.get(internalId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewIndexes.get(layoutId);
    // SparseIntArray.get yields 0 for absent keys, so this test skips layouts not in viewIndexes
    // and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws before the switch runs, so a known layout inflated without its tag
      // fails here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly: a view tagged "layout/fragment_image_picker_0" gets a
          // FragmentImagePickerBindingImpl, while any other tag throws with the received value in
          // the message.
          if("layout/fragment_image_picker_0".equals(tag)) {
            return new FragmentImagePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_picker is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_paging_0".equals(tag)) {
            return new FragmentPagingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paging is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/layout_refresh_view_0".equals(tag)) {
            return new LayoutRefreshViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_view is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/paging_loading_layout_0".equals(tag)) {
            return new PagingLoadingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for paging_loading_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids with no entry in viewIndexes.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; for a known layout a null tag throws, and otherwise the
      // method still ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Unknown tags also give 0, the same value an unlisted layout gets from viewIndexes.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class BrNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  public static class LayoutIds {
    /**
     * Holds the same four tag strings that getDataBinder compares against, so a tag renamed in one
     * place must be renamed in the other.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

    static {
      layoutIds.put("layout/fragment_image_picker_0", LayoutIds2.fragment_image_picker);
      layoutIds.put("layout/fragment_paging_0", LayoutIds2.fragment_paging);
      layoutIds.put("layout/layout_refresh_view_0", LayoutIds2.layout_refresh_view);
      layoutIds.put("layout/paging_loading_layout_0", LayoutIds2.paging_loading_layout);
    }
  }
}
