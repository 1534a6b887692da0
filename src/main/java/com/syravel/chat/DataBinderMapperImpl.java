/*
 * Resolves Android data binding objects for this module's layouts. A layout resource id becomes a
 * case number through layoutIndices, and getDataBinder switches on that number, checks the root
 * view's tag string and constructs the matching binding class. getLayoutId runs the reverse path,
 * from a tag string back to a layout resource id through InnerLayoutIdLookup. convertBrIdToString
 * turns a numeric Br id into a property name through InnerBrLookup. All three tables are static,
 * filled once when their classes initialise and only read afterwards; each layout's number, tag
 * string and binding class must agree across them. collectDependencies lists mappers from three
 * other packages.
 */
package com.syravel.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.databinding.ActivityAboutUsBindingImpl;
import com.syravel.chat.databinding.ActivityAccountSecurityBindingImpl;
import com.syravel.chat.databinding.ActivityAlertDialogBindingImpl;
import com.syravel.chat.databinding.ActivityAuthenticationBindingImpl;
import com.syravel.chat.databinding.ActivityBindPhoneBindingImpl;
import com.syravel.chat.databinding.ActivityCallDetailedBindingImpl;
import com.syravel.chat.databinding.ActivityCallLogBindingImpl;
import com.syravel.chat.databinding.ActivityChangeNewPasswordBindingImpl;
import com.syravel.chat.databinding.ActivityChangeOldPasswordBindingImpl;
import com.syravel.chat.databinding.ActivityConversationBindingImpl;
import com.syravel.chat.databinding.ActivityConversationSettingBindingImpl;
import com.syravel.chat.databinding.ActivityCreateRoomBindingImpl;
import com.syravel.chat.databinding.ActivityEditInfoBindingImpl;
import com.syravel.chat.databinding.ActivityEditUserinfoBindingImpl;
import com.syravel.chat.databinding.ActivityFeedbackBindingImpl;
import com.syravel.chat.databinding.ActivityFillInfoBindingImpl;
import com.syravel.chat.databinding.ActivityFriendListBindingImpl;
import com.syravel.chat.databinding.ActivityMainBindingImpl;
import com.syravel.chat.databinding.ActivityMessageSettingBindingImpl;
import com.syravel.chat.databinding.ActivityMyPointBindingImpl;
import com.syravel.chat.databinding.ActivityMyTaskCenterBindingImpl;
import com.syravel.chat.databinding.ActivityNewRecordsBindingImpl;
import com.syravel.chat.databinding.ActivityReportBindingImpl;
import com.syravel.chat.databinding.ActivitySettingBindingImpl;
import com.syravel.chat.databinding.ActivitySystemMessageBindingImpl;
import com.syravel.chat.databinding.ActivityTransactionsV2BindingImpl;
import com.syravel.chat.databinding.ActivityUserinfoBindingImpl;
import com.syravel.chat.databinding.ActivityVerificationPhoneBindingImpl;
import com.syravel.chat.databinding.ActivityVideoCallBindingImpl;
import com.syravel.chat.databinding.ActivityVideoPlayBindingImpl;
import com.syravel.chat.databinding.ActivityVideoPreviewBindingImpl;
import com.syravel.chat.databinding.ActivityVoiceBindingImpl;
import com.syravel.chat.databinding.ActivityWebV2BindingImpl;
import com.syravel.chat.databinding.AdapterAlbumBindingImpl;
import com.syravel.chat.databinding.AdapterVideoBindingImpl;
import com.syravel.chat.databinding.AdapterVideoPlayBindingImpl;
import com.syravel.chat.databinding.DialogBeautifulBindingImpl;
import com.syravel.chat.databinding.DialogFreeTrialBindingImpl;
import com.syravel.chat.databinding.DialogGiftAdapterBindingImpl;
import com.syravel.chat.databinding.DialogGiftV2BindingImpl;
import com.syravel.chat.databinding.DialogLiveInviteBindingImpl;
import com.syravel.chat.databinding.DialogLiveMembersBindingImpl;
import com.syravel.chat.databinding.DialogQuickChargeBindingImpl;
import com.syravel.chat.databinding.DialogSeatUserInfoBindingImpl;
import com.syravel.chat.databinding.DialogSexFilterBindingImpl;
import com.syravel.chat.databinding.DialogSignInBindingImpl;
import com.syravel.chat.databinding.DialogUserManualsBindingImpl;
import com.syravel.chat.databinding.FragmentCameraBindingImpl;
import com.syravel.chat.databinding.FragmentCoverListBindingImpl;
import com.syravel.chat.databinding.FragmentFillHeadBindingImpl;
import com.syravel.chat.databinding.FragmentFillInfoBindingImpl;
import com.syravel.chat.databinding.FragmentForgetPasswordBindingImpl;
import com.syravel.chat.databinding.FragmentImagePickerBindingImpl;
import com.syravel.chat.databinding.FragmentListBindingImpl;
import com.syravel.chat.databinding.FragmentLoginBindingImpl;
import com.syravel.chat.databinding.FragmentMineBindingImpl;
import com.syravel.chat.databinding.FragmentMyGoldCoinBindingImpl;
import com.syravel.chat.databinding.FragmentNearbyBindingImpl;
import com.syravel.chat.databinding.FragmentPointsReportBindingImpl;
import com.syravel.chat.databinding.FragmentPreviewBindingImpl;
import com.syravel.chat.databinding.FragmentPwdLoginBindingImpl;
import com.syravel.chat.databinding.FragmentRegisterBindingImpl;
import com.syravel.chat.databinding.FragmentRoomBindingImpl;
import com.syravel.chat.databinding.FragmentRoomListBindingImpl;
import com.syravel.chat.databinding.FragmentVideoPlaylistBindingImpl;
import com.syravel.chat.databinding.FragmentVoiceLiveBindingImpl;
import com.syravel.chat.databinding.FragmentWelcomeBindingImpl;
import com.syravel.chat.databinding.ItemCallChatBindingImpl;
import com.syravel.chat.databinding.ItemCallLogBindingImpl;
import com.syravel.chat.databinding.ItemCallStatusBindingImpl;
import com.syravel.chat.databinding.ItemCoverBindingImpl;
import com.syravel.chat.databinding.ItemFriendBindingImpl;
import com.syravel.chat.databinding.ItemFriendRequestBindingImpl;
import com.syravel.chat.databinding.ItemGoldCoinBindingImpl;
import com.syravel.chat.databinding.ItemInviteBindingImpl;
import com.syravel.chat.databinding.ItemLiveChatAnnounceBindingImpl;
import com.syravel.chat.databinding.ItemLiveChatGiftBindingImpl;
import com.syravel.chat.databinding.ItemLiveChatTextBindingImpl;
import com.syravel.chat.databinding.ItemLiveMemberBindingImpl;
import com.syravel.chat.databinding.ItemLiveMemberMoreBindingImpl;
import com.syravel.chat.databinding.ItemLiveSeatBindingImpl;
import com.syravel.chat.databinding.ItemMineBindingImpl;
import com.syravel.chat.databinding.ItemMyFriendBindingImpl;
import com.syravel.chat.databinding.ItemNearbyBindingImpl;
import com.syravel.chat.databinding.ItemPointsReportBindingImpl;
import com.syravel.chat.databinding.ItemRecordBindingImpl;
import com.syravel.chat.databinding.ItemRoomBindingImpl;
import com.syravel.chat.databinding.ItemSignInBindingImpl;
import com.syravel.chat.databinding.ItemTagBindingImpl;
import com.syravel.chat.databinding.ItemTaskCenterBindingImpl;
import com.syravel.chat.databinding.ItemTransactionsBindingImpl;
import com.syravel.chat.databinding.LayoutConversationGiftBindingImpl;
import com.syravel.chat.databinding.LayoutConversationRecordVoiceBindingImpl;
import com.syravel.chat.databinding.LayoutFriendHeaderBindingImpl;
import com.syravel.chat.databinding.LayoutMineHeaderBindingImpl;
import com.syravel.chat.databinding.NewItemGoldCoinBindingImpl;
import com.syravel.chat.databinding.RcItemFriendRequestBindingImpl;
import com.syravel.chat.databinding.RcItemImageMessageBindingImpl;
import com.syravel.chat.databinding.RcItemLiveInviteBindingImpl;
import com.syravel.chat.databinding.RcItemVoiceMessageV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * There are no instance fields. Every method reads only the static tables below or builds fresh
 * objects, so any two instances of this class answer every call in the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a dense case number from 1 to 100, which the switch in
   * getDataBinder uses. SparseIntArray.get returns 0 for a key that was never put, so 0 means "not
   * one of this module's layouts" and no entry may use it. The initial capacity of 100 matches the
   * 100 entries put below, so filling the table needs no regrowth.
   */
  public static final SparseIntArray layoutIndices = new SparseIntArray(100);

  static {
    // Numbers are assigned in the listed order, starting at 1. A number has no meaning beyond
    // choosing a case, but it must equal the case label that builds the same layout's binding. For
    // example, activity_about_us maps to 1, case 1 checks the tag "layout/activity_about_us_0",
    // and that case returns an ActivityAboutUsBindingImpl.
    layoutIndices.put(R.layout.activity_about_us, 1);
    layoutIndices.put(R.layout.activity_account_security, 2);
    layoutIndices.put(R.layout.activity_alert_dialog, 3);
    layoutIndices.put(R.layout.activity_authentication, 4);
    layoutIndices.put(R.layout.activity_bind_phone, 5);
    layoutIndices.put(R.layout.activity_call_detailed, 6);
    layoutIndices.put(R.layout.activity_call_log, 7);
    layoutIndices.put(R.layout.activity_change_new_password, 8);
    layoutIndices.put(R.layout.activity_change_old_password, 9);
    layoutIndices.put(R.layout.activity_conversation, 10);
    layoutIndices.put(R.layout.activity_conversation_setting, 11);
    layoutIndices.put(R.layout.activity_create_room, 12);
    layoutIndices.put(R.layout.activity_edit_info, 13);
    layoutIndices.put(R.layout.activity_edit_userinfo, 14);
    layoutIndices.put(R.layout.activity_feedback, 15);
    layoutIndices.put(R.layout.activity_fill_info, 16);
    layoutIndices.put(R.layout.activity_friend_list, 17);
    // R.layout values are resource integers assigned outside this class. Here they serve purely as
    // lookup keys, so only their identity matters, never their size or order.
    layoutIndices.put(R.layout.activity_main, 18);
    layoutIndices.put(R.layout.activity_message_setting, 19);
    layoutIndices.put(R.layout.activity_my_point, 20);
    layoutIndices.put(R.layout.activity_my_task_center, 21);
    layoutIndices.put(R.layout.activity_new_records, 22);
    layoutIndices.put(R.layout.activity_report, 23);
    layoutIndices.put(R.layout.activity_setting, 24);
    layoutIndices.put(R.layout.activity_system_message, 25);
    layoutIndices.put(R.layout.activity_transactions_v2, 26);
    layoutIndices.put(R.layout.activity_userinfo, 27);
    layoutIndices.put(R.layout.activity_verification_phone, 28);
    layoutIndices.put(R.layout.activity_video_call, 29);
    layoutIndices.put(R.layout.activity_video_play, 30);
    layoutIndices.put(R.layout.activity_video_preview, 31);
    layoutIndices.put(R.layout.activity_voice, 32);
    layoutIndices.put(R.layout.activity_web_v2, 33);
    layoutIndices.put(R.layout.adapter_album, 34);
    layoutIndices.put(R.layout.adapter_video, 35);
    layoutIndices.put(R.layout.adapter_video_play, 36);
    layoutIndices.put(R.layout.dialog_beautiful, 37);
    layoutIndices.put(R.layout.dialog_free_trial, 38);
    layoutIndices.put(R.layout.dialog_gift_adapter, 39);
    layoutIndices.put(R.layout.dialog_gift_v2, 40);
    layoutIndices.put(R.layout.dialog_live_invite, 41);
    layoutIndices.put(R.layout.dialog_live_members, 42);
    layoutIndices.put(R.layout.dialog_quick_charge, 43);
    layoutIndices.put(R.layout.dialog_seat_user_info, 44);
    layoutIndices.put(R.layout.dialog_sex_filter, 45);
    layoutIndices.put(R.layout.dialog_sign_in, 46);
    layoutIndices.put(R.layout.dialog_user_manuals, 47);
    layoutIndices.put(R.layout.fragment_camera, 48);
    layoutIndices.put(R.layout.fragment_cover_list, 49);
    layoutIndices.put(R.layout.fragment_fill_head, 50);
    layoutIndices.put(R.layout.fragment_fill_info, 51);
    layoutIndices.put(R.layout.fragment_forget_password, 52);
    layoutIndices.put(R.layout.fragment_image_picker, 53);
    layoutIndices.put(R.layout.fragment_list, 54);
    layoutIndices.put(R.layout.fragment_login, 55);
    layoutIndices.put(R.layout.fragment_mine, 56);
    layoutIndices.put(R.layout.fragment_my_gold_coin, 57);
    layoutIndices.put(R.layout.fragment_nearby, 58);
    layoutIndices.put(R.layout.fragment_points_report, 59);
    layoutIndices.put(R.layout.fragment_preview, 60);
    layoutIndices.put(R.layout.fragment_pwd_login, 61);
    layoutIndices.put(R.layout.fragment_register, 62);
    layoutIndices.put(R.layout.fragment_room, 63);
    layoutIndices.put(R.layout.fragment_room_list, 64);
    layoutIndices.put(R.layout.fragment_video_playlist, 65);
    layoutIndices.put(R.layout.fragment_voice_live, 66);
    layoutIndices.put(R.layout.fragment_welcome, 67);
    layoutIndices.put(R.layout.item_call_chat, 68);
    layoutIndices.put(R.layout.item_call_log, 69);
    layoutIndices.put(R.layout.item_call_status, 70);
    layoutIndices.put(R.layout.item_cover, 71);
    layoutIndices.put(R.layout.item_friend, 72);
    layoutIndices.put(R.layout.item_friend_request, 73);
    layoutIndices.put(R.layout.item_gold_coin, 74);
    layoutIndices.put(R.layout.item_invite, 75);
    layoutIndices.put(R.layout.item_live_chat_announce, 76);
    layoutIndices.put(R.layout.item_live_chat_gift, 77);
    layoutIndices.put(R.layout.item_live_chat_text, 78);
    layoutIndices.put(R.layout.item_live_member, 79);
    layoutIndices.put(R.layout.item_live_member_more, 80);
    layoutIndices.put(R.layout.item_live_seat, 81);
    layoutIndices.put(R.layout.item_mine, 82);
    layoutIndices.put(R.layout.item_my_friend, 83);
    layoutIndices.put(R.layout.item_nearby, 84);
    layoutIndices.put(R.layout.item_points_report, 85);
    layoutIndices.put(R.layout.item_record, 86);
    layoutIndices.put(R.layout.item_room, 87);
    layoutIndices.put(R.layout.item_sign_in, 88);
    layoutIndices.put(R.layout.item_tag, 89);
    layoutIndices.put(R.layout.item_task_center, 90);
    layoutIndices.put(R.layout.item_transactions, 91);
    layoutIndices.put(R.layout.layout_conversation_gift, 92);
    layoutIndices.put(R.layout.layout_conversation_record_voice, 93);
    layoutIndices.put(R.layout.layout_friend_header, 94);
    layoutIndices.put(R.layout.layout_mine_header, 95);
    layoutIndices.put(R.layout.new_item_gold_coin, 96);
    layoutIndices.put(R.layout.rc_item_friend_request, 97);
    layoutIndices.put(R.layout.rc_item_image_message, 98);
    layoutIndices.put(R.layout.rc_item_live_invite, 99);
    // The last entry, 100, equals both the capacity given above and the highest case label. Any
    // layout added to this table also needs a case with the same number in getDataBinder and a tag
    // entry in InnerLayoutIdLookup.
    layoutIndices.put(R.layout.rc_item_voice_message_v2, 100);
  }

  /**
   * Builds the binding for a layout with a single root view. The path is: layoutIndices lookup,
   * then a null check on the tag, then a switch on the case number, then an exact comparison of
   * the tag with that layout's "layout/<name>_0" string, and finally construction with the given
   * component and view. The result is a new binding per call. It is null when layoutId is not in
   * layoutIndices. A view without a tag raises RuntimeException, and a view whose tag differs
   * raises IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which fails the > 0 test and falls through to return null
    // without reading the view. So a view with no tag is rejected only for known layouts. For
    // example, R.layout.activity_main gives 18, while any id not put into layoutIndices gives 0.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. A missing tag is therefore reported the same way
      // for all 100 layouts, before any layout-specific message is built.
      Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, unlike the IllegalArgumentException thrown by each
        // case. A caller that catches only IllegalArgumentException will not intercept a view that
        // has no tag at all.
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 100 either returns or throws, and layoutIndices only holds values in
      // that range. Once a known number reaches the switch, control never leaves it to reach the
      // final return null. There is no default branch because no other number can arrive here.
      switch(localizedLayoutId) {
          case  1: {
        	  // equals is called on the literal, and String.equals returns false for any argument
        	  // that is not a String. A tag of another type, such as an Integer, therefore falls
        	  // to the throw below rather than failing with a cast error.
        	  if("layout/activity_about_us_0".equals(tag)) {
          		return new ActivityAboutUsBindingImpl(component, view);
          	}
          	// The message names the layout that was expected and appends the received tag through
          	// string concatenation, which uses the tag's toString. For example, a view tagged
          	// "layout/activity_main_0" passed with R.layout.activity_about_us reports that
          	// activity_main tag here.
          	throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
          }
          case  2: {
        	  if("layout/activity_account_security_0".equals(tag)) {
          		// Nothing is cached. Two calls for the same view and layout each construct a
          		// separate binding object, and the component argument is forwarded without any
          		// check.
          		return new ActivityAccountSecurityBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
          }
          case  3: {
        	  if("layout/activity_alert_dialog_0".equals(tag)) {
          		return new ActivityAlertDialogBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_alert_dialog is invalid. Received: " + tag);
          }
          case  4: {
        	  if("layout/activity_authentication_0".equals(tag)) {
          		return new ActivityAuthenticationBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
          }
          case  5: {
        	  if("layout/activity_bind_phone_0".equals(tag)) {
          		return new ActivityBindPhoneBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
          }
          case  6: {
        	  if("layout/activity_call_detailed_0".equals(tag)) {
          		return new ActivityCallDetailedBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_call_detailed is invalid. Received: " + tag);
          }
          case  7: {
        	  if("layout/activity_call_log_0".equals(tag)) {
          		return new ActivityCallLogBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_call_log is invalid. Received: " + tag);
          }
          case  8: {
        	  if("layout/activity_change_new_password_0".equals(tag)) {
          		return new ActivityChangeNewPasswordBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_change_new_password is invalid. Received: " + tag);
          }
          case  9: {
        	  if("layout/activity_change_old_password_0".equals(tag)) {
          		return new ActivityChangeOldPasswordBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_change_old_password is invalid. Received: " + tag);
          }
          // activity_conversation (10) and activity_conversation_setting (11) share a prefix, but
          // each case compares the whole tag. A view tagged
          // "layout/activity_conversation_setting_0" passed with R.layout.activity_conversation
          // therefore reaches this case and throws.
          case  10: {
        	  if("layout/activity_conversation_0".equals(tag)) {
          		return new ActivityConversationBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
          }
          case  11: {
        	  if("layout/activity_conversation_setting_0".equals(tag)) {
          		return new ActivityConversationSettingBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_conversation_setting is invalid. Received: " + tag);
          }
          case  12: {
        	  if("layout/activity_create_room_0".equals(tag)) {
          		return new ActivityCreateRoomBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_create_room is invalid. Received: " + tag);
          }
          case  13: {
        	  if("layout/activity_edit_info_0".equals(tag)) {
          		return new ActivityEditInfoBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
          }
          case  14: {
        	  if("layout/activity_edit_userinfo_0".equals(tag)) {
          		return new ActivityEditUserinfoBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_edit_userinfo is invalid. Received: " + tag);
          }
          case  15: {
        	  if("layout/activity_feedback_0".equals(tag)) {
          		return new ActivityFeedbackBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
          }
          case  16: {
        	  if("layout/activity_fill_info_0".equals(tag)) {
          		return new ActivityFillInfoBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_fill_info is invalid. Received: " + tag);
          }
          case  17: {
        	  if("layout/activity_friend_list_0".equals(tag)) {
          		return new ActivityFriendListBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
          }
          // Worked path: getDataBinder(c, v, R.layout.activity_main) looks up 18, v's tag must be
          // exactly "layout/activity_main_0", and the result is a new ActivityMainBindingImpl(c,
          // v). The comparison is exact, with no trimming or case folding, so a tag of
          // "Layout/activity_main_0" throws.
          case  18: {
        	  if("layout/activity_main_0".equals(tag)) {
          		return new ActivityMainBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  19: {
        	  if("layout/activity_message_setting_0".equals(tag)) {
          		return new ActivityMessageSettingBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
          }
          case  20: {
        	  if("layout/activity_my_point_0".equals(tag)) {
          		return new ActivityMyPointBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_my_point is invalid. Received: " + tag);
          }
          case  21: {
        	  if("layout/activity_my_task_center_0".equals(tag)) {
          		return new ActivityMyTaskCenterBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_my_task_center is invalid. Received: " + tag);
          }
          case  22: {
        	  if("layout/activity_new_records_0".equals(tag)) {
          		return new ActivityNewRecordsBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_new_records is invalid. Received: " + tag);
          }
          case  23: {
        	  if("layout/activity_report_0".equals(tag)) {
          		return new ActivityReportBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
          }
          case  24: {
        	  if("layout/activity_setting_0".equals(tag)) {
          		return new ActivitySettingBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
          }
          case  25: {
        	  if("layout/activity_system_message_0".equals(tag)) {
          		return new ActivitySystemMessageBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
          }
          // A layout name ending in _v2 keeps that suffix in both the tag and the class name, as
          // in ActivityTransactionsV2BindingImpl. The tag's own trailing _0 is appended after it,
          // which gives "activity_transactions_v2_0".
          case  26: {
        	  if("layout/activity_transactions_v2_0".equals(tag)) {
          		return new ActivityTransactionsV2BindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_transactions_v2 is invalid. Received: " + tag);
          }
          case  27: {
        	  if("layout/activity_userinfo_0".equals(tag)) {
          		return new ActivityUserinfoBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
          }
          case  28: {
        	  if("layout/activity_verification_phone_0".equals(tag)) {
          		return new ActivityVerificationPhoneBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_verification_phone is invalid. Received: " + tag);
          }
          case  29: {
        	  if("layout/activity_video_call_0".equals(tag)) {
          		return new ActivityVideoCallBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
          }
          case  30: {
        	  if("layout/activity_video_play_0".equals(tag)) {
          		return new ActivityVideoPlayBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
          }
          case  31: {
        	  if("layout/activity_video_preview_0".equals(tag)) {
          		return new ActivityVideoPreviewBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
          }
          case  32: {
        	  if("layout/activity_voice_0".equals(tag)) {
          		return new ActivityVoiceBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_voice is invalid. Received: " + tag);
          }
          case  33: {
        	  if("layout/activity_web_v2_0".equals(tag)) {
          		return new ActivityWebV2BindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for activity_web_v2 is invalid. Received: " + tag);
          }
          // The switch only sees the number, so renumbering an entry in layoutIndices requires
          // moving its case body to the new label. For example, if adapter_album were mapped to 35
          // without moving the cases, a valid adapter_album view would reach the adapter_video tag
          // check and throw.
          case  34: {
        	  if("layout/adapter_album_0".equals(tag)) {
          		return new AdapterAlbumBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for adapter_album is invalid. Received: " + tag);
          }
          case  35: {
        	  if("layout/adapter_video_0".equals(tag)) {
          		return new AdapterVideoBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for adapter_video is invalid. Received: " + tag);
          }
          case  36: {
        	  if("layout/adapter_video_play_0".equals(tag)) {
          		return new AdapterVideoPlayBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for adapter_video_play is invalid. Received: " + tag);
          }
          case  37: {
        	  if("layout/dialog_beautiful_0".equals(tag)) {
          		return new DialogBeautifulBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_beautiful is invalid. Received: " + tag);
          }
          case  38: {
        	  if("layout/dialog_free_trial_0".equals(tag)) {
          		return new DialogFreeTrialBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_free_trial is invalid. Received: " + tag);
          }
          case  39: {
        	  if("layout/dialog_gift_adapter_0".equals(tag)) {
          		return new DialogGiftAdapterBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_gift_adapter is invalid. Received: " + tag);
          }
          case  40: {
        	  if("layout/dialog_gift_v2_0".equals(tag)) {
          		return new DialogGiftV2BindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_gift_v2 is invalid. Received: " + tag);
          }
          case  41: {
        	  if("layout/dialog_live_invite_0".equals(tag)) {
          		return new DialogLiveInviteBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_live_invite is invalid. Received: " + tag);
          }
          case  42: {
        	  if("layout/dialog_live_members_0".equals(tag)) {
          		return new DialogLiveMembersBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_live_members is invalid. Received: " + tag);
          }
          case  43: {
        	  if("layout/dialog_quick_charge_0".equals(tag)) {
          		return new DialogQuickChargeBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_quick_charge is invalid. Received: " + tag);
          }
          case  44: {
        	  if("layout/dialog_seat_user_info_0".equals(tag)) {
          		return new DialogSeatUserInfoBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_seat_user_info is invalid. Received: " + tag);
          }
          case  45: {
        	  if("layout/dialog_sex_filter_0".equals(tag)) {
          		return new DialogSexFilterBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_sex_filter is invalid. Received: " + tag);
          }
          case  46: {
        	  if("layout/dialog_sign_in_0".equals(tag)) {
          		return new DialogSignInBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
          }
          case  47: {
        	  if("layout/dialog_user_manuals_0".equals(tag)) {
          		return new DialogUserManualsBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for dialog_user_manuals is invalid. Received: " + tag);
          }
          // No exception is caught anywhere in this method. Anything a binding constructor such as
          // this one throws propagates straight to the caller of getDataBinder.
          case  48: {
        	  if("layout/fragment_camera_0".equals(tag)) {
          		return new FragmentCameraBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
          }
          case  49: {
        	  if("layout/fragment_cover_list_0".equals(tag)) {
          		return new FragmentCoverListBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_cover_list is invalid. Received: " + tag);
          }
          case  50: {
        	  if("layout/fragment_fill_head_0".equals(tag)) {
          		return new FragmentFillHeadBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_fill_head is invalid. Received: " + tag);
          }
          case  51: {
        	  if("layout/fragment_fill_info_0".equals(tag)) {
          		return new FragmentFillInfoBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_fill_info is invalid. Received: " + tag);
          }
          case  52: {
        	  if("layout/fragment_forget_password_0".equals(tag)) {
          		return new FragmentForgetPasswordBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
          }
          case  53: {
        	  if("layout/fragment_image_picker_0".equals(tag)) {
          		return new FragmentImagePickerBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_image_picker is invalid. Received: " + tag);
          }
          // Tags are compared as whole strings, never by prefix or suffix. A view tagged
          // "layout/fragment_room_list_0" fails this check even though both tags end in "list_0".
          case  54: {
        	  if("layout/fragment_list_0".equals(tag)) {
          		return new FragmentListBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
          }
          case  55: {
        	  if("layout/fragment_login_0".equals(tag)) {
          		return new FragmentLoginBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          case  56: {
        	  if("layout/fragment_mine_0".equals(tag)) {
          		return new FragmentMineBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
          }
          case  57: {
        	  if("layout/fragment_my_gold_coin_0".equals(tag)) {
          		return new FragmentMyGoldCoinBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_my_gold_coin is invalid. Received: " + tag);
          }
          case  58: {
        	  if("layout/fragment_nearby_0".equals(tag)) {
          		return new FragmentNearbyBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_nearby is invalid. Received: " + tag);
          }
          case  59: {
        	  if("layout/fragment_points_report_0".equals(tag)) {
          		return new FragmentPointsReportBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_points_report is invalid. Received: " + tag);
          }
          case  60: {
        	  if("layout/fragment_preview_0".equals(tag)) {
          		return new FragmentPreviewBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
          }
          case  61: {
        	  if("layout/fragment_pwd_login_0".equals(tag)) {
          		return new FragmentPwdLoginBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_pwd_login is invalid. Received: " + tag);
          }
          case  62: {
        	  if("layout/fragment_register_0".equals(tag)) {
          		return new FragmentRegisterBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
          }
          case  63: {
        	  if("layout/fragment_room_0".equals(tag)) {
          		return new FragmentRoomBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_room is invalid. Received: " + tag);
          }
          case  64: {
        	  if("layout/fragment_room_list_0".equals(tag)) {
          		return new FragmentRoomListBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_room_list is invalid. Received: " + tag);
          }
          case  65: {
        	  if("layout/fragment_video_playlist_0".equals(tag)) {
          		return new FragmentVideoPlaylistBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_video_playlist is invalid. Received: " + tag);
          }
          case  66: {
        	  if("layout/fragment_voice_live_0".equals(tag)) {
          		return new FragmentVoiceLiveBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_voice_live is invalid. Received: " + tag);
          }
          case  67: {
        	  if("layout/fragment_welcome_0".equals(tag)) {
          		return new FragmentWelcomeBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
          }
          case  68: {
        	  if("layout/item_call_chat_0".equals(tag)) {
          		return new ItemCallChatBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_call_chat is invalid. Received: " + tag);
          }
          case  69: {
        	  if("layout/item_call_log_0".equals(tag)) {
          		return new ItemCallLogBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_call_log is invalid. Received: " + tag);
          }
          case  70: {
        	  if("layout/item_call_status_0".equals(tag)) {
          		return new ItemCallStatusBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_call_status is invalid. Received: " + tag);
          }
          case  71: {
        	  if("layout/item_cover_0".equals(tag)) {
          		return new ItemCoverBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_cover is invalid. Received: " + tag);
          }
          case  72: {
        	  if("layout/item_friend_0".equals(tag)) {
          		return new ItemFriendBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
          }
          case  73: {
        	  if("layout/item_friend_request_0".equals(tag)) {
          		return new ItemFriendRequestBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_friend_request is invalid. Received: " + tag);
          }
          case  74: {
        	  if("layout/item_gold_coin_0".equals(tag)) {
          		return new ItemGoldCoinBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_gold_coin is invalid. Received: " + tag);
          }
          case  75: {
        	  if("layout/item_invite_0".equals(tag)) {
          		return new ItemInviteBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_invite is invalid. Received: " + tag);
          }
          case  76: {
        	  if("layout/item_live_chat_announce_0".equals(tag)) {
          		return new ItemLiveChatAnnounceBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_live_chat_announce is invalid. Received: " + tag);
          }
          case  77: {
        	  if("layout/item_live_chat_gift_0".equals(tag)) {
          		return new ItemLiveChatGiftBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_live_chat_gift is invalid. Received: " + tag);
          }
          case  78: {
        	  if("layout/item_live_chat_text_0".equals(tag)) {
          		return new ItemLiveChatTextBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_live_chat_text is invalid. Received: " + tag);
          }
          // item_live_member (79) and item_live_member_more (80) are told apart only by the
          // layoutId argument. The case is never chosen from the tag, so passing the
          // item_live_member_more tag with R.layout.item_live_member lands here and throws.
          case  79: {
        	  if("layout/item_live_member_0".equals(tag)) {
          		return new ItemLiveMemberBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_live_member is invalid. Received: " + tag);
          }
          case  80: {
        	  if("layout/item_live_member_more_0".equals(tag)) {
          		return new ItemLiveMemberMoreBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_live_member_more is invalid. Received: " + tag);
          }
          case  81: {
        	  if("layout/item_live_seat_0".equals(tag)) {
          		return new ItemLiveSeatBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_live_seat is invalid. Received: " + tag);
          }
          case  82: {
        	  if("layout/item_mine_0".equals(tag)) {
          		return new ItemMineBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
          }
          case  83: {
        	  if("layout/item_my_friend_0".equals(tag)) {
          		return new ItemMyFriendBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_my_friend is invalid. Received: " + tag);
          }
          case  84: {
        	  if("layout/item_nearby_0".equals(tag)) {
          		return new ItemNearbyBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_nearby is invalid. Received: " + tag);
          }
          case  85: {
        	  if("layout/item_points_report_0".equals(tag)) {
          		return new ItemPointsReportBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_points_report is invalid. Received: " + tag);
          }
          case  86: {
        	  if("layout/item_record_0".equals(tag)) {
          		return new ItemRecordBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
          }
          case  87: {
        	  if("layout/item_room_0".equals(tag)) {
          		return new ItemRoomBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_room is invalid. Received: " + tag);
          }
          case  88: {
        	  if("layout/item_sign_in_0".equals(tag)) {
          		return new ItemSignInBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_sign_in is invalid. Received: " + tag);
          }
          case  89: {
        	  if("layout/item_tag_0".equals(tag)) {
          		return new ItemTagBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
          }
          case  90: {
        	  if("layout/item_task_center_0".equals(tag)) {
          		return new ItemTaskCenterBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_task_center is invalid. Received: " + tag);
          }
          case  91: {
        	  if("layout/item_transactions_0".equals(tag)) {
          		return new ItemTransactionsBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for item_transactions is invalid. Received: " + tag);
          }
          case  92: {
        	  if("layout/layout_conversation_gift_0".equals(tag)) {
          		return new LayoutConversationGiftBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for layout_conversation_gift is invalid. Received: " + tag);
          }
          case  93: {
        	  if("layout/layout_conversation_record_voice_0".equals(tag)) {
          		return new LayoutConversationRecordVoiceBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for layout_conversation_record_voice is invalid. Received: " + tag);
          }
          case  94: {
        	  if("layout/layout_friend_header_0".equals(tag)) {
          		return new LayoutFriendHeaderBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for layout_friend_header is invalid. Received: " + tag);
          }
          case  95: {
        	  if("layout/layout_mine_header_0".equals(tag)) {
          		return new LayoutMineHeaderBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for layout_mine_header is invalid. Received: " + tag);
          }
          // This layout is separate from item_gold_coin at 74. Each has its own binding class and
          // tag, and each view must carry the tag of the layout it was inflated from.
          case  96: {
        	  if("layout/new_item_gold_coin_0".equals(tag)) {
          		return new NewItemGoldCoinBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for new_item_gold_coin is invalid. Received: " + tag);
          }
          // rc_item_friend_request (97) and item_friend_request (73) are distinct layouts with
          // distinct tags and binding classes. A view with either tag is accepted only under its
          // own layout id.
          case  97: {
        	  if("layout/rc_item_friend_request_0".equals(tag)) {
          		return new RcItemFriendRequestBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for rc_item_friend_request is invalid. Received: " + tag);
          }
          case  98: {
        	  if("layout/rc_item_image_message_0".equals(tag)) {
          		return new RcItemImageMessageBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for rc_item_image_message is invalid. Received: " + tag);
          }
          case  99: {
        	  if("layout/rc_item_live_invite_0".equals(tag)) {
          		return new RcItemLiveInviteBindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for rc_item_live_invite is invalid. Received: " + tag);
          }
          // This is the highest case label and matches the last entry put into layoutIndices.
          case  100: {
        	  if("layout/rc_item_voice_message_v2_0".equals(tag)) {
          		return new RcItemVoiceMessageV2BindingImpl(component, view);
          	}
          	throw new IllegalArgumentException("The tag for rc_item_voice_message_v2 is invalid. Received: " + tag);
          }
      }
    }
    // Reached only when layoutId is not in layoutIndices, because every known case returns or
    // throws. Null tells the caller that this mapper holds no binding for that layout.
    return null;
  }

  /**
   * The overload for layouts given as several root views. For a layout in this mapper it only
   * confirms that views[0] carries a tag, throwing RuntimeException otherwise, and then returns
   * null. No layout here is built from an array, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before layoutIndices is consulted, so the views[0] access
    // below is never out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload: 0 marks an unknown layout, which skips the tag
    // check entirely.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Later elements are neither read nor null-checked,
      // and a null views[0] raises NullPointerException from getTag.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id, using
   * InnerLayoutIdLookup. For example, "layout/item_tag_0" gives R.layout.item_tag, while
   * "layout/item_tag_1" gives 0. Only the 100 tags listed in that table resolve to a nonzero id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly, without being looked up in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key yields 0 rather than a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric Br id to its property name through InnerBrLookup. Ids 0 to 117 resolve; for
   * example, 5 gives "avatarUrl" and 0 gives "_all". Any other id returns null, because
   * SparseArray.get returns null for a missing key. Unlike getLayoutId, there is no fallback
   * value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new ArrayList on every call, holding new instances of the mappers from
   * androidx.databinding.library.baseAdapters, com.chad.library and io.common, in that order.
   * Because the list is built fresh each time, a caller that changes it does not affect later
   * calls. The capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are required because each of these classes has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the Br id to name table that convertBrIdToString reads. As a static nested class, it is
   * initialised on the first access to sKeys rather than when the outer class loads. A program
   * that never converts ids never fills this table.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 118 equals the number of entries, ids 0 through 117 with no gaps. Keys are
     * put in ascending order, so each put lands at the end of SparseArray's sorted key array and
     * nothing shifts or regrows.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(118);

    static {
      // Id 0 is "_all", the name androidx data binding reserves for a notice that all properties
      // changed. From id 1 onward, the entries are ordinary property names.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "address");
      sKeys.put(3, "age");
      sKeys.put(4, "audience");
      sKeys.put(5, "avatarUrl");
      sKeys.put(6, "background");
      sKeys.put(7, "backgroundColor");
      sKeys.put(8, "bio");
      sKeys.put(9, "birthDay");
      sKeys.put(10, "callType");
      sKeys.put(11, "cancelText");
      sKeys.put(12, "city");
      sKeys.put(13, "closeAudio");
      sKeys.put(14, "coin");
      sKeys.put(15, "coinGive");
      sKeys.put(16, "confirmText");
      sKeys.put(17, "content");
      sKeys.put(18, "contentText");
      sKeys.put(19, "count");
      sKeys.put(20, "countMember");
      sKeys.put(21, "countVM");
      sKeys.put(22, "country");
      sKeys.put(23, "countryCode");
      sKeys.put(24, "dailyAdapter");
      sKeys.put(25, "dataBean");
      sKeys.put(26, "days");
      sKeys.put(27, "discount");
      sKeys.put(28, "distance");
      sKeys.put(29, "exists");
      sKeys.put(30, "fans");
      sKeys.put(31, "follow");
      sKeys.put(32, "friend");
      sKeys.put(33, "gender");
      sKeys.put(34, "gift");
      sKeys.put(35, "head");
      sKeys.put(36, "headImg");
      sKeys.put(37, "hide");
      sKeys.put(38, "hideLeft");
      sKeys.put(39, "icon");
      sKeys.put(40, "id");
      sKeys.put(41, "invite");
      sKeys.put(42, "isCaller");
      sKeys.put(43, "isComplete");
      sKeys.put(44, "isFollow");
      sKeys.put(45, "isFriend");
      sKeys.put(46, "isMatch");
      sKeys.put(47, "isPlayer");
      sKeys.put(48, "isVideo");
      sKeys.put(49, "isWait");
      // isWait (49) and isWaiting (50) are separate properties with separate ids. Looking up 49
      // returns only "isWait", never the longer name.
      sKeys.put(50, "isWaiting");
      sKeys.put(51, "live");
      sKeys.put(52, "location");
      sKeys.put(53, "loginVM");
      sKeys.put(54, "mAsFriendObservable");
      sKeys.put(55, "mDisturbObservable");
      sKeys.put(56, "mShowLocalObservable");
      sKeys.put(57, "mShowNearbyObservable");
      sKeys.put(58, "maxTime");
      sKeys.put(59, "memberAdapter");
      sKeys.put(60, "minTime");
      sKeys.put(61, "money");
      sKeys.put(62, "myUser");
      sKeys.put(63, "nameText");
      // Keys are stored and returned exactly as written, including the uppercase W in
      // "neWComerAdapter". convertBrIdToString(64) returns that exact spelling.
      sKeys.put(64, "neWComerAdapter");
      sKeys.put(65, "nickName");
      sKeys.put(66, "num");
      sKeys.put(67, "owner");
      sKeys.put(68, "path");
      sKeys.put(69, "photo");
      sKeys.put(70, "photoCount");
      sKeys.put(71, "playerType");
      sKeys.put(72, "point");
      sKeys.put(73, "presenter");
      sKeys.put(74, "price");
      sKeys.put(75, "pwdVM");
      sKeys.put(76, "registerTime");
      sKeys.put(77, "registerVM");
      sKeys.put(78, "remoteUser");
      sKeys.put(79, "roomBackground");
      sKeys.put(80, "roomCover");
      sKeys.put(81, "roomHot");
      sKeys.put(82, "roomId");
      sKeys.put(83, "roomName");
      sKeys.put(84, "roomUserHeader");
      sKeys.put(85, "roomUserName");
      sKeys.put(86, "score");
      sKeys.put(87, "seat");
      sKeys.put(88, "seatAdapter");
      sKeys.put(89, "sex");
      sKeys.put(90, "showOtherBluredTip");
      sKeys.put(91, "showPop");
      sKeys.put(92, "showPornBlurTip");
      sKeys.put(93, "showSingle");
      sKeys.put(94, "showTranslate");
      sKeys.put(95, "showlocal");
      sKeys.put(96, "sign");
      sKeys.put(97, "status");
      sKeys.put(98, "tag");
      sKeys.put(99, "taskVM");
      sKeys.put(100, "time");
      sKeys.put(101, "tip");
      sKeys.put(102, "type");
      sKeys.put(103, "uid");
      sKeys.put(104, "url");
      sKeys.put(105, "userHeader");
      sKeys.put(106, "userId");
      sKeys.put(107, "userImages");
      sKeys.put(108, "userInfo");
      sKeys.put(109, "userName");
      sKeys.put(110, "userSign");
      sKeys.put(111, "userVM");
      // "username" (112) and "userName" (109) are different entries. In this list, uppercase
      // letters come before lowercase ones, which is why showTranslate (94) precedes showlocal
      // (95) and userVM (111) precedes username.
      sKeys.put(112, "username");
      sKeys.put(113, "videoCount");
      sKeys.put(114, "videoItem");
      sKeys.put(115, "vip");
      sKeys.put(116, "vm");
      // The last id, 117, is one below the capacity. convertBrIdToString(118) finds nothing and
      // returns null.
      sKeys.put(117, "vmUIModel");
    }
  }

  /**
   * Holds the tag-to-layout-id table that getLayoutId reads. Like InnerBrLookup, it is filled on
   * first access to sKeys. Keys are the same tag strings getDataBinder compares against, and
   * values are the resource ids that key layoutIndices, so a round trip works. For example,
   * getLayoutId("layout/item_room_0") gives R.layout.item_room, which layoutIndices maps to 87.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The map's initial capacity of 100 matches the 100 entries below. Lookups rely on String
     * hashCode and equals, so a key matches only when the strings are exactly equal.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(100);

    static {
      // Entries are listed in the same order as layoutIndices, one per layout. Each key must equal
      // the literal in that layout's switch case; otherwise getLayoutId and getDataBinder would
      // disagree about the same view.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_alert_dialog_0", R.layout.activity_alert_dialog);
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_call_detailed_0", R.layout.activity_call_detailed);
      sKeys.put("layout/activity_call_log_0", R.layout.activity_call_log);
      sKeys.put("layout/activity_change_new_password_0", R.layout.activity_change_new_password);
      sKeys.put("layout/activity_change_old_password_0", R.layout.activity_change_old_password);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_conversation_setting_0", R.layout.activity_conversation_setting);
      sKeys.put("layout/activity_create_room_0", R.layout.activity_create_room);
      sKeys.put("layout/activity_edit_info_0", R.layout.activity_edit_info);
      sKeys.put("layout/activity_edit_userinfo_0", R.layout.activity_edit_userinfo);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_fill_info_0", R.layout.activity_fill_info);
      sKeys.put("layout/activity_friend_list_0", R.layout.activity_friend_list);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_setting_0", R.layout.activity_message_setting);
      sKeys.put("layout/activity_my_point_0", R.layout.activity_my_point);
      sKeys.put("layout/activity_my_task_center_0", R.layout.activity_my_task_center);
      sKeys.put("layout/activity_new_records_0", R.layout.activity_new_records);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_transactions_v2_0", R.layout.activity_transactions_v2);
      sKeys.put("layout/activity_userinfo_0", R.layout.activity_userinfo);
      sKeys.put("layout/activity_verification_phone_0", R.layout.activity_verification_phone);
      sKeys.put("layout/activity_video_call_0", R.layout.activity_video_call);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_video_preview_0", R.layout.activity_video_preview);
      sKeys.put("layout/activity_voice_0", R.layout.activity_voice);
      sKeys.put("layout/activity_web_v2_0", R.layout.activity_web_v2);
      sKeys.put("layout/adapter_album_0", R.layout.adapter_album);
      sKeys.put("layout/adapter_video_0", R.layout.adapter_video);
      sKeys.put("layout/adapter_video_play_0", R.layout.adapter_video_play);
      sKeys.put("layout/dialog_beautiful_0", R.layout.dialog_beautiful);
      sKeys.put("layout/dialog_free_trial_0", R.layout.dialog_free_trial);
      sKeys.put("layout/dialog_gift_adapter_0", R.layout.dialog_gift_adapter);
      sKeys.put("layout/dialog_gift_v2_0", R.layout.dialog_gift_v2);
      sKeys.put("layout/dialog_live_invite_0", R.layout.dialog_live_invite);
      sKeys.put("layout/dialog_live_members_0", R.layout.dialog_live_members);
      sKeys.put("layout/dialog_quick_charge_0", R.layout.dialog_quick_charge);
      sKeys.put("layout/dialog_seat_user_info_0", R.layout.dialog_seat_user_info);
      sKeys.put("layout/dialog_sex_filter_0", R.layout.dialog_sex_filter);
      sKeys.put("layout/dialog_sign_in_0", R.layout.dialog_sign_in);
      sKeys.put("layout/dialog_user_manuals_0", R.layout.dialog_user_manuals);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_cover_list_0", R.layout.fragment_cover_list);
      sKeys.put("layout/fragment_fill_head_0", R.layout.fragment_fill_head);
      sKeys.put("layout/fragment_fill_info_0", R.layout.fragment_fill_info);
      sKeys.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_image_picker_0", R.layout.fragment_image_picker);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      // getLayoutId("layout/fragment_mine_0") returns R.layout.fragment_mine, not the case number
      // 56. The resource id has to pass through layoutIndices again before it can select a case.
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_gold_coin_0", R.layout.fragment_my_gold_coin);
      sKeys.put("layout/fragment_nearby_0", R.layout.fragment_nearby);
      sKeys.put("layout/fragment_points_report_0", R.layout.fragment_points_report);
      sKeys.put("layout/fragment_preview_0", R.layout.fragment_preview);
      sKeys.put("layout/fragment_pwd_login_0", R.layout.fragment_pwd_login);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_room_0", R.layout.fragment_room);
      sKeys.put("layout/fragment_room_list_0", R.layout.fragment_room_list);
      sKeys.put("layout/fragment_video_playlist_0", R.layout.fragment_video_playlist);
      sKeys.put("layout/fragment_voice_live_0", R.layout.fragment_voice_live);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/item_call_chat_0", R.layout.item_call_chat);
      sKeys.put("layout/item_call_log_0", R.layout.item_call_log);
      sKeys.put("layout/item_call_status_0", R.layout.item_call_status);
      sKeys.put("layout/item_cover_0", R.layout.item_cover);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_friend_request_0", R.layout.item_friend_request);
      sKeys.put("layout/item_gold_coin_0", R.layout.item_gold_coin);
      sKeys.put("layout/item_invite_0", R.layout.item_invite);
      sKeys.put("layout/item_live_chat_announce_0", R.layout.item_live_chat_announce);
      sKeys.put("layout/item_live_chat_gift_0", R.layout.item_live_chat_gift);
      sKeys.put("layout/item_live_chat_text_0", R.layout.item_live_chat_text);
      sKeys.put("layout/item_live_member_0", R.layout.item_live_member);
      sKeys.put("layout/item_live_member_more_0", R.layout.item_live_member_more);
      sKeys.put("layout/item_live_seat_0", R.layout.item_live_seat);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_my_friend_0", R.layout.item_my_friend);
      sKeys.put("layout/item_nearby_0", R.layout.item_nearby);
      sKeys.put("layout/item_points_report_0", R.layout.item_points_report);
      sKeys.put("layout/item_record_0", R.layout.item_record);
      sKeys.put("layout/item_room_0", R.layout.item_room);
      sKeys.put("layout/item_sign_in_0", R.layout.item_sign_in);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/item_task_center_0", R.layout.item_task_center);
      sKeys.put("layout/item_transactions_0", R.layout.item_transactions);
      sKeys.put("layout/layout_conversation_gift_0", R.layout.layout_conversation_gift);
      sKeys.put("layout/layout_conversation_record_voice_0", R.layout.layout_conversation_record_voice);
      sKeys.put("layout/layout_friend_header_0", R.layout.layout_friend_header);
      sKeys.put("layout/layout_mine_header_0", R.layout.layout_mine_header);
      sKeys.put("layout/new_item_gold_coin_0", R.layout.new_item_gold_coin);
      sKeys.put("layout/rc_item_friend_request_0", R.layout.rc_item_friend_request);
      sKeys.put("layout/rc_item_image_message_0", R.layout.rc_item_image_message);
      sKeys.put("layout/rc_item_live_invite_0", R.layout.rc_item_live_invite);
      // The final entry pairs with case 100, and both this key and the case literal end in
      // "_v2_0".
      sKeys.put("layout/rc_item_voice_message_v2_0", R.layout.rc_item_voice_message_v2);
    }
  }
}
