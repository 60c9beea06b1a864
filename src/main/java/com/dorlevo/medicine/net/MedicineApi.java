/*
 * Wraps each server endpoint in a static method that copies its arguments into a string map under
 * the server's key names and hands it to HttpClientHelper.postWithListener. Every method returns
 * at once; the outcome arrives later as the passed RequestError, posted on EventBus with code 1
 * and the raw JSON, or code -1 on a transport failure. Values go out as given, including numbers
 * the caller has already formatted as strings.
 */
package com.dorlevo.medicine.net;

import com.dorlevo.medicine.base.RequestError;

import java.util.HashMap;
import java.util.Map;

public class MedicineApi {

    /**
     * post一个登陆请求
     *
     * @param loginId
     * @param loginPwd
     * @param listener
     */
    public static void login(String loginId, String loginPwd, RequestError listener) {
        // The server reads loginId and loginPwd; because loginPwd contains pwd, its value is
        // masked in the request log while still sent as an ordinary form field.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("loginPwd", loginPwd);

        // Returns before any network work; a second login while the first is still pending cancels
        // the first, because the request tag is this path's full URL.
        HttpClientHelper.postWithListener("/Json/Login/loginForMobile.aspx", params, listener);
    }

    /**
     * post一个用户注册请求
     *
     * @param loginId
     * @param loginPwd
     * @param listener
     */
    public static void registerUser(String loginId, String loginPwd, RequestError listener) {
        // Sends the same two keys as login, so the two requests differ only in their path.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("loginPwd", loginPwd);

        HttpClientHelper.postWithListener("/Json/Login/UserRegisterDo.aspx?", params, listener);
    }

    /**
     * post一个验证号码是否存在的请求
     *
     * @param loginId
     * @param listener
     */
    public static void validateMobileExists(String loginId, RequestError listener) {
        // The number goes under the key loginId, the same key login and registerUser use, not
        // under mobile as in sendSms.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);

        HttpClientHelper.postWithListener("/Json/Login/ValidateMobileIsExistsDo.aspx", params, listener);
    }

    /**
     * post一个发送短信的请求
     *
     * @param mobile   手机号
     * @param listener 回调监听器
     */
    public static void sendSms(String mobile, RequestError listener) {
        // Pairs with sendCodeVerify, which sends the same mobile key plus sncode; calling this
        // twice quickly cancels the first pending request, since calls are tagged by URL.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        HttpClientHelper.postWithListener("/Json/Public/SendSMS.aspx", params, listener);
    }

    /**
     * post一个校验验证码的请求
     *
     * @param mobile   手机号
     * @param sncode   验证码
     * @param listener 回调监听器
     */
    public static void sendCodeVerify(String mobile, String sncode, RequestError listener) {
        // sncode carries the code under test; the reply JSON, not the callback code, tells whether
        // it matched, since code 1 only means a response arrived.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sncode", sncode);

        HttpClientHelper.postWithListener("/Json/Public/SendCodeVerify.aspx", params, listener);
    }

    /**
     * post一个重置密码的请求
     *
     * @param loginId  手机号
     * @param sncode   验证码
     * @param loginPwd 新密码
     * @param listener
     */
    public static void forgetPassword(String loginId, String sncode, String loginPwd, RequestError listener) {
        // Unlike resetPassword, this identifies the user by loginId and sends sncode instead of an
        // old password; loginPwd is masked in the log.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sncode", sncode);
        params.put("loginPwd", loginPwd);

        HttpClientHelper.postWithListener("/Json/Login/ForgetPassword.aspx", params, listener);
    }

    /**
     * post一个重置密码的请求
     *
     * @param userId
     * @param oldPwd
     * @param newPwd
     * @param listener
     */
    public static void resetPassword(String userId, String oldPwd, String newPwd, RequestError listener) {
        // Both oldPwd and newPwd contain pwd, so neither value is written to the request log;
        // userId names the account directly.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);

        HttpClientHelper.postWithListener("/Json/Login/ResetPasswordDo.aspx", params, listener);
    }

