/*
 * Retrofit interface whose methods each return a cold Observable that sends one request per
 * subscription. RxHelper.handleResult moves the call off the main thread, and RxSubscribe turns
 * errors into messages. Methods typed Observable<Object> have no bean: Gson parses the reply into
 * plain maps and lists, so callers rely only on success or failure. The path strings are sent
 * exactly as written, case included.
 */
package com.belnorex.etiekang.base.network;

import com.google.gson.JsonElement;
import com.belnorex.etiekang.business.beautyrank.models.RankUserAfterBean;
import com.belnorex.etiekang.business.beautyrank.models.RankUserInfoAfterBean;
import com.belnorex.etiekang.business.common.GetShareContentAfter;
import com.belnorex.etiekang.business.home.model.SkinRecordSaveAfterBean;
import com.belnorex.etiekang.business.loginregister.models.ThirdLoginAfterBean;
import com.belnorex.etiekang.business.loginregister.models.ThirdRegistAfterBean;
import com.belnorex.etiekang.business.loginregister.models.UserAfterBean;
import com.belnorex.etiekang.business.loginregister.models.VersionBean;
import com.belnorex.etiekang.business.personal.model.GetUnreadMessageBean;
import com.belnorex.etiekang.business.personal.model.MessageListAfterBean;
import com.belnorex.etiekang.business.personal.model.PersonalInfoAfterBean;
import com.belnorex.etiekang.business.personal.model.SkinCareRecordListAfterBean;
import com.belnorex.etiekang.business.tips.models.SkinTipsAfterBean;
import com.belnorex.etiekang.modle.QiniuBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend's methods: each is a POST of a JSON body to api/<method name>.
 */
public interface ApiService {

    /**
     * A 4xx or 5xx reply reaches subscribers as an HttpException, and RxSubscribe reads its body
     * for a "message" field.
     */
    @POST("api/Login")
    Observable<UserAfterBean> Login(@Body JsonElement body);

    @POST("api/ThirdLogin")
    Observable<ThirdLoginAfterBean> ThirdLogin(@Body JsonElement body);

    @POST("api/Register")
    Observable<ThirdRegistAfterBean> Register(@Body JsonElement body);

    @POST("api/RegisterPostMessage")
    Observable<Object> RegisterPostMessage(@Body JsonElement body);

    @POST("api/RegisterCheckCode")
    Observable<Object> RegisterCheckCode(@Body JsonElement body);

    @POST("api/ForgetPsdPostMessage")
    Observable<Object> ForgetPsdPostMessage(@Body JsonElement body);

    @POST("api/ForgetPsdCheckCode")
    Observable<Object> ForgetPsdCheckCode(@Body JsonElement body);

    @POST("api/ForgetPsdReset")
    Observable<Object> ForgetPsdReset(@Body JsonElement body);

    @POST("api/getVersion")
    Observable<VersionBean> getVersion(@Body JsonElement body);

    @POST("api/sendRequestNums")
    Observable<Object> sendRequestNums();

    /**
     * The reply carries the ID of the stored record in SkinRecordSaveAfterBean.
     */
    @POST("api/saveCareRecord")
    Observable<SkinRecordSaveAfterBean> saveCareRecord(@Body JsonElement body);

    @POST("api/finishCare")
    Observable<Object> finishCare(@Body JsonElement body);

    @POST("api/getShareContent")
    Observable<GetShareContentAfter> getShareContent(@Body JsonElement body);

    /**
     * Also sent without a body; the reply is parsed into QiniuBean.
     */
    @POST("api/getQiniuToken")
    Observable<QiniuBean> getQiniuToken();

    /**
     * ChangeAvater and ChangeBgpic must keep these spellings, because the path is sent as written.
     */
    @POST("api/ChangeAvater")
    Observable<Object> ChangeAvater(@Body JsonElement body);

    @POST("api/ChangeBgpic")
    Observable<Object> ChangeBgpic(@Body JsonElement body);

    @POST("api/getUnreadMessage")
    Observable<GetUnreadMessageBean> getUnreadMessage();

    @POST("api/GetPelInfo")
    Observable<PersonalInfoAfterBean> GetPelInfo(@Body JsonElement body);

    @POST("api/PushPelInfo")
    Observable<Object> PushPelInfo(@Body JsonElement body);

    @POST("api/ChangePhonePostMessage")
    Observable<Object> ChangePhonePostMessage(@Body JsonElement body);

    @POST("api/ChangePhoneCheckCode")
    Observable<Object> ChangePhoneCheckCode(@Body JsonElement body);

    @POST("api/getSkinCareRecordList")
    Observable<SkinCareRecordListAfterBean> getSkinCareRecordList(@Body JsonElement body);

    @POST("api/getMessageList")
    Observable<MessageListAfterBean> getMessageList(@Body JsonElement body);

    @POST("api/readMessage")
    Observable<Object> readMessage(@Body JsonElement body);

    @POST("api/submitAdvice")
    Observable<Object> submitAdvice(@Body JsonElement body);

    /**
     * GetRank fills RankUserAfterBean.users. GetSelfInfo fills the caller's own entry in
     * RankUserInfoAfterBean.selfUser.
     */
    @POST("api/GetRank")
    Observable<RankUserAfterBean> GetRank(@Body JsonElement body);

    @POST("api/GetSelfInfo")
    Observable<RankUserInfoAfterBean> GetSelfInfo();

    @POST("api/GetTips")
    Observable<SkinTipsAfterBean> GetTips(@Body JsonElement body);

    /**
     * As with the other Object-typed calls, only success or an error matters to the caller.
     */
    @POST("api/TipsPraise")
    Observable<Object> TipsPraise(@Body JsonElement body);
}
