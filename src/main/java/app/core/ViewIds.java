/*
 * Holds resource ids as constants so that code can call findViewById with a screen-level name
 * instead of the layout's own id. Each value is whatever R.id assigns, so removing or renaming an
 * id in a layout breaks the build here rather than at runtime.
 */
package app.core;

import com.syravel.chat.R;

/**
 * View ids looked up by findViewById, under the names the screens and dialogs use. Where a screen's
 * layout names the view differently, the constant points at that layout's id.
 */
public final class ViewIds {
  public static final int MESSAGE_TEXT = R.id.message_text;
  public static final int SPINNER = R.id.spinner;

  public static final int topBar = R.id.topBar;
  /**
   * These three point at baseRecycler, srlRefresh and ll_load, so findViewById with them returns
   * null in a layout that names its list, refresh or loading view differently.
   */
  public static final int recyclerView = R.id.baseRecycler;
  public static final int refreshLayout = R.id.srlRefresh;
  public static final int loadingLayout = R.id.ll_load;

  public static final int emotionContainer = R.id.emotionContainer;
  public static final int emojiButton = R.id.emojiButton;
  public static final int inputText = R.id.inputText;
  public static final int sendButton = R.id.sendButton;
  public static final int translateCheck = R.id.translateCheck;

  public static final int rechargeList = R.id.rechargeList;
  public static final int moneyText = R.id.moneyText;

  public static final int svgaImage = R.id.svgaImage;

  /**
   * Several of these names differ from the ids they hold, such as reportButton for tv_report and
   * seatActionButton for tv_lower_mic, so look up the layout id, not the constant name, when
   * editing the XML.
   */
  public static final int reportButton = R.id.tv_report;
  public static final int blockButton = R.id.tv_block;
  public static final int avatarImage = R.id.avatar;
  public static final int followCheckBox = R.id.followCheck;
  public static final int copyIdButton = R.id.userIdText;
  public static final int muteMicButton = R.id.textMuteSound;
  public static final int seatActionButton = R.id.tv_lower_mic;
  public static final int seatInviteButton = R.id.seatInviteButton;

  public static final int tvCacheSize = R.id.tv_cache;
  public static final int blockedListEntry = R.id.tv_blocked_list;

  public static final int guideBackgroundBanner = R.id.guideBackgroundBanner;
  public static final int guideForegroundBanner = R.id.guideForegroundBanner;

  public static final int inputToolIcon = R.id.inputToolIcon;
  public static final int cancelText = R.id.cancelText;
  public static final int pickImageText = R.id.pickImageText;
  public static final int pickImageOptionsText = R.id.pickImageOptionsText;

  public static final int btnStopRecord = R.id.btnStopRecord;
  public static final int loadingView = R.id.loadingView;
  public static final int lottieView = R.id.lottieView;

  /**
   * getCodeButton holds btnGetCode, another renamed lookup.
   */
  public static final int getCodeButton = R.id.btnGetCode;
  public static final int areaCodeLayout = R.id.areaCodeLayout;

  public static final int searchInput = R.id.searchInput;
  public static final int clearButton = R.id.clearButton;
  public static final int areaList = R.id.areaList;
  public static final int sideBar = R.id.sideBar;
}