    /**
     * post一个更新用户信息的请求
     *
     * @param userId
     * @param userSex
     * @param userName
     * @param listener
     */
    public static void updateUserInfo(String userId, String userSex, String userName, RequestError listener) {
        // The keys UserSex and UserName start with capitals, unlike most keys here; the server
        // receives them spelled exactly so.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("UserSex", userSex);
        params.put("UserName", userName);

        HttpClientHelper.postWithListener("/Json/User/UpdateUserInfo.aspx", params, listener);
    }

    /**
     * post一个更新用户头像的请求
     *
     * @param userId
     * @param photoUrl
     * @param listener
     */
    public static void updateUserPicUrl(String userId, String photoUrl, RequestError listener) {
        // Only the photoUrl string is sent; no file data travels with this request.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("photoUrl", photoUrl);

        HttpClientHelper.postWithListener("/Json/User/UpdateUserInfoPicUrl.aspx", params, listener);
    }

    /**
     * post一个获取药品列表的请求
     *
     * @param userid
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getDrugProductBoxList(String userid, String pageIndex, String pageSize, RequestError listener) {
        // The key here is lowercase userid; pageIndex and pageSize are sent as the caller's
        // strings with no range check, so an empty or non-numeric value goes out unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpClientHelper.postWithListener("/Json/DrugProductBox/DrugProductBoxList.aspx", params, listener);
    }

    /**
     * post一个获取药品详情的请求
     *
     * @param userid
     * @param projectcode
     * @param listener
     */
    public static void getDrugProductBoxDetail(String userid, String projectcode, RequestError listener) {
        // The item is chosen by userid plus projectcode, the same projectcode key
        // addDrugProductBox sends, while edit and delete take dbuid instead.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("projectcode", projectcode);

        HttpClientHelper.postWithListener("/Json/DrugProductBox/DrugProductBoxDetail.aspx", params, listener);
    }

    /**
     * post一个增加一条回收意见的请求
     *
     * @param userId
     * @param recycleNumber
     * @param remark
     * @param arrayPic
     * @param listener
     */
    public static void addDrugRecycleInfo(String userId, String recycleNumber, String remark, String arrayPic, RequestError listener) {
        // arrayPic is one string value, so several pictures have to be packed into it by the
        // caller; nothing here joins or encodes a list.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("recycleNumber", recycleNumber);
        params.put("remark", remark);
        params.put("arrayPic", arrayPic);

        HttpClientHelper.postWithListener("/Json/DrugRecovery/DrugRecycleInfoAdd.aspx", params, listener);
    }

    /**
     * post一个增加一条回收意见的请求并确认领取的请求
     *
     * @param userId
     * @param operateUserId
     * @param recycleNumber
     * @param remark
     * @param arrayPic
     * @param listener
     */
    public static void addDrugRecycleInfoAndConfirm(String userId, String operateUserId, String recycleNumber, String remark, String arrayPic, RequestError listener) {
        // Sends the addDrugRecycleInfo fields plus operateUserId in a single request rather than
        // as two separate calls.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("operateUserId", operateUserId);
        params.put("recycleNumber", recycleNumber);
        params.put("remark", remark);
        params.put("arrayPic", arrayPic);

        HttpClientHelper.postWithListener("/Json/DrugRecovery/DrugRecycleInfoAddandConfirm.aspx", params, listener);
    }

    /**
     * post一个编辑药品信息的请求
     *
     * @param dbuid
     * @param genericDrugName
     * @param produceCompany
     * @param produceDate
     * @param termOfValidity
     * @param remark
     * @param listener
     */
    public static void editDrugProductBox(String dbuid, String genericDrugName, String produceCompany, String produceDate, String termOfValidity, String remark, RequestError listener) {
        // All six fields go into the map on every edit; nothing here skips unchanged or empty
        // values, so a partial edit still passes each one.
        Map<String, String> params = new HashMap<>();
        params.put("dbuid", dbuid);
        params.put("genericDrugName", genericDrugName);
        params.put("produceCompany", produceCompany);
        params.put("produceDate", produceDate);
        params.put("termOfValidity", termOfValidity);
        params.put("remark", remark);

        HttpClientHelper.postWithListener("/Json/DrugProductBox/DrugProductBoxEdit.aspx", params, listener);
    }

