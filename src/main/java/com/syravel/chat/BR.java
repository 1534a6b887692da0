/*
 * Gives every layout variable and bindable property one int id for the generated bindings and
 * property-change notifications. The ids run without gaps from 0 to 117, which makes 118 names.
 * Adding a name in its sorted position shifts every later id up by one. These are static final
 * ints, so Java callers inline them at compile time and keep the old numbers until they are
 * rebuilt.
 */
package com.syravel.chat;

/**
 * Binding ids of the variables and bindable properties in this module's layouts, in the order of
 * DataBinderMapperImpl.InnerBrLookup: _all is 0, the names follow alphabetically.
 */
public class BR {
  /**
   * Id 0 stands for all properties at once, so a change notified under it refreshes every binding
   * expression.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int address = 2;

  public static final int age = 3;

  public static final int audience = 4;

  public static final int avatarUrl = 5;

  public static final int background = 6;

  public static final int backgroundColor = 7;

  public static final int bio = 8;

  public static final int birthDay = 9;

  public static final int callType = 10;

  public static final int cancelText = 11;

  public static final int city = 12;

  public static final int closeAudio = 13;

  public static final int coin = 14;

  public static final int coinGive = 15;

  public static final int confirmText = 16;

  public static final int content = 17;

  public static final int contentText = 18;

  public static final int count = 19;

  public static final int countMember = 20;

  public static final int countVM = 21;

  /**
   * The sort compares characters by code, with capitals first. countMember (M) and countVM (V)
   * come before country (r), so country is 22 and not 20.
   */
  public static final int country = 22;

  public static final int countryCode = 23;

  public static final int dailyAdapter = 24;

  public static final int dataBean = 25;

  public static final int days = 26;

  public static final int discount = 27;

  public static final int distance = 28;

  public static final int exists = 29;

  public static final int fans = 30;

  public static final int follow = 31;

  public static final int friend = 32;

  public static final int gender = 33;

  public static final int gift = 34;

  public static final int head = 35;

  public static final int headImg = 36;

  public static final int hide = 37;

  public static final int hideLeft = 38;

  public static final int icon = 39;

  public static final int id = 40;

  public static final int invite = 41;

  public static final int isCaller = 42;

  public static final int isComplete = 43;

  public static final int isFollow = 44;

  public static final int isFriend = 45;

  public static final int isMatch = 46;

  public static final int isPlayer = 47;

  public static final int isVideo = 48;

  public static final int isWait = 49;

  /**
   * A name that is a prefix of another sorts first, so isWait is 49 and isWaiting is 50.
   */
  public static final int isWaiting = 50;

  public static final int live = 51;

  public static final int location = 52;

  public static final int loginVM = 53;

  /**
   * The m-prefixed observable names sort under m like any other name, between loginVM (53) and
   * maxTime (58).
   */
  public static final int mAsFriendObservable = 54;

  public static final int mDisturbObservable = 55;

  public static final int mShowLocalObservable = 56;

  public static final int mShowNearbyObservable = 57;

  public static final int maxTime = 58;

  public static final int memberAdapter = 59;

  public static final int minTime = 60;

  public static final int money = 61;

  public static final int myUser = 62;

  public static final int nameText = 63;

  /**
   * Only the first differing character decides the order. nameText (a) comes before
   * neWComerAdapter (e), which comes before nickName (i).
   */
  public static final int neWComerAdapter = 64;

  public static final int nickName = 65;

  public static final int num = 66;

  public static final int owner = 67;

  public static final int path = 68;

  public static final int photo = 69;

  public static final int photoCount = 70;

  public static final int playerType = 71;

  public static final int point = 72;

  public static final int presenter = 73;

  public static final int price = 74;

  public static final int pwdVM = 75;

  public static final int registerTime = 76;

  public static final int registerVM = 77;

  public static final int remoteUser = 78;

  public static final int roomBackground = 79;

  public static final int roomCover = 80;

  public static final int roomHot = 81;

  public static final int roomId = 82;

  public static final int roomName = 83;

  public static final int roomUserHeader = 84;

  public static final int roomUserName = 85;

  public static final int score = 86;

  public static final int seat = 87;

  public static final int seatAdapter = 88;

  public static final int sex = 89;

  public static final int showOtherBluredTip = 90;

  public static final int showPop = 91;

  public static final int showPornBlurTip = 92;

  public static final int showSingle = 93;

  public static final int showTranslate = 94;

  /**
   * Lowercase sorts after capitals, so showlocal (l) follows showTranslate (T) and takes 95, the
   * last of the show names.
   */
  public static final int showlocal = 95;

  public static final int sign = 96;

  public static final int status = 97;

  public static final int tag = 98;

  public static final int taskVM = 99;

  public static final int time = 100;

  public static final int tip = 101;

  public static final int type = 102;

  public static final int uid = 103;

  public static final int url = 104;

  public static final int userHeader = 105;

  public static final int userId = 106;

  public static final int userImages = 107;

  public static final int userInfo = 108;

  public static final int userName = 109;

  public static final int userSign = 110;

  public static final int userVM = 111;

  /**
   * userName (109) and username (112) are separate ids. The lowercase n puts username after
   * userSign and userVM.
   */
  public static final int username = 112;

  public static final int videoCount = 113;

  public static final int videoItem = 114;

  public static final int vip = 115;

  public static final int vm = 116;

  /**
   * This is the highest id, 117, so a new name that sorts after it would take 118.
   */
  public static final int vmUIModel = 117;
}
