/*
 * Maps one record of ids, contact and photo strings, dates, and Integer counts, points and status
 * to JSON keys through Gson @SerializedName annotations. Beyond plain accessors, its only logic is
 * isConfirm, which compares Status with the CONFIRMED constant. toString renders every field.
 */
package com.dorlevo.medicine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecycleEntity extends Entity{
	/**
	 * This is the Status value that isConfirm treats as confirmed; any other number, such as 0 or
	 * 2, makes isConfirm return false.
	 */
	public static final int CONFIRMED = 1;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("AddDate")
    private String AddDate;

    /**
     * Unlike the other keys, this one starts lowercase, and Gson matches SerializedName keys
     * case-sensitively, so the JSON must use arrayPic exactly.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("arrayPic")
    private String arrayPic;

    /**
     * Both picture fields are single Strings, not arrays, so the JSON value must be a string; an
     * array in that position makes Gson throw during parsing.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("arrayPicSmall")
    private String arrayPicSmall;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("AuditDate")
    private String AuditDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("DrugRecycleId")
    private String DrugRecycleId;

    /**
     * GetPoints, RecycleNumber and Status are boxed Integers, so keys missing from the response
     * stay null instead of defaulting to 0.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("GetPoints")
    private Integer GetPoints;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Mobile")
    private String Mobile;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ModifyDate")
    private String ModifyDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("OperateUserId")
    private String OperateUserId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("PhotoUrl")
    private String PhotoUrl;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("RecycleCorpId")
    private String RecycleCorpId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("RecycleNumber")
    private Integer RecycleNumber;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Remark")
    private String Remark;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Status")
    private Integer Status;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("UserId")
    private String UserId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("UserName")
    private String UserName;

    /**
     * Getters hand back stored values directly; none substitutes a default for an absent key.
     */
    public String getAddDate() {
        return AddDate;
    }

    public String getArrayPic() {
        return arrayPic;
    }

    public String getArrayPicSmall() {
        return arrayPicSmall;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public String getDrugRecycleId() {
        return DrugRecycleId;
    }

    /**
     * The getter name repeats Get because the field itself is named GetPoints.
     */
    public Integer getGetPoints() {
        return GetPoints;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getOperateUserId() {
        return OperateUserId;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getRecycleCorpId() {
        return RecycleCorpId;
    }

    public Integer getRecycleNumber() {
        return RecycleNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public Integer getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Status must be non-null here: comparing the Integer with the int constant unboxes it, so a
     * record without Status throws NullPointerException. With Status 1 this returns true; with 0
     * it returns false.
     */
    public boolean isConfirm(){
        return getStatus() == CONFIRMED;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    /**
     * The arrayPic and arrayPicSmall setters need this. because their parameters share the fields'
     * exact names; the other setters' parameters differ in case.
     */
    public void setArrayPic(String arrayPic) {
        this.arrayPic = arrayPic;
    }

    public void setArrayPicSmall(String arrayPicSmall) {
        this.arrayPicSmall = arrayPicSmall;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public void setDrugRecycleId(String drugRecycleId) {
        DrugRecycleId = drugRecycleId;
    }

    public void setGetPoints(Integer getPoints) {
        GetPoints = getPoints;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setOperateUserId(String operateUserId) {
        OperateUserId = operateUserId;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setRecycleCorpId(String recycleCorpId) {
        RecycleCorpId = recycleCorpId;
    }

    public void setRecycleNumber(Integer recycleNumber) {
        RecycleNumber = recycleNumber;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Strings are quoted and the three Integer fields are not, so a null Status prints as null and
     * a null Mobile as 'null'. The two picture fields come last, the small one first.
     */
    @Override
    public String toString(){
        return "RecycleEntity{" +
                "DrugRecycleId='" + DrugRecycleId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", PhotoUrl='" + PhotoUrl + '\'' +
                ", UserName='" + UserName + '\'' +
                ", RecycleCorpId='" + RecycleCorpId + '\'' +
                ", RecycleNumber=" + RecycleNumber +
                ", Status=" + Status +
                ", GetPoints=" + GetPoints +
                ", OperateUserId='" + OperateUserId + '\'' +
                ", AddDate='" + AddDate + '\'' +
                ", ModifyDate='" + ModifyDate + '\'' +
                ", AuditDate='" + AuditDate + '\'' +
                ", Remark='" + Remark + '\'' +
                ", arrayPicSmall='" + arrayPicSmall + '\'' +
                ", arrayPic='" + arrayPic + '\'' +
                '}';
    }
}