    /**
     * post一个添加药品的请求
     *
     * @param userId
     * @param projectcode
     * @param genericDrugName
     * @param produceCompany
     * @param produceDate
     * @param termOfValidity
     * @param drugPicUrl
     * @param remark
     * @param listener
     */
    public static void addDrugProductBox(String userId, String projectcode, String genericDrugName, String produceCompany, String produceDate, String termOfValidity, String drugPicUrl, String remark, RequestError listener) {
        // drugPicUrl, like photoUrl elsewhere, is a plain string field; this call uses userId and
        // projectcode, while edit and delete take dbuid instead.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectcode", projectcode);
        params.put("genericDrugName", genericDrugName);
        params.put("produceCompany", produceCompany);
        params.put("produceDate", produceDate);
        params.put("termOfValidity", termOfValidity);
        params.put("drugPicUrl", drugPicUrl);
        params.put("remark", remark);

        HttpClientHelper.postWithListener("/Json/DrugProductBox/DrugProductBoxAdd.aspx", params, listener);
    }

    /**
     * post一个删除药品的请求
     *
     * @param dbuid
     * @param listener
     */
    public static void deleteDrugProductBox(String dbuid, RequestError listener) {
        // Only dbuid is sent; no user id travels with this request.
        Map<String, String> params = new HashMap<>();
        params.put("dbuid", dbuid);

        HttpClientHelper.postWithListener("/Json/DrugProductBox/DrugProductBoxDelete.aspx", params, listener);
    }

    /**
     * post一个获取回收意见的请求
     *
     * @param userId
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getDrugRecycleInfoList(String userId, String type, String pageIndex, String pageSize, RequestError listener) {
        // type is forwarded as given with no checking, and the paging values are strings like
        // those of the other list calls.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpClientHelper.postWithListener("/Json/DrugRecovery/DrugRecycleInfoList.aspx", params, listener);
    }

    /**
     * post一个获取回收意见详情的请求
     *
     * @param drugRecycleId
     * @param listener
     */
    public static void getDrugRecycleInfoDetail(String drugRecycleId, RequestError listener) {
        // Looks up one entry by drugRecycleId alone, the same key the confirm and delete calls
        // use.
        Map<String, String> params = new HashMap<>();
        params.put("drugRecycleId", drugRecycleId);

        HttpClientHelper.postWithListener("/Json/DrugRecovery/DrugRecycleInfoDetail.aspx", params, listener);
    }

    /**
     * post一个确认回收意见或领取回收意见的请求
     *
     * @param drugRecycleId
     * @param recycleNumber
     * @param remark
     * @param operateUserId
     * @param listener
     */
    public static void confirmDrugRecycleInfo(String drugRecycleId, String recycleNumber, String remark, String operateUserId, RequestError listener) {
        // recycleNumber and remark are sent again here alongside operateUserId; the caller passes
        // them anew, as nothing is read back from an earlier request.
        Map<String, String> params = new HashMap<>();
        params.put("drugRecycleId", drugRecycleId);
        params.put("recycleNumber", recycleNumber);
        params.put("remark", remark);
        params.put("operateUserId", operateUserId);

        HttpClientHelper.postWithListener("/Json/DrugRecovery/DrugRecycleInfoConfirm.aspx", params, listener);
    }

    /**
     * post一个删除回收意见的请求
     *
     * @param drugRecycleId
     * @param listener
     */
    public static void deleteDrugRecycleInfo(String drugRecycleId, RequestError listener) {
        // Shares its single drugRecycleId key with the detail call; only the path differs.
        Map<String, String> params = new HashMap<>();
        params.put("drugRecycleId", drugRecycleId);

        HttpClientHelper.postWithListener("/Json/DrugRecovery/DrugRecycleInfoDelete.aspx", params, listener);
    }

    /**
     * post一个意见反馈的请求
     *
     * @param userid
     * @param content
     * @param listener
     */
    public static void addSuggestionReport(String userid, String content, RequestError listener) {
        // content is free text posted as one form field; form encoding escapes spaces, line breaks
        // and non-ASCII characters, so no escaping is needed here.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("content", content);

        HttpClientHelper.postWithListener("/Json/User/SuggestionReportAdd.aspx", params, listener);
    }

