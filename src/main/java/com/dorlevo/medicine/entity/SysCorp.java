/*
 * Holds one corporation record as plain text fields that Gson fills from JSON and writes back
 * under the key in each @SerializedName, so a Java field can be renamed but the annotation string
 * must still match the server key. The class is Serializable, so a record can go wherever Java
 * serialization is accepted. Getters and setters only read and write the fields, with no checks,
 * so any field stays null until it is set or present in the JSON.
 */
package com.dorlevo.medicine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysCorp implements Serializable {

    /**
     * Being static, these constants are skipped by Gson and by Java serialization; they are plain
     * int codes that nothing inside this class reads.
     */
    public static final int TYPE_RECYCLER = 2;
    public static final int TYPE_PUBLIC = 9;

    @Expose
    @SerializedName("Sys_CorpID")
    private String Sys_CorpID;

    @Expose
    @SerializedName("CorpName")
    private String CorpName;

    @Expose
    @SerializedName("Address")
    private String Address;

    /**
     * Coordinates are kept as strings, whatever form the JSON carries, so callers must parse them
     * before doing any arithmetic.
     */
    @Expose
    @SerializedName("Longitude")
    private String Longitude;

    @Expose
    @SerializedName("Latitude")
    private String Latitude;

    @Expose
    @SerializedName("Remark")
    private String Remark;

    @Expose
    @SerializedName("CorpTelephone")
    private String CorpTelephone;

    @Expose
    @SerializedName("CreateDate")
    private String CreateDate;

    @Expose
    @SerializedName("ModifyDate")
    private String ModifyDate;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getCorpName() {
        return CorpName;
    }

    public String getCorpTelephone() {
        return CorpTelephone;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSys_CorpID() {
        return Sys_CorpID;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public void setCorpTelephone(String corpTelephone) {
        CorpTelephone = corpTelephone;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSys_CorpID(String sys_CorpID) {
        Sys_CorpID = sys_CorpID;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field for logging, printing null for unset fields; the
        // format is not meant to be parsed back.
        return "SysCorp{" +
                " Sys_CorpID='" + Sys_CorpID + '\'' +
                ", CorpName='" + CorpName + '\'' +
                ", Address='" + Address + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude=" + Latitude + '\'' +
                ", Remark='" + Remark + '\'' +
                ", CorpTelephone='" + CorpTelephone + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", ModifyDate=" + ModifyDate +
                '}';
    }
}
