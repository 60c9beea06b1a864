/*
 * Holds one drug box record as read from or written to JSON by Gson, with each field bound to a
 * fixed key through @SerializedName. All data fields are Strings, dates included, so no date
 * parsing happens here. BoxDetailParser gets one by deserializing a ResultEntity response, and the
 * getters and setters just read and assign fields.
 */
package com.dorlevo.medicine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrugProductBoxEntity extends Entity{
	public static final int CONFIRMED = 1;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("AddDate")
    private String AddDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Dbuid")
    private String Dbuid;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("DrugPicUrl")
    private String DrugPicUrl;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ExpiryDate")
    private String ExpiryDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("GenericDrugName")
    private String GenericDrugName;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ProduceCompany")
    private String ProduceCompany;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ProduceDate")
    private String ProduceDate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Projectcode")
    private String Projectcode;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Remark")
    private String Remark;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("TermOfValidity")
    private String TermOfValidity;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Userid")
    private String Userid;

    /**
     * Getters return the stored references with no defaulting, so any key missing from the JSON
     * reads back as null.
     */
    public String getAddDate() {
        return AddDate;
    }

    public String getDbuid() {
        return Dbuid;
    }

    public String getDrugPicUrl() {
        return DrugPicUrl;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public String getGenericDrugName() {
        return GenericDrugName;
    }

    public String getProduceCompany() {
        return ProduceCompany;
    }

    public String getProduceDate() {
        return ProduceDate;
    }

    public String getProjectcode() {
        return Projectcode;
    }

    public String getRemark() {
        return Remark;
    }

    public String getTermOfValidity() {
        return TermOfValidity;
    }

    public String getUserid() {
        return Userid;
    }

    /**
     * Parameter names repeat the field names exactly, so the this. prefix is what makes each
     * setter assign the field instead of assigning the parameter to itself.
     */
    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public void setDbuid(String Dbuid) {
        this.Dbuid = Dbuid;
    }

    public void setDrugPicUrl(String DrugPicUrl) {
        this.DrugPicUrl = DrugPicUrl;
    }

    public void setExpiryDate(String ExpiryDate) {
        this.ExpiryDate = ExpiryDate;
    }

    public void setGenericDrugName(String GenericDrugName) {
        this.GenericDrugName = GenericDrugName;
    }

    public void setProduceCompany(String ProduceCompany) {
        this.ProduceCompany = ProduceCompany;
    }

    public void setProduceDate(String ProduceDate) {
        this.ProduceDate = ProduceDate;
    }

    public void setProjectcode(String Projectcode) {
        this.Projectcode = Projectcode;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setTermOfValidity(String TermOfValidity) {
        this.TermOfValidity = TermOfValidity;
    }

    public void setUserid(String Userid) {
        this.Userid = Userid;
    }

    /**
     * Fields are listed in an order different from their declaration order. A null field prints as
     * 'null' inside quotes, so this text cannot tell a null apart from the literal string null.
     */
    @Override
    public String toString(){
        return "DrugProductBoxEntity{" +
                "  Dbuid='" + Dbuid + '\'' +
                ", Userid='" + Userid + '\'' +
                ", Projectcode='" + Projectcode + '\'' +
                ", DrugPicUrl='" + DrugPicUrl + '\'' +
                ", GenericDrugName='" + GenericDrugName + '\'' +
                ", ProduceCompany='" + ProduceCompany + '\'' +
                ", AddDate='" + AddDate + '\'' +
                ", ProduceDate='" + ProduceDate + '\'' +
                ", TermOfValidity='" + TermOfValidity + '\'' +
                ", ExpiryDate='" + ExpiryDate + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
