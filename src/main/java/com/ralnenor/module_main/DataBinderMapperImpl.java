package com.ralnenor.module_main;

import androidx.databinding.DataBinderMapper;

/**
 * Data binding mapper for this module. The library uses a DataBinderMapper to turn a layout
 * resource into its generated binding. The constants below give each bound layout its own small
 * integer. They are private, so no other class can refer to them by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 and rises by exactly one per constant, so 0 never names a layout here.
   * Each value must stay unique, because two layouts sharing a number could no longer be told
   * apart by it.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTDELETEREASON = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 3;

  private static final int LAYOUT_ACTIVITYACTIVITIESSQUARE = 4;

  private static final int LAYOUT_ACTIVITYACTIVITYSIGNUPSUCCESS = 5;

  private static final int LAYOUT_ACTIVITYACTIVITYSQUARESEARCH = 6;

  private static final int LAYOUT_ACTIVITYADDBANDCARD = 7;

  private static final int LAYOUT_ACTIVITYADDHOTTOPIC = 8;

  private static final int LAYOUT_ACTIVITYAIASSISTANT = 9;

  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYATDETAIL = 11;

  private static final int LAYOUT_ACTIVITYATFAMOUSRECOMMEND = 12;

  private static final int LAYOUT_ACTIVITYATMESSAGEGROUPLIST = 13;

  private static final int LAYOUT_ACTIVITYATMESSAGELIST = 14;

  private static final int LAYOUT_ACTIVITYATSERIES = 15;

  private static final int LAYOUT_ACTIVITYATSERIESGIVE = 16;

  private static final int LAYOUT_ACTIVITYATSERIESGIVETOLIST = 17;

  private static final int LAYOUT_ACTIVITYATSERIESMANAGE = 18;

  private static final int LAYOUT_ACTIVITYATSERIESREPLY = 19;

  private static final int LAYOUT_ACTIVITYATTENDANCECALENDAR = 20;

  private static final int LAYOUT_ACTIVITYATTENDANCECHOCKIN = 21;

  private static final int LAYOUT_ACTIVITYATTENDANCECLOCKINMAP = 22;

  private static final int LAYOUT_ACTIVITYATTENDANCELIST = 23;

  private static final int LAYOUT_ACTIVITYAUDITDETAIL = 24;

  private static final int LAYOUT_ACTIVITYAUDITOPINION = 25;

  private static final int LAYOUT_ACTIVITYAUDITPUBLISHARTICLE = 26;

  private static final int LAYOUT_ACTIVITYAUDITPUBLISHPHOTOS = 27;

  private static final int LAYOUT_ACTIVITYAUDITPUBLISHVIDEO = 28;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEORIGIN = 29;

  private static final int LAYOUT_ACTIVITYCHANNELMANAGE = 30;

  private static final int LAYOUT_ACTIVITYCHECKLOGIN = 31;

  private static final int LAYOUT_ACTIVITYCIRCLENOTICE = 32;

  private static final int LAYOUT_ACTIVITYCODEVERIFY = 33;

  private static final int LAYOUT_ACTIVITYCOMMENTINPUT = 34;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 35;

  private static final int LAYOUT_ACTIVITYCOMMUNITYCIRCLEPUBLIC = 36;

  private static final int LAYOUT_ACTIVITYCOMMUNITYCOMMENT = 37;

  private static final int LAYOUT_ACTIVITYCOMMUNITYDETAIL = 38;

  private static final int LAYOUT_ACTIVITYCOMMUNITYINTRODUCE = 39;

  private static final int LAYOUT_ACTIVITYCOMMUNITYMEMBER = 40;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTDETAIL = 41;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTIMAGEPUBLIC = 42;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTPUBLIC = 43;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTSIGNUPPUBLIC = 44;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTTEXTPUBLIC = 45;

  private static final int LAYOUT_ACTIVITYCOMMUNITYREPORT = 46;

  private static final int LAYOUT_ACTIVITYCOMMUNITYSEARCH = 47;

  private static final int LAYOUT_ACTIVITYCOMMUNITYSIGNUP = 48;

  private static final int LAYOUT_ACTIVITYCONFIRMWITHDRAWALOFINCOME = 49;

  private static final int LAYOUT_ACTIVITYCONFIRMWITHDRAWALOFINCOMESUCCESS = 50;

  private static final int LAYOUT_ACTIVITYCONSUMERRIGHTBOARD = 51;

  private static final int LAYOUT_ACTIVITYCONSUMERRIGHTSDETAIL = 52;

  private static final int LAYOUT_ACTIVITYCONSUMERWRITE = 53;

  private static final int LAYOUT_ACTIVITYCREATIVECENTER = 54;

  private static final int LAYOUT_ACTIVITYCREATIVECRASHLIST = 55;

  private static final int LAYOUT_ACTIVITYCREATIVELEGALRIGHT = 56;

  private static final int LAYOUT_ACTIVITYCREATIVELEGALRIGHTDETAIL = 57;

  private static final int LAYOUT_ACTIVITYDDINTERESTIDENTIFICATION = 58;

  private static final int LAYOUT_ACTIVITYDDINTERESTIDENTIFICATIONSUCCESS = 59;

  /**
   * Values follow declaration order, not the alphabetical order of the names.
   * LAYOUT_ACTIVITYDDINTERESTIDENTIFICATION (58) and its success layout (59) come before
   * LAYOUT_ACTIVITYDDGOVERNMENTIDENTIFICATION (60). Keep that in mind before sorting the list,
   * since sorting alone changes no value but renumbering to match would.
   */
  private static final int LAYOUT_ACTIVITYDDGOVERNMENTIDENTIFICATION = 60;

  private static final int LAYOUT_ACTIVITYDDGOVERNMENTIDENTIFICATIONSUCCESS = 61;

  private static final int LAYOUT_ACTIVITYDDIDENTIFICATION = 62;

  private static final int LAYOUT_ACTIVITYDDMCNIDENTIFICATIONSUCCESS = 63;

  private static final int LAYOUT_ACTIVITYDDMEDIAIDENTIFICATIONACTIVITY = 64;

  private static final int LAYOUT_ACTIVITYDDMEDIAIDENTIFICATIONSUCCESS = 65;

  private static final int LAYOUT_ACTIVITYDDOTHERORGANSIDENTIFICATION = 66;

  private static final int LAYOUT_ACTIVITYDDOTHERORGANSIDENTIFICATIONSUCCESS = 67;

  private static final int LAYOUT_ACTIVITYDDPERSONALIDENTIFICATION = 68;

  private static final int LAYOUT_ACTIVITYDDPERSONALIDENTIFICATIONSUCCESS = 69;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 70;

  private static final int LAYOUT_ACTIVITYDEMOLIST = 71;

  private static final int LAYOUT_ACTIVITYDESCRIPTION = 72;

  private static final int LAYOUT_ACTIVITYDRAFTLIB = 73;

  private static final int LAYOUT_ACTIVITYDRAFTLIST = 74;

  private static final int LAYOUT_ACTIVITYFANLIST = 75;

  private static final int LAYOUT_ACTIVITYFANSFOLLOWLIST = 76;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 77;

  private static final int LAYOUT_ACTIVITYFIELDPERSONNELCLOCKIN = 78;

  private static final int LAYOUT_ACTIVITYFOLLOWNEW = 79;

  private static final int LAYOUT_ACTIVITYFONTSET = 80;

  private static final int LAYOUT_ACTIVITYHOMEMOREVIDEO = 81;

  private static final int LAYOUT_ACTIVITYHOTLIST = 82;

  private static final int LAYOUT_ACTIVITYHOTREPORT = 83;

  private static final int LAYOUT_ACTIVITYIDIDENTIFIED = 84;

  private static final int LAYOUT_ACTIVITYIDIDENTIFY = 85;

  private static final int LAYOUT_ACTIVITYIDENTIFYPICADD = 86;

  private static final int LAYOUT_ACTIVITYIDENTIFYPICSHOW = 87;

  private static final int LAYOUT_ACTIVITYLEADERBOARDSEARCH = 88;

  private static final int LAYOUT_ACTIVITYLEADERDATA = 89;

  private static final int LAYOUT_ACTIVITYLEADERMESSAGEDETAIL = 90;

  private static final int LAYOUT_ACTIVITYLEADERMESSAGELIST = 91;

  private static final int LAYOUT_ACTIVITYLITTLEJOURNALISTSTATIONDETAIL = 92;

  private static final int LAYOUT_ACTIVITYLITTLEREPORTHONE = 93;

  private static final int LAYOUT_ACTIVITYLIVEVIDEODETAIL = 94;

  private static final int LAYOUT_ACTIVITYLOGIN = 95;

  private static final int LAYOUT_ACTIVITYMAIN = 96;

  private static final int LAYOUT_ACTIVITYMCNACCOUNTADD = 97;

  private static final int LAYOUT_ACTIVITYMCNACCOUNTCHECKING = 98;

  private static final int LAYOUT_ACTIVITYMCNIDENTIFY = 99;

  private static final int LAYOUT_ACTIVITYMESSAGECOMMENTLIST = 100;

  private static final int LAYOUT_ACTIVITYMESSAGELIKELIST = 101;

  private static final int LAYOUT_ACTIVITYMESSAGEMCN = 102;

  private static final int LAYOUT_ACTIVITYMESSAGESYSTEMLIST = 103;

  private static final int LAYOUT_ACTIVITYMESSAGEWRITE = 104;

  private static final int LAYOUT_ACTIVITYMESSAGEWRITEAT = 105;

  private static final int LAYOUT_ACTIVITYMESSAGEWRITEATCHECK = 106;

  private static final int LAYOUT_ACTIVITYMESSAGEWRITECHECK = 107;

  private static final int LAYOUT_ACTIVITYMESSAGEWRITECONSUMERCHECK = 108;

  private static final int LAYOUT_ACTIVITYMINEARTICAL = 109;

  private static final int LAYOUT_ACTIVITYMYAPPRECIATIONDETAIL = 110;

  private static final int LAYOUT_ACTIVITYMYAPPRECIATIVELIST = 111;

  private static final int LAYOUT_ACTIVITYMYBANKCARD = 112;

  private static final int LAYOUT_ACTIVITYMYCOMMUNMITY = 113;

  private static final int LAYOUT_ACTIVITYMYCREATECIRCLE = 114;

  private static final int LAYOUT_ACTIVITYMYFOLLOW = 115;

  private static final int LAYOUT_ACTIVITYMYJOINCIRCLE = 116;

  private static final int LAYOUT_ACTIVITYMYLEADERMESSAGELIST = 117;

  private static final int LAYOUT_ACTIVITYMYMESSAGE = 118;

  private static final int LAYOUT_ACTIVITYMYPRODUCE = 119;

  private static final int LAYOUT_ACTIVITYMYSIGNUPLIST = 120;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 121;

  private static final int LAYOUT_ACTIVITYNEWSDIALOGSHARE = 122;

  private static final int LAYOUT_ACTIVITYNEWSSHARE = 123;

  private static final int LAYOUT_ACTIVITYOAAPPROVEDETAIL = 124;

  private static final int LAYOUT_ACTIVITYOALIST = 125;

  private static final int LAYOUT_ACTIVITYOAMANAGER = 126;

  private static final int LAYOUT_ACTIVITYONESTEPSERVICEHALL = 127;

  private static final int LAYOUT_ACTIVITYONESTEPSERVICESUBLIST = 128;

  private static final int LAYOUT_ACTIVITYOPENPDF = 129;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 130;

  private static final int LAYOUT_ACTIVITYORDERLIST = 131;

  private static final int LAYOUT_ACTIVITYOTHERFOLLOW = 132;

  private static final int LAYOUT_ACTIVITYOWNERPERSONALPAGE = 133;

  private static final int LAYOUT_ACTIVITYPASSWORD = 134;

  private static final int LAYOUT_ACTIVITYPAYMANAGER = 135;

  private static final int LAYOUT_ACTIVITYPERSONSHARE = 136;

  private static final int LAYOUT_ACTIVITYPERSONALPAGE = 137;

  private static final int LAYOUT_ACTIVITYPHOTOSDETAIL = 138;

  private static final int LAYOUT_ACTIVITYPOINTDETAIL = 139;

  private static final int LAYOUT_ACTIVITYPOINTRECORD = 140;

  private static final int LAYOUT_ACTIVITYPOINTTASK = 141;

  private static final int LAYOUT_ACTIVITYPREVIEWMEDIA = 142;

  private static final int LAYOUT_ACTIVITYPRODUCECENTER = 143;

  private static final int LAYOUT_ACTIVITYPROVINCE = 144;

  private static final int LAYOUT_ACTIVITYPUBLISHARTICLE = 145;

  private static final int LAYOUT_ACTIVITYPUBLISHNEW = 146;

  private static final int LAYOUT_ACTIVITYPUSHMESSAGE = 147;

  private static final int LAYOUT_ACTIVITYREADHISTORY = 148;

  private static final int LAYOUT_ACTIVITYREGION = 149;

  private static final int LAYOUT_ACTIVITYREPORTPERSONALPAGE = 150;

  private static final int LAYOUT_ACTIVITYREPORTERINFOINPUT = 151;

  private static final int LAYOUT_ACTIVITYREPORTERPEOPLEDETAIL = 152;

  private static final int LAYOUT_ACTIVITYREWARD = 153;

  private static final int LAYOUT_ACTIVITYREWARDSUCCESS = 154;

  private static final int LAYOUT_ACTIVITYSCANLOGIN = 155;

  private static final int LAYOUT_ACTIVITYSCANTEXTRESULT = 156;

  private static final int LAYOUT_ACTIVITYSEARCH = 157;

  private static final int LAYOUT_ACTIVITYSEARCHAT = 158;

  private static final int LAYOUT_ACTIVITYSEARCHCIRCLE = 159;

  private static final int LAYOUT_ACTIVITYSEARCHLOCATION = 160;

  private static final int LAYOUT_ACTIVITYSEARCHMEMEBER = 161;

  private static final int LAYOUT_ACTIVITYSEARCHOA = 162;

  private static final int LAYOUT_ACTIVITYSELECTAGE = 163;

  private static final int LAYOUT_ACTIVITYSELECTAREAFORCHANNEL = 164;

  private static final int LAYOUT_ACTIVITYSELECTBANK = 165;

  private static final int LAYOUT_ACTIVITYSELECTCIRCLE = 166;

  private static final int LAYOUT_ACTIVITYSELECTCOMMUNITY = 167;

  private static final int LAYOUT_ACTIVITYSELECTINTEREST = 168;

  private static final int LAYOUT_ACTIVITYSELECTSEX = 169;

  private static final int LAYOUT_ACTIVITYSELECTVIDEOTHUMB = 170;

  private static final int LAYOUT_ACTIVITYSELECTOR = 171;

  private static final int LAYOUT_ACTIVITYSETCOVERATLAS = 172;

  private static final int LAYOUT_ACTIVITYSETTEXTSIZE = 173;

  private static final int LAYOUT_ACTIVITYSETTING = 174;

  private static final int LAYOUT_ACTIVITYSUBSCRIBE = 175;

  private static final int LAYOUT_ACTIVITYTHREECHECKARTICLEDETAIL = 176;

  private static final int LAYOUT_ACTIVITYTHREECHECKFIRST = 177;

  private static final int LAYOUT_ACTIVITYTHREECHECKPUBLISHARTICLENEXT = 178;

  private static final int LAYOUT_ACTIVITYTHREECHECKSEARCH = 179;

  private static final int LAYOUT_ACTIVITYTHREECHECKSEARCHCREATOR = 180;

  private static final int LAYOUT_ACTIVITYTHREECHECKSEARCHUSER = 181;

  private static final int LAYOUT_ACTIVITYTHREECHECKSELECTCHANNEL = 182;

  private static final int LAYOUT_ACTIVITYTHREECHECKSELECTCREATOR = 183;

  private static final int LAYOUT_ACTIVITYTHREECHECKSELECTUSER = 184;

  private static final int LAYOUT_ACTIVITYTHREECHECKUSERSUB = 185;

  private static final int LAYOUT_ACTIVITYTHREECHECKVIDEOPUBLISH = 186;

  private static final int LAYOUT_ACTIVITYTOPIC = 187;

  private static final int LAYOUT_ACTIVITYTOPICCONVERSATIONDETAIL = 188;

  private static final int LAYOUT_ACTIVITYTOPICDETAIL = 189;

  private static final int LAYOUT_ACTIVITYTOPICLIST = 190;

  private static final int LAYOUT_ACTIVITYTOPICSEARCH = 191;

  private static final int LAYOUT_ACTIVITYTOPICSQUARE = 192;

  private static final int LAYOUT_ACTIVITYUSERINFO = 193;

  private static final int LAYOUT_ACTIVITYUSERINFOINPUT = 194;

  private static final int LAYOUT_ACTIVITYVIDEOCOLLECTIONDETIAL = 195;

  private static final int LAYOUT_ACTIVITYVIDEOCOVERSELECT = 196;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 197;

  private static final int LAYOUT_ACTIVITYVIDEOPUBLISH = 198;

  private static final int LAYOUT_ACTIVITYVPIMGEDIT = 199;

  private static final int LAYOUT_ACTIVITYWEB = 200;

  private static final int LAYOUT_ACTIVITYWEBAGENT = 201;

  private static final int LAYOUT_ACTIVITYWITHDRAWALOFINCOM = 202;

  private static final int LAYOUT_ACTIVITYYOUTHMODEFORGETPASSWORD = 203;

  private static final int LAYOUT_ACTIVITYYOUTHMODEFORGETRESET = 204;

  private static final int LAYOUT_ACTIVITYYOUTHMODEMOBILE = 205;

  private static final int LAYOUT_ACTIVITYYOUTHMODEPASSWORD = 206;

  private static final int LAYOUT_ACTIVITYYOUTHMODESHOW = 207;

  private static final int LAYOUT_ACTIVITYYOUTHMODESTART = 208;

  private static final int LAYOUT_ACTIVITYZHENGSERVICE = 209;

  /**
   * The sequence runs on unbroken from the activity layouts (1 to 209) into the dialog, item and
   * fragment layouts. There is no separate range per name prefix, so 210 follows 209 directly.
   */
  private static final int LAYOUT_ALIVCEDITORACTIVITYCOVEREDIT = 210;

  private static final int LAYOUT_BANNERITEMCARDHOT = 211;

  private static final int LAYOUT_COMMONDIALOGADDNEWS = 212;

  private static final int LAYOUT_COMMONOADIALOGINPUT = 213;

  /**
   * This is a separate entry from LAYOUT_ACTIVITYONESTEPSERVICEHALL (127). The two names differ
   * only by the DD prefix and carry different values, 127 and 214.
   */
  private static final int LAYOUT_DDACTIVITYONESTEPSERVICEHALL = 214;

  private static final int LAYOUT_DDITEMONESTEPSERVICESUBITEM = 215;

  private static final int LAYOUT_DIALOGADMAIN = 216;

  private static final int LAYOUT_DIALOGCIRCLEUSERDETAIL = 217;

  private static final int LAYOUT_DIALOGCOMMUNITYSHARE = 218;

  private static final int LAYOUT_DIALOGCONFIRMREDBUTTONSTYLE = 219;

  private static final int LAYOUT_DIALOGIDFAILED = 220;

  private static final int LAYOUT_DIALOGIDSUCCESS = 221;

  private static final int LAYOUT_DIALOGIDENTIFICATIONFAILSTYLE = 222;

  private static final int LAYOUT_DIALOGIDENTIFICATIONSELECTTYPE = 223;

  private static final int LAYOUT_DIALOGLEADERSELECT = 224;

  private static final int LAYOUT_DIALOGMCNINPUT = 225;

  private static final int LAYOUT_DIALOGPOINTMALL = 226;

  private static final int LAYOUT_DIALOGSELECTBANK = 227;

  private static final int LAYOUT_DIALOGSHARE = 228;

  private static final int LAYOUT_DIALOGWRITECATEGORY = 229;

  private static final int LAYOUT_DIAOLOGOAATTENDANCECHOCKIN = 230;

  private static final int LAYOUT_FOLLOWITEMCOMMENTOP = 231;

  /**
   * PIC0, PIC1 and PICMULT are three distinct layouts with consecutive values 232, 233 and 234.
   * The trailing digit is part of the name, not an index into this table.
   */
  private static final int LAYOUT_FOLLOWITEMNEWSPIC0 = 232;

  private static final int LAYOUT_FOLLOWITEMNEWSPIC1 = 233;

  private static final int LAYOUT_FOLLOWITEMNEWSPICMULT = 234;

  private static final int LAYOUT_FOLLOWITEMNEWSVIDEO = 235;

  private static final int LAYOUT_FRAGMENTACTIVITIES = 236;

  private static final int LAYOUT_FRAGMENTACTIVITYJOIN = 237;

  private static final int LAYOUT_FRAGMENTACTIVITYLIST = 238;

  private static final int LAYOUT_FRAGMENTACTIVITYONGOING = 239;

  private static final int LAYOUT_FRAGMENTACTIVITYSQUARE = 240;

  private static final int LAYOUT_FRAGMENTALLCOMMUNITY = 241;

  private static final int LAYOUT_FRAGMENTAPPRECIATIVEINCOME = 242;

  private static final int LAYOUT_FRAGMENTARTICLEAPPRECIATION = 243;

  private static final int LAYOUT_FRAGMENTATHOMESERIES = 244;

  private static final int LAYOUT_FRAGMENTATMESSAGEREPLYLIST = 245;

  private static final int LAYOUT_FRAGMENTATSERIES = 246;

  private static final int LAYOUT_FRAGMENTAUDITPHOTODETAIL = 247;

  private static final int LAYOUT_FRAGMENTAUDITVIDEODETAIL = 248;

  private static final int LAYOUT_FRAGMENTCARESELECT = 249;

  private static final int LAYOUT_FRAGMENTCIRCLETYPELIST = 250;

  private static final int LAYOUT_FRAGMENTCOMMONLIST = 251;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 252;

  /**
   * This is distinct from LAYOUT_FRAGMENTCOMMUNITY (252). The trailing 2 is part of the name, and
   * the value 253 is simply the next number in the run, not derived from 252.
   */
  private static final int LAYOUT_FRAGMENTCOMMUNITY2 = 253;

  private static final int LAYOUT_FRAGMENTCOMMUNITYCIRCLE = 254;

  private static final int LAYOUT_FRAGMENTCOMMUNITYDETAILLIST = 255;

  private static final int LAYOUT_FRAGMENTCOMMUNITYMINE = 256;

  /**
   * This is the highest value in use. Because the run from 1 has no gaps, 257 also equals the
   * number of constants declared. A new constant appended after this one would take 258.
   */
  private static final int LAYOUT_FRAGMENTCOMMUNITYRECOMMENDPOST = 257;
}
