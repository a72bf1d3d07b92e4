/*
 * Holds one card profile as a set of mutable String, Integer and Long fields with plain getters
 * and setters. The no-argument constructor fills every field except the id with an empty string or
 * zero. The class implements Parcelable so a profile can be passed between Android components.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. Each nullable numeric field is preceded by a
 * presence byte. clone returns a field-by-field copy through Object.clone.
 */
package com.melrofen.digicard.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * It is a data class for making data-sets for the app data fields
 * i.e a blueprint of the data fields
 */
public class Profiles implements Parcelable, Cloneable {

    /**
     * Not set by the no-argument constructor, so it stays null until setId is called;
     * writeToParcel and the Parcel constructor carry that null through a presence byte.
     */
    private Integer mId;
    /**
     * The annotation is not enforced by setName; the only check is on unparceling, where a null
     * name throws NullPointerException.
     */
    @NonNull
    private String mName;
    private String mTitle;
    private String mProfession;
    private String mCompany;
    private String mEmail;
    /**
     * Integer fields such as this one are set to 0 by the no-argument constructor but can become
     * null through their setters or through unparceling; only getShowOn replaces null with 0, and
     * the other getters return it as stored.
     */
    private Integer mEmailNumber;
    private String mWebAddress;
    private Integer mWebNumber;
    private String mPhone;
    private String mPhoneNumber;
    private String mMobile;
    private String mFax;
    private String mFaxNumber;
    private String mAddress;
    private String mAddressNumber;
    private String mCoordinate;
    private String mCoordinateNumber;
    private String mCategory;
    private Integer mCategoryNumber;
    private String mOtherValues;
    private String mLogo;
    private String mProfilePicture;
    private Integer mCardType;
    private String mCardFonts;
    private String mCardColors;
    private String mCardTextStyle;
    /**
     * Starts at 0L in the no-argument constructor; it is written and read as a long behind a
     * presence byte, so null survives a round trip.
     */
    private Long mCreateDate;
    private String mFacebook;
    private String mLinkedIn;
    private String mInstagram;
    private String mTwitter;
    private String mYoutube;
    private Integer mShowOn;
    private String mEmailLabel;
    private String mWebLabel;
    private String mMobileLabel;
    private String mTelegram;
    private String mWhatsApp;
    private String mZoom;
    private String mPhoneLabel;
    private String mFaxLabel;

    /**
     * After this runs, every getter except getId returns a non-null value until a setter stores
     * null, so callers can read a fresh profile without null checks.
     */
    public Profiles() {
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
        mEmailLabel = "";
        mWebLabel = "";
        mMobileLabel = "";
        mTelegram = "";
        mWhatsApp = "";
        mZoom = "";
        mPhoneLabel = "";
        mFaxLabel = "";
    }

    public void setZoom(String zoom){ mZoom = zoom; }
    public String getZoom(){ return mZoom; }

    public String getEmailLabel() {
        return mEmailLabel;
    }

    public void setEmailLabel(String emailLabel) { mEmailLabel = emailLabel; }

    public String getWebLabel() { return mWebLabel; }

    public void setWebLabel(String webLabel) { mWebLabel = webLabel; }

    public String getMobileLabel() { return mMobileLabel; }

    public void setMobileLabel(String mobileLabel) { mMobileLabel = mobileLabel; }

    public void setShowOn(Integer showOn) { mShowOn = showOn; }

    //if its null it will be 0
    public Integer getShowOn() {
        // mShowOn can be null after setShowOn(null), or after unparceling when its presence byte
        // was 0; this getter maps both cases to 0.
        if (mShowOn == null) {
            return 0;
        }

        return mShowOn;
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding a Profiles from a
     * Parcel; createFromParcel delegates to the Parcel constructor, and newArray returns an array
     * of the requested size with every slot null.
     */
    public static final Creator<Profiles> CREATOR = new Creator<Profiles>() {
        @Override
        public Profiles createFromParcel(Parcel in) {
            return new Profiles(in);
        }

        @Override
        public Profiles[] newArray(int size) {
            return new Profiles[size];
        }
    };

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        mId = id;
    }

    /**
     * Returns the empty string for a profile built with the no-argument constructor.
     */
    @NonNull
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getProfession() {
        return mProfession;
    }

