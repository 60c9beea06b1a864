/*
 * Holds one user account record that Gson maps to and from JSON through the key in each
 * @SerializedName, plus a local password field that has no such annotation. Numeric fields are
 * boxed Integer, so a key absent from the JSON stays null instead of becoming 0. Two helpers
 * compare UserType with the class constants to classify the user, and both need UserType to be
 * non-null. LoginActivity saves the whole object as JSON in preferences after a successful login,
 * so changing a key here changes that stored format.
 */
package com.dorlevo.medicine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * Static constants are ignored by Gson and Java serialization; isDrugstoreEmployee compares
     * against TYPE_RECYCLER (6) and isPublicUser against TYPE_PUBLIC (9), so these must match the
     * UserType codes in the server JSON.
     */
    public static final int TYPE_RECYCLER = 6;
    public static final int TYPE_PUBLIC = 9;

    /**
     * The Java field name differs from the JSON key Sys_UserInfoID; only the annotation decides
     * the key, so keep it unchanged when renaming the field.
     */
    @Expose
    @SerializedName("Sys_UserInfoID")
    private String SysUserInfoID;

    @Expose
    @SerializedName("UserName")
    private String UserName;
    @Expose
    @SerializedName("Email")
    private String Email;
    @Expose
    @SerializedName("UserAccount")
    private String UserAccount;
    /**
     * Same split between name and key: the JSON key is Sys_CorpID, the same key SysCorp uses for
     * its id.
     */
    @Expose
    @SerializedName("Sys_CorpID")
    private String SysCorpID;
    /**
     * Boxed so a missing UserType stays null; the two classification helpers unbox it and so
     * depend on it being set.
     */
    @Expose
    @SerializedName("UserType")
    private Integer UserType;
    @Expose
    @SerializedName("UserPwd")
    private String UserPwd;
    @Expose
    @SerializedName("PhotoUrl")
    private String PhotoUrl;
    @Expose
    @SerializedName("PhotoUrlSmall")
    private String PhotoUrlSmall;
    @Expose
    @SerializedName("UserSex")
    private Integer UserSex;
    @Expose
    @SerializedName("CardID")
    private String CardID;
    @Expose
    @SerializedName("Phone")
    private String Phone;
    @Expose
    @SerializedName("Mobile")
    private String Mobile;
    @Expose
    @SerializedName("QQNumber")
    private String QQNumber;
    @Expose
    @SerializedName("UserRole")
    private Integer UserRole;
    @Expose
    @SerializedName("DeleteMark")
    private Integer DeleteMark;
    @Expose
    @SerializedName("LastLoginDate")
    private String LastLoginDate;
    /**
     * A second key, LastLoginDate2, kept next to LastLoginDate; both are plain strings and no date
     * parsing happens in this class.
     */
    @Expose
    @SerializedName("LastLoginDate2")
    private String LastLoginDate2;
    @Expose
    @SerializedName("CreateDate")
    private String CreateDate;
    @Expose
    @SerializedName("ModifyDate")
    private String ModifyDate;
    /**
     * The JSON key User_Remark maps onto the field UserRemark.
     */
    @Expose
    @SerializedName("User_Remark")
    private String UserRemark;
    @Expose
    @SerializedName("CorpName")
    private String CorpName;
    @Expose
    @SerializedName("ZoneID")
    private String ZoneID;
    @Expose
    @SerializedName("ParentId")
    private String ParentId;
    @Expose
    @SerializedName("ParentName")
    private String ParentName;
    @Expose
    @SerializedName("PointsTotal")
    private Integer PointsTotal;

    private String password;

    public String getCardID() {
        return CardID;
    }

    public String getCorpName() {
        return CorpName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public Integer getDeleteMark() {
        return DeleteMark;
    }

    public String getEmail() {
        return Email;
    }

    public String getLastLoginDate() {
        return LastLoginDate;
    }

    public String getLastLoginDate2() {
        return LastLoginDate2;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getParentName() {
        return ParentName;
    }

    /**
     * Returns the locally attached password, which is a different field from UserPwd, the value
     * read from the server JSON.
     */
    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getPhotoUrlSmall() {
        return PhotoUrlSmall;
    }

    public Integer getPointsTotal() {
        return PointsTotal;
    }

    public String getQQNumber() {
        return QQNumber;
    }

    public String getSysCorpID() {
        return SysCorpID;
    }

    public String getSysUserInfoID() {
        return SysUserInfoID;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPwd() {
        return UserPwd;
    }

    public String getUserRemark() {
        return UserRemark;
    }

    public Integer getUserRole() {
        return UserRole;
    }

    public Integer getUserSex() {
        return UserSex;
    }

    public Integer getUserType() {
        return UserType;
    }

    public String getZoneID() {
        return ZoneID;
    }

    public boolean isDrugstoreEmployee() {
        // UserType is unboxed for the comparison, so a UserType of 6 gives true, any other value
        // false, and a null UserType throws NullPointerException.
        return UserType == TYPE_RECYCLER;
    }

    public boolean isPublicUser() {
        // Same check against TYPE_PUBLIC: a UserType of 9 gives true, any other value false, and
        // null throws on unboxing.
        return UserType == TYPE_PUBLIC;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setDeleteMark(Integer deleteMark) {
        DeleteMark = deleteMark;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setLastLoginDate(String lastLoginDate) {
        LastLoginDate = lastLoginDate;
    }

    public void setLastLoginDate2(String lastLoginDate2) {
        LastLoginDate2 = lastLoginDate2;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    /**
     * LoginActivity calls this after a successful login so that the stored user JSON includes the
     * password typed into the form.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setPhotoUrlSmall(String photoUrlSmall) {
        PhotoUrlSmall = photoUrlSmall;
    }

    public void setPointsTotal(Integer pointsTotal) {
        PointsTotal = pointsTotal;
    }

    public void setQQNumber(String QQNumber) {
        this.QQNumber = QQNumber;
    }

    public void setSysCorpID(String sysCorpID) {
        SysCorpID = sysCorpID;
    }

    public void setSysUserInfoID(String sysUserInfoID) {
        SysUserInfoID = sysUserInfoID;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserPwd(String userPwd) {
        UserPwd = userPwd;
    }

    public void setUserRemark(String userRemark) {
        UserRemark = userRemark;
    }

    public void setUserRole(Integer userRole) {
        UserRole = userRole;
    }

    public void setUserSex(Integer userSex) {
        UserSex = userSex;
    }

    public void setUserType(Integer userType) {
        UserType = userType;
    }

    public void setZoneID(String zoneID) {
        ZoneID = zoneID;
    }

    @Override
    public String toString() {
        // Prints every field, both password and UserPwd included, with null shown for unset
        // values.
        return "UserEntity{" +
                "password='" + password + '\'' +
                ", SysUserInfoID='" + SysUserInfoID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Email='" + Email + '\'' +
                ", UserAccount='" + UserAccount + '\'' +
                ", SysCorpID='" + SysCorpID + '\'' +
                ", UserType=" + UserType +
                ", UserPwd='" + UserPwd + '\'' +
                ", PhotoUrl='" + PhotoUrl + '\'' +
                ", PhotoUrlSmall='" + PhotoUrlSmall + '\'' +
                ", UserSex=" + UserSex +
                ", CardID='" + CardID + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", QQNumber='" + QQNumber + '\'' +
                ", UserRole=" + UserRole +
                ", DeleteMark=" + DeleteMark +
                ", LastLoginDate='" + LastLoginDate + '\'' +
                ", LastLoginDate2='" + LastLoginDate2 + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", ModifyDate='" + ModifyDate + '\'' +
                ", UserRemark='" + UserRemark + '\'' +
                ", CorpName='" + CorpName + '\'' +
                ", ZoneID='" + ZoneID + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", ParentName='" + ParentName + '\'' +
                ", PointsTotal=" + PointsTotal +
                '}';
    }
}
