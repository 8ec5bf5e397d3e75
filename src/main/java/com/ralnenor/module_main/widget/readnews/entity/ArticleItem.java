/*
 * Holds one content item as a large bag of optional fields, most of them exposed through plain
 * getters and setters. A few accessors derive values: getTitle and getPublishdate turn null into
 * "", the comment flag falls back to "0", getReferName picks the first non-empty of four
 * differently cased fields, and getReferTargetLong parses the leading number of a comma list.
 * Identity rests on id alone, since equals and hashCode both read only that field. clone returns a
 * shallow copy, or the object itself if copying fails.
 */
package com.ralnenor.module_main.widget.readnews.entity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ArticleItem implements Cloneable {

    /**
     * Created once at class load with the device's default locale and shared by every instance;
     * getDateFormat hands out this same object rather than a new one.
     */
    public static final SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public String avatar;

    /**
     * 专题使用 专辑id
     */
    private List<String> detail;
    private String livetype;
    private String small_procedures_id;
    private String small_procedures_path;
    private String cps_id;
    private long commentCount;
    /**
     * ReferName, referName, refername and the later Refername differ only in letter case and are
     * four separate fields; getReferName reads them in that order, and in this class only
     * ReferName and refername have setters.
     */
    protected String isComment;
    protected String ReferName;
    protected String referName;
    protected String refername;
    private String ReferCatalogName;
    private String ReferTarget;
    /**
     * getAuthor and setAuthor read and write only the capitalised Author; the lowercase author is
     * a separate public field that no method here touches.
     */
    public String Author;
    public String author;
    private String PayType;
    private long supportCount;
    private String title;
    private String price;
    private String vip_price;
    private String pay_tips;
    public String addUser;
    private int is_vip_price;
    private String android_scheme;
    private String android_download;
    public boolean isTime;

    public String text_audio_url;

    /**
     * Returns the stored list itself, and setDetail keeps the caller's list, so a change made
     * through either reference shows up in this item.
     */
    public List<String> getDetail() {
        return detail;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }


    //优惠券id
    public String getCps_id() {
        return cps_id;
    }

    public void setCps_id(String cps_id) {
        this.cps_id = cps_id;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    //跳转的小程序 id
    public String getSmall_procedures_id() {
        return small_procedures_id;
    }

    public void setSmall_procedures_id(String small_procedures_id) {
        this.small_procedures_id = small_procedures_id;
    }

    //跳转的小程序 path
    public String getSmall_procedures_path() {
        return small_procedures_path;
    }

    public void setSmall_procedures_path(String small_procedures_path) {
        this.small_procedures_path = small_procedures_path;
    }

    public String getAddUser() {
        return addUser;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public String getReferTarget() {
        return ReferTarget;
    }

    /**
     * Returns the first comma-separated entry of ReferTarget as a number, or 0 when ReferTarget is
     * null or empty. For "12,34" the split gives ["12","34"] and the result is 12. Long.parseLong
     * throws NumberFormatException when that first entry is not a number, for example the empty
     * entry produced by ",5".
     */
    public Long getReferTargetLong() {
        Long num = 0L;
        if (!TextUtils.isEmpty(ReferTarget)) {
            String[] strTemp = ReferTarget.split(",");
            // A string made only of commas, such as ",", splits to an empty array because trailing
            // empty strings are dropped; this check keeps strTemp[0] from throwing, and the result
            // stays 0.
            if (strTemp.length != 0) {
                num = Long.parseLong(strTemp[0]);
            }
        }
        return num;
    }

    public void setReferTarget(String ReferTarget) {
        this.ReferTarget = ReferTarget;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getPay_tips() {
        return pay_tips;
    }

    public void setPay_tips(String pay_tips) {
        this.pay_tips = pay_tips;
    }

    /**
     * Turns the stored int into a flag by exact match: 1 gives true, and every other value,
     * including 0, 2 or -1, gives false.
     */
    public boolean getIs_vip_price() {
        //0 无vip价格，1 有
        boolean status = is_vip_price == 1 ? true : false;
        return status;
    }

    public void setIs_vip_price(int is_vip_price) {
        this.is_vip_price = is_vip_price;
    }

    public static SimpleDateFormat getDateFormat() {
        return DateFormat;
    }

    public boolean isCustomTitileFlag;

    private int image_counts;

    public int getImage_counts() {
        return image_counts;
    }

    public void setImage_counts(int image_counts) {
        this.image_counts = image_counts;
    }

    private String SourceImage;

    public String getSubgroup() {
        return subgroup;
    }

    public void setSubgroup(String subgroup) {
        this.subgroup = subgroup;
    }

    private String subgroup;

    public String getSourceImage() {

        return SourceImage;
    }

    public void setSourceImage(String sourceImage) {
        SourceImage = sourceImage;
    }

    private List<ArticleItem> special;

    public List<ArticleItem> getSpecial() {
        return special;
    }

    public void setSpecial(List<ArticleItem> special) {
        this.special = special;
    }


    private String Attribute;

    public String getAttribute() {
        return Attribute;
    }

    public void setAttribute(String attribute) {
        Attribute = attribute;
    }


    public String getLivetype() {
        return livetype;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * True when the comma-separated Attribute holds the exact token dubbing. Matching is
     * case-sensitive and does not trim, so "video,dubbing" matches but "video, dubbing" does not,
     * because its second token keeps the leading space.
     */
    public boolean isDubbing() {
        if (TextUtils.isEmpty(Attribute)) {
            return false;
        }
        String[] s = Attribute.split(",");
        // Only a string made purely of commas reaches this with an empty array, and it returns
        // false just as the empty case does.
        if (s.length == 0) {
            return false;
        }
        for (String s1 : s) {
            if ("dubbing".equals(s1)) {
                return true;
            }
        }
        return false;
    }

    protected int catalogId;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }


    /**
     * The only field that equals and hashCode read, so two items with the same id count as the
     * same item; it stays 0 until setId is called.
     */
    protected long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    protected String wechatUrl;
    public String shareTitle;  //分享
    public String shareImage; //分享
    public int is_share;  //是否需要分享

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public String getReferCatalogName() {
        return ReferCatalogName;
    }

    public void setReferCatalogName(String referCatalogName) {
        ReferCatalogName = referCatalogName;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Object.clone makes a shallow copy, so the lists (special, keyword, audioUrlList, detail) and
     * objects such as tag and orginDataObject are shared with the copy, not duplicated. If
     * super.clone throws, the stack trace is printed and this same instance is returned, so a
     * caller can get back the original instead of a copy.
     */
    @Override
    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object!=null?object:this;
    }

    protected int type;
    /**
     * cid 为真正来源类型
     */
    protected int cid;
    protected String parentId;
    protected String listPic;
    protected String url;
    protected String commentCount_format;
    protected String hitCount_format;
    protected long hitCount;
    protected String publishdate_format;
    public long interactionCount;
    protected Object tag;
    protected String image;

    public List<String> getAudioUrlList() {
        return audioUrlList;
    }

    public void setAudioUrlList(List<String> audioUrlList) {
        this.audioUrlList = audioUrlList;
    }

    protected List<String> audioUrlList;
    protected String audio;
    protected String audio_logo;
    protected String audio_title;
    protected String content;
    protected String video;
    protected String video_logo;
    protected String summary;
    protected String logo;
    protected String slidePic;
    protected String htmlUrl;
    protected String ReferSourceID;
    protected int isAdvertisement;
    protected int isBarrage;
    protected String videoType;

    public int getShowreadingcountflag() {
        return showreadingcountflag;
    }

    public void setShowreadingcountflag(int showreadingcountflag) {
        this.showreadingcountflag = showreadingcountflag;
    }

    /**
     * showreadingcountflag = 1 默认显示浏览数
     */
    protected int showreadingcountflag = 1;
    /**
     * tags=1 默认显示tag
     */
    protected int tagsflag = 1;

    public int getTagsflag() {
        return tagsflag;
    }

    public void setTagsflag(int tagsflag) {
        this.tagsflag = tagsflag;
    }

    protected String vid;
    protected List<String> keyword;
    protected String other;
    private int isSupport;
    //	点播直播两个分时方式只用字段
    private String prop4;
    protected String prop2;

    public String getAndroid_scheme() {
        return android_scheme;
    }

    public void setAndroid_scheme(String android_scheme) {
        this.android_scheme = android_scheme;
    }

    public String getAndroid_download() {
        return android_download;
    }

    public void setAndroid_download(String android_download) {
        this.android_download = android_download;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    protected String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isCurrentPlay = false;
    public boolean isSelect = false;
    public boolean isFromTop = false;
    public boolean isPlayNow = false;

    public String getSdkFlag() {
        return sdkFlag;
    }

    public String getSdkPara() {
        return sdkPara;
    }

    private boolean isSspVideoStyle = false;
    public boolean isBigImageStyle = false;

    public Object extendField;
    public boolean showCheckbox;
    public String sdkFlag;
    public String sdkPara;
    /**
     * 判断是否开启聊天室
     */
    public int chatRoomOpen = 0;

    protected String customColumn;
    protected String AppCustomParams;
    protected String goodsID;
    protected String Refername;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudio_logo() {
        return audio_logo;
    }

    public void setAudio_logo(String audio_logo) {
        this.audio_logo = audio_logo;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    /**
     * Never returns null: a null or empty publishdate comes back as "". The field starts as "",
     * but setPublishdate can store null.
     */
    public String getPublishdate() {
        if (TextUtils.isEmpty(publishdate)) {
            return "";
        }
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    protected String publishdate = "";


    public Object getExtendField() {
        return extendField;
    }

    public void setExtendField(Object extendField) {
        this.extendField = extendField;
    }

    /**
     * 默认为0 代表没有区分来源
     */
    protected int fromComponent = 0;

    /**
     * Starts true, and isLinkNews reports that until setLinkNews changes it.
     */
    protected boolean linkNews = true;

    public int getFromComponent() {
        return fromComponent;
    }

    public void setFromComponent(int fromComponent) {
        this.fromComponent = fromComponent;
    }

    public boolean isLinkNews() {
        return linkNews;
    }

    public void setLinkNews(boolean linkNews) {
        this.linkNews = linkNews;
    }

    /**
     * The field starts null, and null or empty reads as "0"; any other value, such as "2" or
     * "true", is returned unchanged.
     */
    public String getIsComment() {
        if (TextUtils.isEmpty(isComment)) {
            return "0";
        }
        return isComment;
    }

    /**
     * Final, so subclasses can't change this rule: commenting is allowed only when the flag is
     * exactly "1", so null, empty, "0" or "true" all give false.
     */
    public final boolean canComment() {
        return "1".equals(getIsComment());
    }

    /**
     * Stores "0" for null or empty input, so after this setter runs the getter's fallback is never
     * needed.
     */
    public void setIsComment(String isComment) {
        this.isComment = TextUtils.isEmpty(isComment) ? "0" : isComment;
    }

    /**
     * 设置返回的地址
     */
    private String redirectUrl = "aaaaa";

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    public String share_abstract;
    public String share_title;

    public String getPublishdate_format() {
        return publishdate_format;
    }

    public void setPublishdate_format(String publishdate_format) {
        this.publishdate_format = publishdate_format;
    }

    public String getShare_abstract() {
        return share_abstract;
    }

    public void setShare_abstract(String share_abstract) {
        this.share_abstract = share_abstract;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public long getInteractionCount() {
        return interactionCount;
    }

    public void setInteractionCount(long interactionCount) {
        this.interactionCount = interactionCount;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getReferSourceID() {
        return ReferSourceID;
    }

    public void setReferSourceID(String referSourceID) {
        ReferSourceID = referSourceID;
    }

    public int getIsAdvertisement() {
        return isAdvertisement;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setIsAdvertisement(int isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    public int getIsBarrage() {
        return isBarrage;
    }

    public void setIsBarrage(int isBarrage) {
        this.isBarrage = isBarrage;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null or empty title comes back as "", so callers can use the result without a null check.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLogo() {
        return logo;
    }

    public String getVideo_logo() {
        return video_logo;
    }

    public void setVideo_logo(String video_logo) {
        this.video_logo = video_logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getProp4() {
        return prop4;
    }

    public void setProp4(String prop4) {
        this.prop4 = prop4;
    }

    public String getProp2() {
        return prop2;
    }

    public void setProp2(String prop2) {
        this.prop2 = prop2;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public String getSlidePic() {
        return slidePic;
    }

    public void setSlidePic(String slidePic) {
        this.slidePic = slidePic;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }




    public String getCommentCount_format() {
        return commentCount_format;
    }

    public void setCommentCount_format(String commentCount_format) {
        this.commentCount_format = commentCount_format;
    }

    public String getHitCount_format() {
        return hitCount_format;
    }

    public void setHitCount_format(String hitCount_format) {
        this.hitCount_format = hitCount_format;
    }

    public long getHitCount() {
        return hitCount;
    }

    public void setHitCount(long hitCount) {
        this.hitCount = hitCount;
    }


    /**
     * Returns the first non-empty field among ReferName, referName, refername and Refername, in
     * that order. With ReferName empty and referName "A", the result is "A" even when refername is
     * also set. When all four are empty it returns ReferName as it is, which may be null or "",
     * because this getter has no empty-string fallback.
     */
    public String getReferName() {

        if (!TextUtils.isEmpty(ReferName)) {
            return ReferName;

        } else if (!TextUtils.isEmpty(referName)) {
            return referName;

        } else if (!TextUtils.isEmpty(refername)) {
            return refername;

        } else if (!TextUtils.isEmpty(Refername)) {
            return Refername;
        }
        return ReferName;

    }

    /**
     * Writes the lowercase refername, which getReferName reads only after ReferName and referName
     * are both empty.
     */
    public void setRefername(String refername) {
        this.refername = refername;
    }
    /**
     * Writes ReferName, which getReferName checks first, so a non-empty value here wins over every
     * other spelling.
     */
    public void setReferName(String referName) {
        this.ReferName = referName;
    }

    public boolean isOnlyTitle() {
        return onlyTitle;
    }

    public void setOnlyTitle(boolean onlyTitle) {
        this.onlyTitle = onlyTitle;
    }

    /**
     * Starts true until setOnlyTitle changes it.
     */
    protected boolean onlyTitle = true;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String orginData; // TS 返回的原始json数据
    public JSONObject orginDataObject;   //这个字段用来保存后台返回的字段
    public String zerenbianji;



    public String getZerenbianji() {
        return zerenbianji;
    }

    public void setZerenbianji(String zerenbianji) {
        this.zerenbianji = zerenbianji;
    }


    public String getCustomColumn() {
        return customColumn;
    }

    public String getAppCustomParams() {
        return AppCustomParams;
    }

    /**
     * Any two ArticleItems, subclasses included, are equal when their ids match, whatever their
     * other fields hold, so items whose id was never set (all 0) compare equal. A null or any
     * other type falls back to Object.equals, which is identity, so the result is false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ArticleItem) {
            return ((ArticleItem) o).getId() == this.getId();
        }
        return super.equals(o);
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode does,
     * so equal ids always give equal hashes. For id 5 the high half is 0 and the result is 5; for
     * id 4294967297 both halves are 1 and the result is 0.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

}