    public void setProfession(String profession) {
        mProfession = profession;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public Integer getEmailNumber() {
        return mEmailNumber;
    }

    public void setEmailNumber(Integer emailNumber) {
        mEmailNumber = emailNumber;
    }

    public String getWebAddress() {
        return mWebAddress;
    }

    public void setWebAddress(String webAddress) {
        mWebAddress = webAddress;
    }

    public Integer getWebNumber() {
        return mWebNumber;
    }

    public void setWebNumber(Integer webNumber) {
        mWebNumber = webNumber;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getFax() {
        return mFax;
    }

    public void setFax(String fax) {
        mFax = fax;
    }

    public String getFaxNumber() { return mFaxNumber; }

    public void setFaxNumber(String faxNumber) { mFaxNumber = faxNumber; }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAddressNumber() { return mAddressNumber; }

    public void setAddressNumber(String addressNumber) { mAddressNumber = addressNumber; }

    public String getCoordinate() {
        return mCoordinate;
    }

    public void setCoordinate(String coordinate) {
        mCoordinate = coordinate;
    }

    public String getCoordinateNumber() {
        return mCoordinateNumber;
    }

    public void setCoordinateNumber(String coordinateNumber) {
        mCoordinateNumber = coordinateNumber;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public Integer getCategoryNumber() {
        return mCategoryNumber;
    }

    public void setCategoryNumber(Integer categoryNumber) {
        mCategoryNumber = categoryNumber;
    }

    public String getOtherValues() {
        return mOtherValues;
    }

    public void setOtherValues(String otherValues) {
        mOtherValues = otherValues;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public String getProfilePicture() {
        return mProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        mProfilePicture = profilePicture;
    }

    public Integer getCardType() {
        return mCardType;
    }

    public void setCardType(Integer cardType) {
        mCardType = cardType;
    }

    public String getCardFonts() {
        return mCardFonts;
    }

    public void setCardFonts(String cardFonts) {
        mCardFonts = cardFonts;
    }

    public String getCardColors() {
        return mCardColors;
    }

    public void setCardColors(String cardColors) {
        mCardColors = cardColors;
    }

    public String getCardTextStyle() {
        return mCardTextStyle;
    }

    public void setCardTextStyle(String cardTextStyle) {
        mCardTextStyle = cardTextStyle;
    }

    public Long getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Long createDate) {
        mCreateDate = createDate;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public void setFacebook(String facebook) { mFacebook = facebook; }

    public String getLinkedIn() {
        return mLinkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        mLinkedIn = linkedIn;
    }

    public String getInstagram() {
        return mInstagram;
    }

    public void setInstagram(String instagram) {
        mInstagram = instagram;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public void setTwitter(String twitter) {
        mTwitter = twitter;
    }

    public String getYoutube() {
        return mYoutube;
    }

    public void setYoutube(String youtube) {
        mYoutube = youtube;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getTelegram() { return mTelegram; }

    public void setTelegram(String telegram) { mTelegram = telegram; }

    public String getWhatsApp() { return mWhatsApp; }

    public void setWhatsApp(String whatsapp) { mWhatsApp = whatsapp; }

    public String getPhoneNumber() { return mPhoneNumber; }

    public void setPhoneNumber(String phoneNumber) { mPhoneNumber = phoneNumber; }

    public String getPhoneLabel() {
        return mPhoneLabel;
    }

    public void setPhoneLabel(String phoneLabel) { mPhoneLabel = phoneLabel; }

    public String getFaxLabel() {
        return mFaxLabel;
    }

    public void setFaxLabel(String faxLabel) { mFaxLabel = faxLabel; }

    /**
     * The class implements Cloneable, so Object.clone does not throw here. It copies each field
     * reference, and every field is an immutable String, Integer or Long, so calling setters on
     * the copy leaves the original unchanged. Callers must cast the result to Profiles.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * bundle up all the data into a package
     * @param parcel - package
     * @param i
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Each nullable number is written as a marker byte, followed by the value only when the
        // marker is 1. For example, a null id writes just byte 0, while an id of 7 writes byte 1
        // and then int 7. The Parcel constructor reads the marker first to decide whether a value
        // follows.
        if (mId == null) {
            parcel.writeByte((byte) 0);
        }
        else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(mId);
        }

        // Strings are written with no marker because Parcel.writeString accepts null and
        // readString returns it, so null string fields round-trip as null.
        parcel.writeString(mName); //non-nullable means no if statement
        parcel.writeString(mTitle);
        parcel.writeString(mProfession);
        parcel.writeString(mCompany);
        parcel.writeString(mEmail);

        if(mEmailNumber == null){
            parcel.writeByte((byte)0);
        }
        else{
            parcel.writeByte((byte)1);
            parcel.writeInt(mEmailNumber);
        }

        parcel.writeString(mWebAddress);

        if(mWebNumber == null){
            parcel.writeByte((byte)0);
        }
        else{
            parcel.writeByte((byte)1);
            parcel.writeInt(mWebNumber);
        }

        // The write order does not follow the field declaration order: category and its number
        // come before the phone fields. Because the reader takes values by position, any
        // reordering here must be mirrored in the Parcel constructor, or every later field is read
        // from the wrong slot.
        parcel.writeString(mCategory);
        if(mCategoryNumber == null){
            parcel.writeByte((byte)0);
        }
        else{
            parcel.writeByte((byte)1);
            parcel.writeInt(mCategoryNumber);
        }

        parcel.writeString(mPhone);
        parcel.writeString(mPhoneNumber);
        parcel.writeString(mFax);
        parcel.writeString(mFaxNumber);
        // The address number is written before the address, and the Parcel constructor reads them
        // in that same swapped order.
        parcel.writeString(mAddressNumber);
        parcel.writeString(mAddress);
        parcel.writeString(mLogo);
        parcel.writeString(mCoordinate);
        parcel.writeString(mCoordinateNumber);

        if(mCardType == null){
            parcel.writeByte((byte)0);
        }
        else{
            parcel.writeByte((byte)1);
            parcel.writeInt(mCardType);
        }

        // Fonts, text style and colors are written in this order, which differs from the field
        // order, and the reader relies on it.
        parcel.writeString(mCardFonts);
        parcel.writeString(mCardTextStyle);
        parcel.writeString(mCardColors);

        if(mCreateDate == null){
            parcel.writeByte((byte)0);
        }
        else{
            parcel.writeByte((byte)1);
            // writeLong matches the readLong in the Parcel constructor; reading this slot as an
            // int would misalign every later field.
            parcel.writeLong(mCreateDate);
        }

        parcel.writeString(mProfilePicture);
        parcel.writeString(mOtherValues);

        if(mShowOn == null){
            parcel.writeByte((byte)0);
        }
        else{
            parcel.writeByte((byte)1);
            parcel.writeInt(mShowOn);
        }

        // The remaining fields are all strings and need no markers. A new field must be added at
        // the same position here and in the Parcel constructor, for example by appending it after
        // mFaxLabel in both.
        parcel.writeString(mMobile);
        parcel.writeString(mInstagram);
        parcel.writeString(mFacebook);
        parcel.writeString(mTwitter);
        parcel.writeString(mYoutube);
        parcel.writeString(mLinkedIn);
        parcel.writeString(mEmailLabel);
        parcel.writeString(mWebLabel);
        parcel.writeString(mMobileLabel);
        parcel.writeString(mZoom);
        parcel.writeString(mWhatsApp);
        parcel.writeString(mTelegram);
        parcel.writeString(mPhoneLabel);
        parcel.writeString(mFaxLabel);
    }

    /**
     * the reverse process of "writeToParcel"
     * instead we unwrap the data package
     * @param source - the package
     */
    public Profiles(Parcel source) {


        // This must consume exactly what writeToParcel produced, in the same order. A marker byte
        // of 0 means no int follows, so nothing more is read for the id.
        if (source.readByte() == 0) {
            mId = null;
        } else {
            mId = source.readInt();
        }
        // A name written as null comes back as null from readString, and requireNonNull then
        // throws NullPointerException, which aborts the whole unparcel.
        mName = Objects.requireNonNull(source.readString());
        mTitle = source.readString();
        mProfession = source.readString();
        mCompany = source.readString();
        mEmail = source.readString();

        // This mirrors the marker written for mEmailNumber; it sits between email and web address
        // because that is where writeToParcel put it.
        if (source.readByte() == 0){
            mEmailNumber = null;
        }
        else {
            mEmailNumber = source.readInt();
        }

        mWebAddress = source.readString();

        if (source.readByte() == 0){
            mWebNumber = null;
        }
        else {
            mWebNumber = source.readInt();
        }

        // Category and its marker-prefixed number are read before the phone fields, matching the
        // write order.
        mCategory = source.readString();

        if (source.readByte() == 0){
            mCategoryNumber = null;
        }
        else {
            mCategoryNumber = source.readInt();
        }

        mPhone = source.readString();
        mPhoneNumber = source.readString();
        mFax = source.readString();
        mFaxNumber = source.readString();
        // Address number is read before address, mirroring writeToParcel; swapping these two lines
        // would exchange the values without any error.
        mAddressNumber = source.readString();
        mAddress = source.readString();
        mLogo = source.readString();
        mCoordinate = source.readString();
        mCoordinateNumber = source.readString();

        if (source.readByte() == 0){
            mCardType = null;
        }
        else {
            mCardType = source.readInt();
        }

        // Fonts, text style and colors are read in the order they were written, not in declaration
        // order.
        mCardFonts = source.readString();
        mCardTextStyle = source.readString();
        mCardColors = source.readString();

        if (source.readByte() == 0){
            mCreateDate = null;
        }
        else {
            // The date was written with writeLong, so readLong is needed to consume the full
            // value.
            mCreateDate = source.readLong();
        }


        mProfilePicture = source.readString();
        mOtherValues = source.readString();

        // This marker restores a null mShowOn, which getShowOn later reports as 0.
        if (source.readByte() == 0){
            mShowOn = null;
        }
        else {
            mShowOn = source.readInt();
        }

        mMobile = source.readString();
        mInstagram = source.readString();
        mFacebook = source.readString();
        mTwitter = source.readString();
        mYoutube = source.readString();
        mLinkedIn = source.readString();
        mEmailLabel = source.readString();
        mWebLabel = source.readString();
        mMobileLabel = source.readString();
        mZoom = source.readString();
        mWhatsApp = source.readString();
        mTelegram = source.readString();
        mPhoneLabel = source.readString();
        // mFaxLabel is the last value written, so the parcel is fully consumed here; anything
        // added after it in writeToParcel must be read after this line.
        mFaxLabel = source.readString();


    }
}
