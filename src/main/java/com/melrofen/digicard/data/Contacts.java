/*
 * Holds one card's contact, social and styling data as a mutable bean with a getter and setter per
 * field. The no-argument constructor sets every field except the id to an empty string or zero.
 * The Parcel constructor and writeToParcel move the same fields in one fixed order, and each
 * nullable boxed number is preceded by a presence byte. getFirstName and getLastName split the
 * name at single spaces, and clone returns a shallow field-by-field copy.
 */
package com.melrofen.digicard.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Parcelable lets instances be written to and rebuilt from an Android Parcel through CREATOR.
 * Cloneable is what lets clone call Object.clone without throwing CloneNotSupportedException.
 */
public class Contacts implements Parcelable, Cloneable {

    /**
     * Left null by the no-argument constructor. The parcel writes a presence byte before it, so a
     * null id survives a write and read round trip as null rather than 0.
     */
    private Integer mId;
    private String mName;
    private String mTitle;
    private String mProfession;
    private String mCompany;
    private String mEmail;
    /**
     * Boxed numbers such as this one start at 0, but a setter or the Parcel constructor can leave
     * them null. Callers that unbox the getter result must allow for null.
     */
    private Integer mEmailNumber;
    private String mWebAddress;
    private Integer mWebNumber;
    private String mPhone;
    private String mPhoneNumber;
    private String mMobile;
    private String mFax;
    private String mFaxNumber;
    private String mAddressNumber;
    private String mAddress;
    private String mCoordinate;
    private String mCoordinateNumber;
    private String mLogo;
    private String mProfilePicture;
    private String mOtherValues;

    private String  mPersonGroup;
    private String  mPersonGroupColor;
    private String  mNotes;
    private Integer mCategoryNumber;
    private String  mCategory;
    private String  mCardFonts;
    private String  mCardColors;
    private String  mCardTextStyle;
    private String  mWhatsApp;
    private String  mTelegram;
    private Integer mCardType;
    private Long    mCreateDate;
    private String  mFacebook;
    private String  mInstagram;
    private String  mLinkedIn;
    private String  mTwitter;
    private String  mYoutube;
    /**
     * Read through getShowOn, which turns a null value into 0.
     */
    private Integer mShowOn;
    /**
     * Primitive fields like this one cannot be null, so the parcel writes them directly with no
     * presence byte.
     */
    private int mProfile;
    private boolean isFirstCard;
    private int mTemplate;

    private String mEmailLabel;
    private String mWebLabel;
    private String mMobileLabel;
    private String mPhoneLabel;
    private String mFaxLabel;
    private String mZoom;

    private int mFavorite;


