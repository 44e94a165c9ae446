/*
 * Maps this module's data-binding layouts to their binding classes and back.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small internal number, and
 * getDataBinder then checks the root view's tag before building the matching binding.
 * InnerLayoutIdLookup runs the other way, from a tag string to a resource id, and InnerBrLookup
 * turns binding-variable ids into names. collectDependencies lists two further mappers, and
 * getDataBinder returns null for layout ids it does not know.
 */
package com.solneto.screencapturecore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.screencapturecore.databinding.ScActivityAboutBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityImageEditBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityMainBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityPlayVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoEditBindingImpl;
import com.solneto.screencapturecore.databinding.ScBottomSheetImageOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScBottomSheetVideoOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgVideoMoreOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScFloatWindowControlBindingImpl;
import com.solneto.screencapturecore.databinding.ScFloatWindowToolpanelBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentEditedVideosBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentGifListBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentMeBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentMyRecordVideosBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentRecordBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentVideoWorksBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemVideoListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is handled the same way: one internal constant, one entry in each lookup table, and
 * one switch case whose expected tag is the layout name with "layout/" in front and "_0" at the
 * end. Adding a layout means changing all four places together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key. Zero therefore
   * means "not a layout of this module", so no constant may ever be 0.
   */
  private static final int LAYOUT_SCACTIVITYABOUT = 1;

  private static final int LAYOUT_SCACTIVITYIMAGEEDIT = 2;

  private static final int LAYOUT_SCACTIVITYMAIN = 3;

  private static final int LAYOUT_SCACTIVITYPLAYVIDEO = 4;

  private static final int LAYOUT_SCACTIVITYSCREENSHOT = 5;

  private static final int LAYOUT_SCACTIVITYVIDEOEDIT = 6;

  private static final int LAYOUT_SCBOTTOMSHEETIMAGEOPERATION = 7;

  private static final int LAYOUT_SCBOTTOMSHEETVIDEOOPERATION = 8;

  private static final int LAYOUT_SCDLGVIDEOMOREOPERATION = 9;

  private static final int LAYOUT_SCFLOATWINDOWCONTROL = 10;

  private static final int LAYOUT_SCFLOATWINDOWTOOLPANEL = 11;

  private static final int LAYOUT_SCFRAGMENTEDITEDVIDEOS = 12;

  private static final int LAYOUT_SCFRAGMENTGIFLIST = 13;

  private static final int LAYOUT_SCFRAGMENTME = 14;

  private static final int LAYOUT_SCFRAGMENTMYRECORDVIDEOS = 15;

  private static final int LAYOUT_SCFRAGMENTRECORD = 16;

  private static final int LAYOUT_SCFRAGMENTSCREENSHOT = 17;

  private static final int LAYOUT_SCFRAGMENTVIDEOWORKS = 18;

  private static final int LAYOUT_SCITEMSCREENSHOT = 19;

  private static final int LAYOUT_SCITEMVIDEOLIST = 20;

  /**
   * The capacity of 20 matches the twenty puts below; a larger table still works, because
   * SparseIntArray grows as needed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Keys are the R.layout resource ids, values the internal constants above. The table only
    // names which switch branch handles a resource id; the numbers carry no other meaning.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_about, LAYOUT_SCACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_image_edit, LAYOUT_SCACTIVITYIMAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_main, LAYOUT_SCACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_play_video, LAYOUT_SCACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_screenshot, LAYOUT_SCACTIVITYSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_edit, LAYOUT_SCACTIVITYVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_image_operation, LAYOUT_SCBOTTOMSHEETIMAGEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_video_operation, LAYOUT_SCBOTTOMSHEETVIDEOOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_video_more_operation, LAYOUT_SCDLGVIDEOMOREOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_control, LAYOUT_SCFLOATWINDOWCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_toolpanel, LAYOUT_SCFLOATWINDOWTOOLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_edited_videos, LAYOUT_SCFRAGMENTEDITEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_gif_list, LAYOUT_SCFRAGMENTGIFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_me, LAYOUT_SCFRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_my_record_videos, LAYOUT_SCFRAGMENTMYRECORDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_record, LAYOUT_SCFRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_screenshot, LAYOUT_SCFRAGMENTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_video_works, LAYOUT_SCFRAGMENTVIDEOWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_screenshot, LAYOUT_SCITEMSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_video_list, LAYOUT_SCITEMVIDEOLIST);
  }

  /**
   * Builds the binding for a single root view. It returns null when the layout id is not in this
   * module, and it throws when the layout is known but the tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0, which skips the whole block and reaches the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag tells which layout variant the view was inflated from; each layout here has
      // only the "_0" variant.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant, so this fails hard
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from sc_activity_about maps to internal id 1 and carries the tag
      // "layout/sc_activity_about_0", so the first branch builds ScActivityAboutBindingImpl. With
      // any other tag, such as "layout/sc_activity_about_1", that branch throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_SCACTIVITYABOUT: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and falls through to the exception.
          if ("layout/sc_activity_about_0".equals(tag)) {
            return new ScActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYIMAGEEDIT: {
          if ("layout/sc_activity_image_edit_0".equals(tag)) {
            return new ScActivityImageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_image_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYMAIN: {
          if ("layout/sc_activity_main_0".equals(tag)) {
            return new ScActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYPLAYVIDEO: {
          if ("layout/sc_activity_play_video_0".equals(tag)) {
            return new ScActivityPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_play_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYSCREENSHOT: {
          if ("layout/sc_activity_screenshot_0".equals(tag)) {
            return new ScActivityScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOEDIT: {
          if ("layout/sc_activity_video_edit_0".equals(tag)) {
            return new ScActivityVideoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_edit is invalid. Received: " + tag);
        }
        // The bottom-sheet, dialog, float-window and item layouts below follow the same rule as
        // the activity layouts: an exact tag match, otherwise an exception naming the layout and
        // the tag that was received.
        case  LAYOUT_SCBOTTOMSHEETIMAGEOPERATION: {
          if ("layout/sc_bottom_sheet_image_operation_0".equals(tag)) {
            return new ScBottomSheetImageOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_image_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCBOTTOMSHEETVIDEOOPERATION: {
          if ("layout/sc_bottom_sheet_video_operation_0".equals(tag)) {
            return new ScBottomSheetVideoOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_video_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGVIDEOMOREOPERATION: {
          if ("layout/sc_dlg_video_more_operation_0".equals(tag)) {
            return new ScDlgVideoMoreOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_video_more_operation is invalid. Received: " + tag);
        }
        // Like every case, this one either returns or throws, so no branch falls through into the
        // next.
        case  LAYOUT_SCFLOATWINDOWCONTROL: {
          if ("layout/sc_float_window_control_0".equals(tag)) {
            return new ScFloatWindowControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_control is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFLOATWINDOWTOOLPANEL: {
          if ("layout/sc_float_window_toolpanel_0".equals(tag)) {
            return new ScFloatWindowToolpanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_toolpanel is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTEDITEDVIDEOS: {
          if ("layout/sc_fragment_edited_videos_0".equals(tag)) {
            return new ScFragmentEditedVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_edited_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTGIFLIST: {
          if ("layout/sc_fragment_gif_list_0".equals(tag)) {
            return new ScFragmentGifListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_gif_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTME: {
          if ("layout/sc_fragment_me_0".equals(tag)) {
            return new ScFragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTMYRECORDVIDEOS: {
          if ("layout/sc_fragment_my_record_videos_0".equals(tag)) {
            return new ScFragmentMyRecordVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_my_record_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTRECORD: {
          if ("layout/sc_fragment_record_0".equals(tag)) {
            return new ScFragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTSCREENSHOT: {
          if ("layout/sc_fragment_screenshot_0".equals(tag)) {
            return new ScFragmentScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTVIDEOWORKS: {
          if ("layout/sc_fragment_video_works_0".equals(tag)) {
            return new ScFragmentVideoWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_video_works is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMSCREENSHOT: {
          if ("layout/sc_item_screenshot_0".equals(tag)) {
            return new ScItemScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_screenshot is invalid. Received: " + tag);
        }
        // This is the last known layout. An internal id outside 1 to 20 cannot occur, because the
        // static table only stores those values.
        case  LAYOUT_SCITEMVIDEOLIST: {
          if ("layout/sc_item_video_list_0".equals(tag)) {
            return new ScItemVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_video_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not found in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout with several root views. It never builds a binding: it returns null in
   * every case that does not throw. It throws only when the layout is known and the first view has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id. For example,
   * "layout/sc_item_video_list_0" gives R.layout.sc_item_video_list. An unknown tag, or a tag with
   * a different variant suffix, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here without consulting the map.
    if (tag == null) {
      return 0;
    }
    // A missing key yields a null Integer, which is turned into 0 on the next line instead of
    // being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding-variable id into its name. Only id 0 ("_all") is registered, so any other
   * id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding the base-adapters mapper from the data-binding
   * library and the xbqcore package's mapper, in that order. Neither is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solneto.xbqcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the table is built by Java class initialisation the first time
   * convertBrIdToString reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity is 2 but only one entry is added; the table still works, since SparseArray
     * grows as needed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * A nested holder like InnerBrLookup, filled on the first getLayoutId call. Its keys must be
   * exactly the tag strings tested in getDataBinder, or the two directions of the mapping will
   * disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The twenty entries fit the stated initial capacity, although HashMap's default load factor
     * may still resize the table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, written with
      // the full package name. So a tag maps to a resource id here, and that id maps to the
      // internal constant in the other table.
      sKeys.put("layout/sc_activity_about_0", com.solneto.screencapturecore.R.layout.sc_activity_about);
      sKeys.put("layout/sc_activity_image_edit_0", com.solneto.screencapturecore.R.layout.sc_activity_image_edit);
      sKeys.put("layout/sc_activity_main_0", com.solneto.screencapturecore.R.layout.sc_activity_main);
      sKeys.put("layout/sc_activity_play_video_0", com.solneto.screencapturecore.R.layout.sc_activity_play_video);
      sKeys.put("layout/sc_activity_screenshot_0", com.solneto.screencapturecore.R.layout.sc_activity_screenshot);
      sKeys.put("layout/sc_activity_video_edit_0", com.solneto.screencapturecore.R.layout.sc_activity_video_edit);
      sKeys.put("layout/sc_bottom_sheet_image_operation_0", com.solneto.screencapturecore.R.layout.sc_bottom_sheet_image_operation);
      sKeys.put("layout/sc_bottom_sheet_video_operation_0", com.solneto.screencapturecore.R.layout.sc_bottom_sheet_video_operation);
      sKeys.put("layout/sc_dlg_video_more_operation_0", com.solneto.screencapturecore.R.layout.sc_dlg_video_more_operation);
      sKeys.put("layout/sc_float_window_control_0", com.solneto.screencapturecore.R.layout.sc_float_window_control);
      sKeys.put("layout/sc_float_window_toolpanel_0", com.solneto.screencapturecore.R.layout.sc_float_window_toolpanel);
      sKeys.put("layout/sc_fragment_edited_videos_0", com.solneto.screencapturecore.R.layout.sc_fragment_edited_videos);
      sKeys.put("layout/sc_fragment_gif_list_0", com.solneto.screencapturecore.R.layout.sc_fragment_gif_list);
      sKeys.put("layout/sc_fragment_me_0", com.solneto.screencapturecore.R.layout.sc_fragment_me);
      sKeys.put("layout/sc_fragment_my_record_videos_0", com.solneto.screencapturecore.R.layout.sc_fragment_my_record_videos);
      sKeys.put("layout/sc_fragment_record_0", com.solneto.screencapturecore.R.layout.sc_fragment_record);
      sKeys.put("layout/sc_fragment_screenshot_0", com.solneto.screencapturecore.R.layout.sc_fragment_screenshot);
      sKeys.put("layout/sc_fragment_video_works_0", com.solneto.screencapturecore.R.layout.sc_fragment_video_works);
      sKeys.put("layout/sc_item_screenshot_0", com.solneto.screencapturecore.R.layout.sc_item_screenshot);
      sKeys.put("layout/sc_item_video_list_0", com.solneto.screencapturecore.R.layout.sc_item_video_list);
    }
  }
}
