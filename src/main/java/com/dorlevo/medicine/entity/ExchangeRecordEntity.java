/*
 * Maps one record of string ids, a date and a remark, plus two Integer point counts, to and from
 * JSON through Gson, with each field tied to its key by @SerializedName. It adds no logic beyond
 * getters, setters and toString, and because it extends Entity it can be an element type of
 * ListEntity.
 */
package com.dorlevo.medicine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExchangeRecordEntity extends Entity{

    @Expose(serialize = true, deserialize = true)
    @SerializedName("AddDate")
    private String AddDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("DrugRecyclePointInfoId")
    private String DrugRecyclePointInfoId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("OperateUserId")
    private String OperateUserId;

    /**
     * Integer rather than int, so a missing or JSON-null PointsDetail stays null; unboxing it into
     * an int would then throw NullPointerException.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("PointsDetail")
    private Integer PointsDetail;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("PointsRemark")
    private String PointsRemark;

    /**
     * PointsTotal is boxed for the same reason, so callers must null-check before arithmetic: a
     * record without the key reads back null, not 0.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("PointsTotal")
    private Integer PointsTotal;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("RecycleCorpId")
    private String RecycleCorpId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("RecycleCorpName")
    private String RecycleCorpName;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("UserId")
    private String UserId;

    public String getAddDate() {
        return AddDate;
    }

    public String getDrugRecyclePointInfoId() {
        return DrugRecyclePointInfoId;
    }

    public String getOperateUserId() {
        return OperateUserId;
    }

    public Integer getPointsDetail() {
        return PointsDetail;
    }

    public String getPointsRemark() {
        return PointsRemark;
    }

    public Integer getPointsTotal() {
        return PointsTotal;
    }

    public String getRecycleCorpId() {
        return RecycleCorpId;
    }

    public String getRecycleCorpName() {
        return RecycleCorpName;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Parameters are lowercase while fields start uppercase, so each assignment reaches the field
     * without a this. prefix.
     */
    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setDrugRecyclePointInfoId(String drugRecyclePointInfoId) {
        DrugRecyclePointInfoId = drugRecyclePointInfoId;
    }

    public void setOperateUserId(String operateUserId) {
        OperateUserId = operateUserId;
    }

    public void setPointsDetail(Integer pointsDetail) {
        PointsDetail = pointsDetail;
    }

    public void setPointsRemark(String pointsRemark) {
        PointsRemark = pointsRemark;
    }

    public void setPointsTotal(Integer pointsTotal) {
        PointsTotal = pointsTotal;
    }

    public void setRecycleCorpId(String recycleCorpId) {
        RecycleCorpId = recycleCorpId;
    }

    public void setRecycleCorpName(String recycleCorpName) {
        RecycleCorpName = recycleCorpName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Integer fields are printed without quotes and String fields with them. AddDate appears near
     * the end rather than first as declared, and PointsTotal comes last.
     */
    @Override
    public String toString(){
        return "ExchangeRecordEntity{" +
                "DrugRecyclePointInfoId='" + DrugRecyclePointInfoId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", RecycleCorpId='" + RecycleCorpId + '\'' +
                ", RecycleCorpName='" + RecycleCorpName + '\'' +
                ", PointsDetail=" + PointsDetail +
                ", OperateUserId='" + OperateUserId + '\'' +
                ", PointsRemark='" + PointsRemark + '\'' +
                ", AddDate='" + AddDate + '\'' +
                ", PointsTotal=" + PointsTotal +
                '}';
    }
}