    /**
     * Gives every string field an empty value and every number 0, so getters on a fresh object
     * return non-null values and getFirstName can call isEmpty on the name. mId is the one field
     * left null.
     */
    public Contacts() {
        mName = "";
        mTitle = "";
        mProfession = "";
        mCompany = "";
        mEmail = "";
        mEmailNumber = 0;
        mWebAddress = "";
        mWebNumber = 0;
        mPhone = "";
        mPhoneNumber = "";
        mMobile = "";
        mFax = "";
        mFaxNumber = "";
        mAddress = "";
        mAddressNumber = "";
        mCoordinate = "";
        mCoordinateNumber = "";
        mCategory = "";
        mCategoryNumber = 0;
        mOtherValues = "";
        mLogo = "";
        mProfilePicture = "";
        mCardType = 0;
        mCardFonts = "";
        mCardColors = "";
        mCardTextStyle = "";
        mCreateDate = 0L;
        mFacebook = "";
        mLinkedIn = "";
        mInstagram = "";
        mTwitter = "";
        mYoutube = "";
        mShowOn = 0;
        mNotes = "";
        mPersonGroup = "";
        isFirstCard = false;
        mTemplate = 0;
        mEmailLabel = "";
        mWebLabel = "";
        mMobileLabel = "";
        mPersonGroupColor = "";
        mTelegram = "";
        mWhatsApp = "";
        mZoom = "";
        mPhoneLabel = "";
        mFaxLabel = "";
        mFavorite = 0;
        mProfile = 0;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getProfession() {
        return mProfession;
    }

    public void setProfession(String profession) {
        this.mProfession = profession;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        this.mCompany = company;
    }

    public String getEmail() {
        return mEmail;
    }

    public Integer getEmailNumber() {
        return mEmailNumber;
    }

    public void setEmailNumber(Integer emailNumber) {
        this.mEmailNumber = emailNumber;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getWebAddress() {
        return mWebAddress;
    }

    public Integer getWebNumber() {
        return mWebNumber;
    }

    public void setWebNumber(Integer webNumber) {
        this.mWebNumber = webNumber;
    }

    public void setWebAddress(String webAddress) {
        this.mWebAddress = webAddress;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }


    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public String getFax() {
        return mFax;
    }

    public void setFax(String fax) {
        this.mFax = fax;
    }

    public String getAddressNumber() {
        return mAddressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.mAddressNumber = addressNumber;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return mFaxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.mFaxNumber = faxNumber;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }

    public String getCoordinate() {
        return mCoordinate;
    }

    public void setCoordinate(String coordinate) {
        this.mCoordinate = coordinate;
    }

    public String getCoordinateNumber() {
        return mCoordinateNumber;
    }

    public void setCoordinateNumber(String coordinateNumber) {
        this.mCoordinateNumber = coordinateNumber;
    }

    public String getPersonGroup() {
        return mPersonGroup;
    }

    public void setPersonGroup(String personGroup) {
        this.mPersonGroup = personGroup;
    }

    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String notes) {
        this.mNotes = notes;
    }

    public Integer getCategoryNumber() {
        return mCategoryNumber;
    }

    public void setCategoryNumber(Integer categoryNumber) {
        this.mCategoryNumber = categoryNumber;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public String getCardFonts() {
        return mCardFonts;
    }

    public void setCardFonts(String cardFonts) {
        this.mCardFonts = cardFonts;
    }

    public String getCardColors() {
        return mCardColors;
    }

    public void setCardColors(String cardColors) {
        this.mCardColors = cardColors;
    }

    public String getCardTextStyle() {
        return mCardTextStyle;
    }

    public void setCardTextStyle(String cardTextStyle) {
        this.mCardTextStyle = cardTextStyle;
    }

    public String getWhatsApp() {
        return mWhatsApp;
    }

    public void setWhatsApp(String whatsapp) {
        this.mWhatsApp = whatsapp;
    }

    public String getTelegram() {
        return mTelegram;
    }

    public void setTelegram(String telegram) {
        this.mTelegram = telegram;
    }


    public String getZoom() {
        return mZoom;
    }

    public void setZoom(String zoom) {
        this.mZoom = zoom;
    }

    public Integer getCardType() { return mCardType; }

    public void setCardType(Integer cardType) {
        this.mCardType = cardType;
    }

    public Long getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Long createDate) {
        this.mCreateDate = createDate;
    }

    public String getProfilePicture() { return mProfilePicture; }

    public void setProfilePicture(String profilePicture) {
        this.mProfilePicture = profilePicture;
    }

    public String getOtherValues() { return mOtherValues; }

    public void setOtherValues(String otherValues) {
        this.mOtherValues = otherValues;
    }

    /**
     * Unlike the other boxed getters, this one never returns null. A null stored through setShowOn
     * or read from a parcel with presence byte 0 comes back as 0.
     */
    public Integer getShowOn() { return mShowOn == null ? 0 : mShowOn; }

    public void setShowOn(Integer mShowOn) {
        this.mShowOn = mShowOn;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public void setFacebook(String facebook) {
        this.mFacebook = facebook;
    }

    public String getInstagram() {
        return mInstagram;
    }

    public void setInstagram(String instagram) {
        this.mInstagram = instagram;
    }

    public String getLinkedIn() {
        return mLinkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.mLinkedIn = linkedIn;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public void setTwitter(String twitter) {
        this.mTwitter = twitter;
    }

    public String getYoutube() {
        return mYoutube;
    }

    public void setYoutube(String youtube) {
        this.mYoutube = youtube;
    }

    public String getEmailLabel() {
        return mEmailLabel;
    }

    public void setEmailLabel(String emailLabel) {
        this.mEmailLabel = emailLabel;
    }

    public String getWebLabel() {
        return mWebLabel;
    }

    public void setWebLabel(String webLabel) {
        this.mWebLabel = webLabel;
    }

    public String getMobileLabel() {
        return mMobileLabel;
    }

    public void setMobileLabel(String mobileLabel) {
        this.mMobileLabel = mobileLabel;
    }

    public String getPhoneLabel() {
        return mPhoneLabel;
    }

    public void setPhoneLabel(String phoneLabel) {
        this.mPhoneLabel = phoneLabel;
    }

    public String getFaxLabel() {
        return mFaxLabel;
    }

    public void setFaxLabel(String faxLabel) {
        this.mFaxLabel = faxLabel;
    }

    public int getFavorite() {
        return mFavorite;
    }

    public void setFavorite(int favorite) {
        this.mFavorite = favorite;
    }

    /**
     * Returns every space-separated word except the last. For example, "Anna Maria Lopez" splits
     * into three words, the loop appends the first two with spaces, and trim gives "Anna Maria". A
     * one-word name is returned unchanged, including any trailing spaces, because split drops
     * trailing empty pieces. A leading space, as in " Anna", yields "". mName must not be null,
     * since isEmpty is called on it directly.
     */
    public String getFirstName(){
        if(mName.isEmpty()){
            return "";
        } else {
            // Splits on every single space, so "Anna  Lopez" gives ["Anna", "", "Lopez"]. The
            // empty middle piece only adds spaces, which trim removes, giving "Anna".
            String[] separated = mName.split(" ");
            int count = separated.length;
            if(count == 1){
                return mName;
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < count - 1; i++) {
                    builder.append(separated[i]).append(" ");
                }
                return builder.toString().trim();
            }
        }
    }

    /**
     * Returns the last space-separated word, or "" for an empty or one-word name. For example,
     * "Anna Maria Lopez" gives "Lopez" and "Anna" gives "". Together with getFirstName, this
     * covers all words of a multi-word name.
     */
    public String getLastName(){
        if(mName.isEmpty()){
            return "";
        } else {
            String[] separated = mName.split(" ");
            int count = separated.length;
            if(count > 1){
                return separated[count - 1];
            } else {
                return "";
            }
        }
    }

    public int getProfile() {
        return mProfile;
    }

    public void setProfile(int profile) {
        this.mProfile = profile;
    }

    public boolean isFirstCard() {
        return isFirstCard;
    }

    public void setFirstCard(boolean firstCard) {
        isFirstCard = firstCard;
    }

    public int getTemplate() {
        return mTemplate;
    }

    public void setTemplate(int template) {
        this.mTemplate = template;
    }

    /**
     * Object.clone copies each field reference into a new Contacts. The strings and boxed numbers
     * are immutable, so the copy's setters can change its fields without affecting the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not the order they are
     * declared in. Any field added, removed or reordered must change in both methods at the same
     * position, or every later read gets the wrong data. Boxed numbers are read only when their
     * presence byte is non-zero; otherwise they stay null.
     */
    public Contacts(Parcel in) {
        if (in.readByte() == 0) {
            mId = null;
        } else {
            mId = in.readInt();
        }
        // A null name in the parcel makes this throw NullPointerException, so the name is never
        // null after a successful read.
        mName = Objects.requireNonNull(in.readString());
        mTitle = in.readString();
        mProfession = in.readString();
        mCompany = in.readString();
        mEmail = in.readString();
        if (in.readByte() == 0) {
            mEmailNumber = null;
        } else {
            mEmailNumber = in.readInt();
        }
        mWebAddress = in.readString();
        if (in.readByte() == 0) {
            mWebNumber = null;
        } else {
            mWebNumber = in.readInt();
        }
        mCategory = in.readString();
        if (in.readByte() == 0) {
            mCategoryNumber = null;
        } else {
            mCategoryNumber = in.readInt();
        }
        mPhone = in.readString();
        mPhoneNumber = in.readString();
        mFax = in.readString();
        mFaxNumber = in.readString();
        mAddressNumber = in.readString();
        mAddress = in.readString();
        mLogo = in.readString();
        mCoordinate = in.readString();
        mCoordinateNumber = in.readString();
        if (in.readByte() == 0) {
            mCardType = null;
        } else {
            mCardType = in.readInt();
        }
        mCardFonts = in.readString();
        mCardTextStyle = in.readString();
        mCardColors = in.readString();
        if (in.readByte() == 0) {
            mCreateDate = null;
        } else {
            mCreateDate = in.readLong();
        }
        mNotes = in.readString();
        mProfilePicture = in.readString();
        mOtherValues = in.readString();
        if (in.readByte() == 0) {
            mShowOn = null;
        } else {
            mShowOn = in.readInt();
        }
        mPersonGroup = in.readString();
        mMobile = in.readString();
        mInstagram = in.readString();
        mFacebook = in.readString();
        mTwitter = in.readString();
        mYoutube = in.readString();
        mLinkedIn = in.readString();
        // The boolean arrives as a byte, where any non-zero value means true, matching the 1 or 0
        // written by writeToParcel.
        isFirstCard = in.readByte() != 0;
        mTemplate = in.readInt();
        mEmailLabel = in.readString();
        mWebLabel = in.readString();
        mMobileLabel = in.readString();
        mPersonGroupColor = in.readString();
        mZoom = in.readString();
        mWhatsApp = in.readString();
        mTelegram = in.readString();
        mPhoneLabel = in.readString();
        mFaxLabel = in.readString();
        mFavorite = in.readInt();
        mProfile = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor reads back one for one. Each
     * nullable boxed number is written as a presence byte followed by its value. For example, mId
     * = 7 writes byte 1 then int 7, while a null mId writes only byte 0. Strings are written
     * directly, because writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mId);
        }
        dest.writeString(mName);
        dest.writeString(mTitle);
        dest.writeString(mProfession);
        dest.writeString(mCompany);
        dest.writeString(mEmail);
        if (mEmailNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mEmailNumber);
        }
        dest.writeString(mWebAddress);
        if (mWebNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mWebNumber);
        }
        dest.writeString(mCategory);
        if (mCategoryNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mCategoryNumber);
        }
        dest.writeString(mPhone);
        dest.writeString(mPhoneNumber);
        dest.writeString(mFax);
        dest.writeString(mFaxNumber);
        dest.writeString(mAddressNumber);
        dest.writeString(mAddress);
        dest.writeString(mLogo);
        dest.writeString(mCoordinate);
        dest.writeString(mCoordinateNumber);
        if (mCardType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mCardType);
        }
        dest.writeString(mCardFonts);
        dest.writeString(mCardTextStyle);
        dest.writeString(mCardColors);
        if (mCreateDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mCreateDate);
        }
        dest.writeString(mNotes);
        dest.writeString(mProfilePicture);
        dest.writeString(mOtherValues);
        if (mShowOn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mShowOn);
        }
        dest.writeString(mPersonGroup);
        dest.writeString(mMobile);
        dest.writeString(mInstagram);
        dest.writeString(mFacebook);
        dest.writeString(mTwitter);
        dest.writeString(mYoutube);
        dest.writeString(mLinkedIn);
        // Parcel has no plain boolean write here, so the flag is stored as byte 1 or 0.
        dest.writeByte((byte) (isFirstCard ? 1 : 0));
        dest.writeInt(mTemplate);
        dest.writeString(mEmailLabel);
        dest.writeString(mWebLabel);
        dest.writeString(mMobileLabel);
        dest.writeString(mPersonGroupColor);
        dest.writeString(mZoom);
        dest.writeString(mWhatsApp);
        dest.writeString(mTelegram);
        dest.writeString(mPhoneLabel);
        dest.writeString(mFaxLabel);
        dest.writeInt(mFavorite);
        dest.writeInt(mProfile);
    }

    /**
     * The static CREATOR field named exactly this way is what Android looks up to rebuild Contacts
     * objects from a parcel.
     */
    public static final Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            // Returns an array of the given length filled with nulls; Android fills it when it
            // reads a typed array.
            return new Contacts[size];
        }
    };

    public String getPersonGroupColor() {
        return mPersonGroupColor;
    }

    public void setPersonGroupColor(String groupNameColor) {
        this.mPersonGroupColor = groupNameColor;
    }
}