    /**
     * post一个获取积分信息的请求
     *
     * @param userId
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getPointInfoList(String userId, String type, String pageIndex, String pageSize, RequestError listener) {
        // Sends the same four keys as getDrugRecycleInfoList; only the endpoint path differs.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpClientHelper.postWithListener("/Json/CreditsExchange/DrugRecyclePointInfoList.aspx", params, listener);
    }

    /**
     * post一个更改用户积分的请求
     *
     * @param userId
     * @param operateUserId
     * @param pointsDetail
     * @param pointsRemark
     * @param listener
     */
    public static void changeUserPoints(String userId, String operateUserId, String pointsDetail, String pointsRemark, RequestError listener) {
        // pointsDetail is sent as the caller's string with no numeric check; operateUserId travels
        // next to userId as a separate key.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("operateUserId", operateUserId);
        params.put("pointsDetail", pointsDetail);
        params.put("pointsRemark", pointsRemark);

        HttpClientHelper.postWithListener("/Json/CreditsExchange/DrugRecycleUserPointsChange.aspx", params, listener);
    }

    /**
     * post一个获取用户以及积分信息的请求
     *
     * @param userId
     * @param recycleCorpId
     * @param listener
     */
    public static void getUserAndDrugPointInfo(String userId, String recycleCorpId, RequestError listener) {
        // Sends userId with recycleCorpId; the key is recycleCorpId here but corpId in the card
        // calls.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("recycleCorpId", recycleCorpId);

        HttpClientHelper.postWithListener("/Json/CreditsExchange/UserandDrugPointInfo.aspx", params, listener);
    }

    /**
     * post一个获取用户信息的请求
     *
     * @param mobileOrCard
     * @param listener
     */
    public static void getUserInfoByMobileOrCard(String mobileOrCard, RequestError listener) {
        // The key is spelled mobileorCard with a lowercase o, differing from the parameter name;
        // one string carries either a mobile number or a card number.
        Map<String, String> params = new HashMap<>();
        params.put("mobileorCard", mobileOrCard);

        HttpClientHelper.postWithListener("/Json/CreditsExchange/getUserInfoByMobileorCard.aspx", params, listener);
    }


    /**
     * post一个获取证件列表的请求
     *
     * @param userid
     * @param corpId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getDrugRecycleUserCardList(String userid, String corpId, String pageIndex, String pageSize,
                                                  RequestError listener) {
        // The parameter userid is sent under the key userId, together with corpId and the two
        // paging strings.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("corpId", corpId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpClientHelper.postWithListener("/Json/DrugstoreCard/DrugRecycleUserCardList.aspx", params, listener);
    }

    /**
     * post一个添加证件的请求
     *
     * @param userId   用户id
     * @param corpId   机构id
     * @param cardNumber
     * @param remark
     * @param listener
     */
    public static void addDrugRecycleUserCard(String userId, String corpId, String cardNumber,
                                              String remark, RequestError listener) {
        // The order of these puts does not matter: HashMap iteration decides the field order in
        // the body.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("cardNumber", cardNumber);
        params.put("corpId", corpId);
        params.put("remark", remark);

        HttpClientHelper.postWithListener("/Json/DrugstoreCard/DrugRecycleUserCardAdd.aspx", params, listener);
    }

    /**
     * post一个删除证件的请求
     *
     * @param drugRecycleUserCardId
     * @param listener
     */
    public static void deleteDrugRecycleUserCard(String drugRecycleUserCardId, RequestError listener) {
        // Deletes by drugRecycleUserCardId alone; no user or corp id is sent.
        Map<String, String> params = new HashMap<>();
        params.put("drugRecycleUserCardId", drugRecycleUserCardId);

        HttpClientHelper.postWithListener("/Json/DrugstoreCard/DrugRecycleUserCardDelete.aspx", params, listener);
    }

    /**
     * post一个获取系统机构信息的请求
     *
     * @param userid
     * @param zonename
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public static void getSysCorpInfo(String userid, String zonename, String pageIndex, String pageSize,
                                      RequestError listener) {
        // Keys here are lowercase userid and zonename; zonename is forwarded as given, with paging
        // strings like the other list calls.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("zonename", zonename);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpClientHelper.postWithListener("/Json/User/SysCorpInfo.aspx", params, listener);
    }


}
