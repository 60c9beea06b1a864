/*
 * Represents a user card record mapped field by field to JSON keys with Gson annotations, and is
 * Serializable so it can be written with Java serialization. It implements Serializable directly
 * instead of extending Entity, so it cannot be the element type of ListEntity, whose bound
 * requires an Entity subclass.
 */
package com.dorlevo.medicine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrugRecycleUserCard implements Serializable{

    public static final int TYPE_RECYCLER = 2;
    public static final int TYPE_PUBLIC = 9;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("AddDate")
    private String AddDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("CardNumber")
    private String CardNumber;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("CorpId")
    private String CorpId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("DrugRecycleUserCardId")
    private String DrugRecycleUserCardId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ModifyDate")
    private String ModifyDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ParentName")
    private String ParentName;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Remark")
    private String Remark;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("UserId")
    private String UserId;

    /**
     * Getters return fields as stored; keys absent from the JSON leave them null.
     */
    public String getAddDate() {
        return AddDate;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    /**
     * Parameters differ from the fields only in letter case, so the bare name on the left is the
     * field and no this. prefix is needed.
     */
    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCorpId() {
        return CorpId;
    }

    public void setCorpId(String corpId) {
        CorpId = corpId;
    }

    public String getDrugRecycleUserCardId() {
        return DrugRecycleUserCardId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getParentName() {
        return ParentName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setDrugRecycleUserCardId(String drugRecycleUserCardId) {
        DrugRecycleUserCardId = drugRecycleUserCardId;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Remark and ModifyDate are printed without quotes while the other fields are quoted, so a
     * null Remark shows as null and a null CardNumber as 'null'.
     */
    @Override
    public String toString() {
        return "DrugRecycleUserCard{" +
                " DrugRecycleUserCardId='" + DrugRecycleUserCardId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", CorpId='" + CorpId + '\'' +
                ", CardNumber='" + CardNumber + '\'' +
                ", Remark=" + Remark +
                ", AddDate='" + AddDate + '\'' +
                ", ModifyDate=" + ModifyDate +
                ", ParentName='" + ParentName + '\'' +
                '}';
    }
}
