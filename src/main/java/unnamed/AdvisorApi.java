/*
 * Declares, as a Retrofit service interface, the HTTP calls the advisor side of the app makes for
 * login and profile, team and IFA data, customers, reservations, assets, courses, attachments,
 * products and calendar entries. Every method is a POST to a path with no leading slash, so
 * Retrofit resolves it against the configured base URL. Form-encoded methods send one field named
 * data holding the caller's string, and the multipart methods send a data part plus file parts.
 * Each call returns an RxJava Observable, so the request runs on subscription, not when the method
 * is called. Results come in several shapes: the net2 ResponseModel (written fully qualified
 * because the imported net ResponseModel has the same simple name), the imported ResponseModel,
 * ActionResponse, ResultModel, or a bare model or list, and callers must unwrap by the declared
 * type.
 */
package unnamed;

import cn.fennevik.net.api2.content.AdvistorAppConfigModel;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.net.api2.content.BespeakModel;
import cn.fennevik.net.api2.content.CalendarDetailModel;
import cn.fennevik.net.api2.content.CaptchaModel;
import cn.fennevik.net.api2.content.CheckVersionModel;
import cn.fennevik.net.api2.content.ComRecordModel;
import cn.fennevik.net.api2.content.CommonProblemModel;
import cn.fennevik.net.api2.content.CommsionModel;
import cn.fennevik.net.api2.content.ConsumerDetailModel;
import cn.fennevik.net.api2.content.ConsumerModel;
import cn.fennevik.net.api2.content.CourseModel;
import cn.fennevik.net.api2.content.CustomerAttachmentModel;
import cn.fennevik.net.api2.content.DateTipModel;
import cn.fennevik.net.api2.content.EarnConfigModel;
import cn.fennevik.net.api2.content.EvaluationResultModel;
import cn.fennevik.net.api2.content.FindBannerModel;
import cn.fennevik.net.api2.content.FindContentModel;
import cn.fennevik.net.api2.content.FindResourceModel;
import cn.fennevik.net.api2.content.HistoryNetValueModel;
import cn.fennevik.net.api2.content.HistoryPerformanceModel;
import cn.fennevik.net.api2.content.IFaDetailModel;
import cn.fennevik.net.api2.content.IdentifiedInvestorModel;
import cn.fennevik.net.api2.content.IncastConsumerModel;
import cn.fennevik.net.api2.content.InfomationModel;
import cn.fennevik.net.api2.content.InsureTabModel;
import cn.fennevik.net.api2.content.InvalidConsumerModel;
import cn.fennevik.net.api2.content.ListSupportModel;
import cn.fennevik.net.api2.content.MarketingModel;
import cn.fennevik.net.api2.content.MyCooperateAdvisorModel;
import cn.fennevik.net.api2.content.MyDeptSummaryModel;
import cn.fennevik.net.api2.content.MyTeamDeptModel;
import cn.fennevik.net.api2.content.MyTeamModel;
import cn.fennevik.net.api2.content.NetValueModel;
import cn.fennevik.net.api2.content.NewProductDetailModel;
import cn.fennevik.net.api2.content.PeriodPayModel;
import cn.fennevik.net.api2.content.PlayRecordModel;
import cn.fennevik.net.api2.content.ProductAttachModel;
import cn.fennevik.net.api2.content.ProductCategoryModel;
import cn.fennevik.net.api2.content.ProductDetailModel;
import cn.fennevik.net.api2.content.ProductListModel;
import cn.fennevik.net.api2.content.ProtocolModel;
import cn.fennevik.net.api2.content.ReservationModel;
import cn.fennevik.net.api2.content.RiskValueModel;
import cn.fennevik.net.api2.content.SchoolModel;
import cn.fennevik.net.api2.content.SearchAllModel;
import cn.fennevik.net.api2.content.SelectCategorySchool;
import cn.fennevik.net.api2.content.SummaryModel;
import cn.fennevik.net.api2.content.TotalConsumerModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.rxretrofit.api.ResultModel;
import cn.retrofit.net.ResponseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * <pre>
 *     desc   : 理财师端相关的 Retrofit Api
 * </pre>
 */
public interface AdvisorApi {
    //region 理财师 ----------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("advisor/login.json")
    Observable<cn.retrofit.net2.ResponseModel<UserProfile>> login(@Field("data") String jsonData);

    /**
     * Same net2 wrapper as login, but the payload is a String rather than a UserProfile, so no
     * user data comes back from logout.
     */
    @FormUrlEncoded
    @POST("advisor/logout.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> logout(@Field("data") String jsonData);

    /**
     * Decodes the body straight into UserProfile with no wrapper, while login and register deliver
     * UserProfile inside the net2 ResponseModel; code sharing a profile handler across these calls
     * must unwrap the login and register results first.
     */
    @FormUrlEncoded
    @POST("advisor/myInfo.json")
    Observable<UserProfile> getMyInfo(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/myTeam.json")
    Observable<MyTeamModel> getMyTeam(@Field("data") String jsonData);

    /**
     * Also decodes into UserProfile, the same model as the advisor's own info, so a field added to
     * UserProfile for one of these calls is read by both.
     */
    @FormUrlEncoded
    @POST("advisor/myAdvisor.json")
    Observable<UserProfile> getMyAdvisor(@Field("data") String jsonData);

    /**
     * Lives under common/ rather than advisor/ and reports through ActionResponse, the same result
     * type changeMobile below uses.
     */
    @FormUrlEncoded
    @POST("common/checkAuthCode.json")
    Observable<ActionResponse> checkAuthCode(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/changeMobile.json")
    Observable<ActionResponse> changeMobile(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("communication/delete.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> deleteCommunication(@Field("data") String jsonData);

    /**
     * Verification-code login returns a bare UserProfile, whereas password login above wraps it in
     * net2 ResponseModel; the two login paths therefore need different unwrapping before the
     * profile can be stored.
     */
    @FormUrlEncoded
    @POST("advisor/authCodeLogin.json")
    Observable<UserProfile> authCodeLogin(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/updateMyCard.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> updateMyCard(@Field("data") String jsonData);

    /**
     * Team departments come wrapped in net2 ResponseModel, while getMyTeam above decodes a bare
     * MyTeamModel from a separate path.
     */
    @FormUrlEncoded
    @POST("advisor/myTeamDept.json")
    Observable<cn.retrofit.net2.ResponseModel<MyTeamDeptModel>> getTeamDept(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/myIfaDetail.json")
    Observable<cn.retrofit.net2.ResponseModel<IFaDetailModel>> getIfaDetail(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/advisorAppConfig/search.json")
    Observable<cn.retrofit.net2.ResponseModel<AdvistorAppConfigModel>> getAdvisorAppConfig(@Field("data") String jsonData);

    /**
     * Posts to rejectReservation.json and returns a net2 wrapper with a String; rejectReservation
     * in the reservation group posts to reject.json and returns ActionResponse, so the two are
     * separate endpoints and cannot be swapped.
     */
    @FormUrlEncoded
    @POST("advisor/reservation/rejectReservation.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> rejectReservationRecord(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/changePassword.json")
    Observable<ActionResponse> changePassword(@Field("data") String jsonData);

    /**
     * Registration returns the same wrapped UserProfile type as login.
     */
    @FormUrlEncoded
    @POST("advisor/register.json")
    Observable<cn.retrofit.net2.ResponseModel<UserProfile>> register(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/findPassword.json")
    Observable<ActionResponse> findPassword(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/updateIntroduction.json")
    Observable<ActionResponse> updateIntroduction(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/addCustomer.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> addCustomer(@Field("data") String jsonData);

    /**
     * The reserve-product configuration arrives as a String payload inside the wrapper; any
     * structure it has must be parsed by the caller.
     */
    @FormUrlEncoded
    @POST("advisor/myReserveProductCfg.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> getReserveProductConfig(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/searchAll.json")
    Observable<cn.retrofit.net2.ResponseModel<List<SearchAllModel>>> searchAll(@Field("data") String jsonData);

    /**
     * Returns the inner SearchAllModel.DataBean items directly, whereas searchAll returns whole
     * SearchAllModel groups; the same DataBean also decodes the insurance-product and activity
     * details further down, so changing it affects all of them.
     */
    @FormUrlEncoded
    @POST("advisor/searchSingle.json")
    Observable<cn.retrofit.net2.ResponseModel<List<SearchAllModel.DataBean>>> searchSingle(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/qrCodePic.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> getQrCodePic(@Field("data") String jsonData);

    //endregion

    //region 统计 ------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("advisor/myStudio/summary.json")
    Observable<SummaryModel> getStudioSummary(@Field("data") String jsonData);

    /**
     * Wrapped in net2 ResponseModel as a list, while getStudioSummary above decodes a bare
     * SummaryModel.
     */
    @FormUrlEncoded
    @POST("advisor/myStudio/historyPerformance.json")
    Observable<cn.retrofit.net2.ResponseModel<List<HistoryPerformanceModel>>> getHistoryPerformance(@Field("data") String jsonData);


    /**
     * Marks new calendar entries as read on the server; nothing is cached by this interface, so
     * any unread state the caller keeps must be refreshed by the caller after success.
     */
    @FormUrlEncoded
    @POST("advisor/myStudio/readNewCalendars.json")
    Observable<ActionResponse> markCalendarsRead(@Field("data") String jsonData);


    /**
     * Same pattern as markCalendarsRead, for new reservations.
     */
    @FormUrlEncoded
    @POST("advisor/myStudio/readNewReservations.json")
    Observable<ActionResponse> markReservationsRead(@Field("data") String jsonData);


    //endregion


    //region IFA --------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("advisor/myIfaReservation.json")
    Observable<MyCooperateAdvisorModel> getMyIfaReservation(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/myDeptSummary.json")
    Observable<List<MyDeptSummaryModel.MyDeptSummaryBean>> listMyDeptSummary(@Field("data") String jsonData);

    /**
     * Returns a bare list of the same BespeakModel.BespeakBeanList items used by the reservation
     * and investment lists.
     */
    @FormUrlEncoded
    @POST("advisor/myIfaReservationDetail.json")
    Observable<List<BespeakModel.BespeakBeanList>> getIfaReservationDetail(@Field("data") String jsonData);
    //endregion

    //region 课程 ------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("common/course/detail.json")
    Observable<CourseModel> getCourseDetail(@Field("data") String jsonData);

    /**
     * Posts under communication/ although grouped with courses; its detail call and
     * listCustomerCommunications decode into ComRecordModel.ComRecordBean.
     */
    @FormUrlEncoded
    @POST("communication/add.json")
    Observable<ActionResponse> addCommunication(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("communication/detail.json")
    Observable<ComRecordModel.ComRecordBean> getCommunicationDetail(@Field("data") String jsonData);

    /**
     * Raw imported ResponseModel with no type argument, so callers get no typed payload, only the
     * wrapper itself.
     */
    @FormUrlEncoded
    @POST("common/course/fabulous.json")
    Observable<ResponseModel> likeCourse(@Field("data") String jsonData);

    //endregion


    //region 客户 ------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("customer/delete.json")
    Observable<ResponseModel> deleteConsumer(@Field("data") String jsonData);

    /**
     * Uses the imported net ResponseModel with ConsumerModel, while searchConsumers and
     * getConsumerDetail use the net2 class; the two wrapper classes differ, so one handler cannot
     * serve both.
     */
    @FormUrlEncoded
    @POST("customer/customerOutline.json")
    Observable<ResponseModel<ConsumerModel>> getConsumerOutline(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("customer/search.json")
    Observable<cn.retrofit.net2.ResponseModel<TotalConsumerModel>> searchConsumers(@Field("data") String jsonData);

    /**
     * customer/searchInvested.json is declared a second time by searchInvestedConsumers below.
     * This one decodes through the ResponseModel wrapper, so callers take the
     * IncastConsumerModel out of that wrapper.
     */
    @FormUrlEncoded
    @POST("customer/searchInvested.json")
    Observable<ResponseModel<IncastConsumerModel>> fetchInvestedConsumers(@Field("data") String jsonData);

    /**
     * Decodes the body directly into IncastConsumerModel; listAssetInvestors decodes into the same
     * model, so a change to that model affects both calls.
     */
    @FormUrlEncoded
    @POST("customer/searchInvested.json")
    Observable<IncastConsumerModel> searchInvestedConsumers(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("customer/detail.json")
    Observable<cn.retrofit.net2.ResponseModel<ConsumerDetailModel>> getConsumerDetail(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("customer/suveryDetail.json")
    Observable<EvaluationResultModel> getSurveyDetail(@Field("data") String jsonData);

    /**
     * Posts to customer/add.json and returns the raw net ResponseModel; addCustomer under advisor/
     * is a different endpoint returning net2 with a String.
     */
    @FormUrlEncoded
    @POST("customer/add.json")
    Observable<ResponseModel> addConsumer(@Field("data") String jsonData);

    /**
     * Raw net ResponseModel, as with addConsumer, so no updated record is returned.
     */
    @FormUrlEncoded
    @POST("customer/update.json")
    Observable<ResponseModel> updateConsumer(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("customer/myOnceCustomer.json")
    Observable<List<InvalidConsumerModel.InvalidConsumerBean>> listOnceCustomers(@Field("data") String jsonData);

    /**
     * Declared across two lines, but it is an ordinary form-encoded call returning
     * ReservationModel in the net2 wrapper.
     */
    @FormUrlEncoded
    @POST("customer/customerSignReservations.json")
    Observable<cn.retrofit.net2.ResponseModel<ReservationModel>> listConsumerReservations(
            @Field("data") String jsonData);


    //endregion

    //region 预约 ------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("advisor/reservation/list.json")
    Observable<cn.retrofit.net2.ResponseModel<List<BespeakModel.BespeakBeanList>>> listReservations(@Field("data") String jsonData);

    /**
     * Shares BespeakModel.BespeakBeanList with listReservations, listMyReservations and the IFA
     * reservation detail, so all four lists decode into one item type.
     */
    @FormUrlEncoded
    @POST("advisor/myInvested.json")
    Observable<List<BespeakModel.BespeakBeanList>> listMyInvested(@Field("data") String jsonData);


    /**
     * Returns bare IdentifiedInvestorModel.IdentifiedInvestorBean items.
     */
    @FormUrlEncoded
    @POST("advisor/myCanReserveCustomer.json")
    Observable<List<IdentifiedInvestorModel.IdentifiedInvestorBean>> listReservableCustomers(
            @Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/myReservation.json")
    Observable<List<BespeakModel.BespeakBeanList>> listMyReservations(@Field("data") String jsonData);


    /**
     * Delete, add, update, accept and reject of reservations all report through ActionResponse.
     */
    @FormUrlEncoded
    @POST("advisor/reservation/delete.json")
    Observable<ActionResponse> deleteReservation(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/reservation/add.json")
    Observable<ActionResponse> addReservation(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("advisor/reservation/update.json")
    Observable<ActionResponse> updateReservation(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/reservation/accept.json")
    Observable<ActionResponse> acceptReservation(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/reservation/reject.json")
    Observable<ActionResponse> rejectReservation(@Field("data") String jsonData);

    //endregion


    //region 首页 ------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("common/sendCheckCode.json")
    Observable<ActionResponse> sendCheckCode(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/prdDisclosure.json")
    Observable<List<InfomationModel.InfomationBean>> listPrdDisclosures(@Field("data") String jsonData);


    /**
     * The version check comes wrapped as CheckVersionModel in net2 ResponseModel.
     */
    @FormUrlEncoded
    @POST("common/versionAndroid.json")
    Observable<cn.retrofit.net2.ResponseModel<CheckVersionModel>> getAndroidVersion(@Field("data") String jsonData);

    /**
     * Link availability comes back as a String payload, not a boolean, so the caller interprets
     * the text.
     */
    @FormUrlEncoded
    @POST("common/linkAvailable.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> checkLinkAvailable(@Field("data") String jsonData);

    /**
     * The body is decoded as the usual ResponseModel wrapper with a String in its data, so the
     * response must carry the status as data.
     */
    @FormUrlEncoded
    @POST("advisor/checkReleaseStatus.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> checkReleaseStatus(@Field("data") String jsonData);

    //endregion

    //region 资源 ------------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("common/listQuestion.json")
    Observable<List<CommonProblemModel.CommonProblemBean>> listCommonProblems(@Field("data") String jsonData);

    /**
     * Decodes a bare CommsionModel with no wrapper.
     */
    @FormUrlEncoded
    @POST("advisor/commission.json")
    Observable<CommsionModel> getCommission(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("common/advertisementDetail.json")
    Observable<FindBannerModel> getAdvertisementDetail(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/informationList.json")
    Observable<List<FindContentModel.DataBean>> listInformation(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("common/activity/list.json")
    Observable<List<FindResourceModel.DataBean>> listActivities(@Field("data") String jsonData);


    /**
     * Agreement detail decodes a bare ProtocolModel.
     */
    @FormUrlEncoded
    @POST("common/agreement/detail.json")
    Observable<ProtocolModel> getAgreementDetail(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/idAuth.json")
    Observable<ActionResponse> submitIdAuth(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("common/listSupport.json")
    Observable<List<ListSupportModel.ListSupportBean>> listSupports(@Field("data") String jsonData);

    /**
     * Wrapped NewProductDetailModel from advisor/productPage.json, separate from getProductDetail,
     * which uses advisor/productDetail.json and ProductDetailModel.
     */
    @FormUrlEncoded
    @POST("advisor/productPage.json")
    Observable<cn.retrofit.net2.ResponseModel<NewProductDetailModel>> getNewProductDetail(@Field("data") String jsonData);

    /**
     * The quota is delivered as a String payload; any numeric use needs parsing by the caller.
     */
    @FormUrlEncoded
    @POST("common/product/getQuota.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> getQuota(@Field("data") String jsonData);

    /**
     * Decodes into SearchAllModel.DataBean, the same item type as search results and
     * getActivityDetail.
     */
    @FormUrlEncoded
    @POST("common/product/insProductDetail.json")
    Observable<cn.retrofit.net2.ResponseModel<SearchAllModel.DataBean>> getInsProductDetail(@Field("data") String jsonData);

    /**
     * Content detail reuses FindContentModel.DataBean, the item type of listInformation.
     */
    @FormUrlEncoded
    @POST("common/content/detail.json")
    Observable<cn.retrofit.net2.ResponseModel<FindContentModel.DataBean>> getContentDetail(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("common/activity/detail.json")
    Observable<cn.retrofit.net2.ResponseModel<SearchAllModel.DataBean>> getActivityDetail(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("common/captcha.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> getCaptcha(@Field("data") String jsonData);

    /**
     * Decodes a bare CaptchaModel, whereas getCaptcha above uses another path and wraps a String.
     */
    @FormUrlEncoded
    @POST("common/captchaByUuid.json")
    Observable<CaptchaModel> getCaptchaByUuid(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("common/showInsTab.json")
    Observable<cn.retrofit.net2.ResponseModel<InsureTabModel>> getInsTab(@Field("data") String jsonData);


    /**
     * Asset lists and details, plain and reservation ones alike, all decode into
     * AssetAllocationModel.
     */
    @FormUrlEncoded
    @POST("advisor/assets/assetsList.json")
    Observable<List<AssetAllocationModel>> listAssets(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/assets/assetsDetail.json")
    Observable<AssetAllocationModel> getAssetsDetail(@Field("data") String jsonData);

    /**
     * Delete, add, update and send of assets return the raw net ResponseModel, so callers only
     * learn the outcome, not a changed record.
     */
    @FormUrlEncoded
    @POST("advisor/assets/deleteAssets.json")
    Observable<ResponseModel> deleteAssets(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/assets/addAssets.json")
    Observable<ResponseModel> addAssets(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/assets/updateAssets.json")
    Observable<ResponseModel> updateAssets(@Field("data") String jsonData);

    /**
     * Posts to advisor/assets/checkPrd.json and returns ActionResponse; checkAssetsPrd posts to
     * advisor/checkAssetsPrd.json and returns a net2 String, so they are distinct endpoints.
     */
    @FormUrlEncoded
    @POST("advisor/assets/checkPrd.json")
    Observable<ActionResponse> checkAssetProduct(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("advisor/assets/sendAssets.json")
    Observable<ResponseModel> sendAssets(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/assets/investorList.json")
    Observable<IncastConsumerModel> listAssetInvestors(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/assets/reservationAssetsList.json")
    Observable<List<AssetAllocationModel>> listReservationAssets(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/assets/reservationAssetsDetail.json")
    Observable<AssetAllocationModel> getReservationAssetsDetail(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("communication/customerCommunications.json")
    Observable<List<ComRecordModel.ComRecordBean>> listCustomerCommunications(@Field("data") String jsonData);

    /**
     * Returns a list of NetValueModel for a section, while listHistoryNetValue returns one
     * HistoryNetValueModel object.
     */
    @FormUrlEncoded
    @POST("common/product/listPrdNetValueBySection.json")
    Observable<cn.retrofit.net2.ResponseModel<List<NetValueModel>>> listNetValueBySection(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("common/product/listPrdNetValue.json")
    Observable<cn.retrofit.net2.ResponseModel<HistoryNetValueModel>> listHistoryNetValue(@Field("data") String jsonData);

    /**
     * Raw net2 ResponseModel with no type argument, so no typed payload is available.
     */
    @FormUrlEncoded
    @POST("common/course/addVisitRecord.json")
    Observable<cn.retrofit.net2.ResponseModel> addVisitRecord(@Field("data") String jsonData);

    /**
     * Reservation attachments decode into CustomerAttachmentModel, the same type
     * getCustomerAttachments returns.
     */
    @FormUrlEncoded
    @POST("advisor/reserveAttachment/search.json")
    Observable<cn.retrofit.net2.ResponseModel<List<CustomerAttachmentModel>>> searchReserveAttachments(@Field("data") String jsonData);
    //endregion

    //region 营销活动 --------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("advisor/marketingActivity/myCustomer.json")
    Observable<MarketingModel> listMarketingCustomers(@Field("data") String jsonData);

    /**
     * All three marketing calls decode into MarketingModel.
     */
    @FormUrlEncoded
    @POST("advisor/marketingActivity/myIndependent.json")
    Observable<MarketingModel> listMarketingIndependent(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("advisor/marketingActivity/myIndependentCustomer.json")
    Observable<MarketingModel> listMarketingIndependentCustomers(@Field("data") String jsonData);

    //endregion

    //region 课程优化 --------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("common/course/addPlayRecord.json")
    Observable<ResultModel> addPlayRecord(@Field("data") String jsonData);

    /**
     * Play records decode into PlayRecordModel, while adding and deleting them return ResultModel.
     */
    @FormUrlEncoded
    @POST("common/course/selectPlayRecord.json")
    Observable<PlayRecordModel> getPlayRecords(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("common/course/deletePlayRecord.json")
    Observable<ResultModel> deletePlayRecord(@Field("data") String jsonData);

    //endregion

    //region 首次投资客户录入 ------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("customer/checkOnceCustomer.json")
    Observable<Boolean> checkOnceCustomer(@Field("data") String jsonData);

    //endregion

    //region 课程播放 --------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("common/course/play.json")
    Observable<ResultModel> playCourse(@Field("data") String jsonData);

    //endregion


    //region 新版本课程 ------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("common/course/list.json")
    Observable<cn.retrofit.net2.ResponseModel<List<SchoolModel.SchoolBean>>> listCourseSchools(@Field("data") String jsonData);


    /**
     * Same result type as listCourseSchools, from the listWithScope path.
     */
    @FormUrlEncoded
    @POST("common/course/listWithScope.json")
    Observable<cn.retrofit.net2.ResponseModel<List<SchoolModel.SchoolBean>>> listCourseSchoolsWithScope(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("common/course/selectCategorySchool.json")
    Observable<cn.retrofit.net2.ResponseModel<List<SelectCategorySchool>>> selectCategorySchool(@Field("data") String jsonData);


    //endregion

    //region 上传图标 --------------------------------------------------------------------------------
    @Multipart
    @POST("advisor/uploadIcon.json")
    Observable<String> uploadIcon(@Part("data") RequestBody fileDesc, @Part MultipartBody.Part fileContent);
    //endregion

    //region 客户附件 -------------------------------------------------------------------------------
    @Multipart
    @POST("advisor/addCustomerAttachment.json")
    Observable<ResponseModel<ResponseModel.Empty>> addCustomerAttachment(@Part("data") RequestBody fileDesc,
                                                    @PartMap Map<String, RequestBody> partMap);
    /**
     * Multipart upload: the data RequestBody becomes a part named data, and each partMap entry
     * becomes another part named by its key with its RequestBody as content; Retrofit rejects a
     * null map, key or value.
     */
    @Multipart
    @POST("advisor/reserveAttachment/add.json")
    Observable<ResponseModel<ResponseModel.Empty>> addReserveAttachment(@Part("data") RequestBody fileDesc,
                                                    @PartMap Map<String, RequestBody> partMap);

    /**
     * Customer attachments come as a wrapped list of CustomerAttachmentModel.
     */
    @FormUrlEncoded
    @POST("advisor/getCustomerAttachment.json")
    Observable<cn.retrofit.net2.ResponseModel<List<CustomerAttachmentModel>>> getCustomerAttachments(@Field("data") String jsonData);

    /**
     * Deleting a customer attachment and deleting a reserve attachment use separate paths but both
     * return a String payload in net2 ResponseModel.
     */
    @FormUrlEncoded
    @POST("advisor/deleteCustomerAttachment.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> deleteCustomerAttachment(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("advisor/reserveAttachment/delete.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> deleteReserveAttachment(@Field("data") String jsonData);

    //endregion


    //region 工具类
    //region 预约的一些计算 ---------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("advisor/checkAssetsPrd.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> checkAssetsPrd(@Field("data") String jsonData);


    /**
     * The income figure is computed by the server and returned as a String payload; nothing is
     * calculated locally.
     */
    @FormUrlEncoded
    @POST("advisor/reservation/calcuIncome.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> calculateIncome(@Field("data") String jsonData);

    /**
     * The repayment plan comes as a wrapped list of PeriodPayModel.
     */
    @FormUrlEncoded
    @POST("advisor/reservation/calcuRepay.json")
    Observable<cn.retrofit.net2.ResponseModel<List<PeriodPayModel>>> calculateRepayPlan(@Field("data") String jsonData);


    @FormUrlEncoded
    @POST("advisor/productAttachs.json")
    Observable<cn.retrofit.net2.ResponseModel<ProductAttachModel>> getProductAttachs(@Field("data") String jsonData);

    /**
     * Announcements decode into ProductAttachModel.AttachmentsBean, the item type inside
     * ProductAttachModel that getProductAttachs returns.
     */
    @FormUrlEncoded
    @POST("advisor/productAnnouncement.json")
    Observable<cn.retrofit.net2.ResponseModel<List<ProductAttachModel.AttachmentsBean>>> getProductAnnouncements(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("common/earningsConfig/list.json")
    Observable<cn.retrofit.net2.ResponseModel<EarnConfigModel>> getEarnConfigs(@Field("data") String jsonData);

    /**
     * Returns a String payload in the net2 wrapper, like checkAssetsPrd.
     */
    @FormUrlEncoded
    @POST("advisor/checkCustomerPrd.json")
    Observable<cn.retrofit.net2.ResponseModel<String>> checkCustomerPrd(@Field("data") String jsonData);


    //endregion
    //endregion

    //region 数据字典接口 -----------------------------------------------------------------------------
    // 字典数据(资管风险等级)
    @FormUrlEncoded
    @POST("common/riskValueList.json")
    Observable<cn.retrofit.net2.ResponseModel<List<RiskValueModel>>> listRiskValues(@Field("data") String jsonData);


    //endregion

    //region 目录信息接口 -----------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("common/product/categoryList.json")
    Observable<List<ProductCategoryModel.CategoryBean>> listProductCategories(@Field("data") String jsonData);
    //endregion

    //region 产品接口 --------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("advisor/productDetail.json")
    Observable<cn.retrofit.net2.ResponseModel<ProductDetailModel>> getProductDetail(@Field("data") String jsonData);


    /**
     * Returns a bare list of ProductListModel.ProductListDetailBean.
     */
    @FormUrlEncoded
    @POST("advisor/selectByCategoryWithScope.json")
    Observable<List<ProductListModel.ProductListDetailBean>> listProductsByCategory(@Field("data") String jsonData);


    //endregion

    //region 日历接口 --------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("calendar/add.json")
    Observable<ActionResponse> addCalendar(@Field("data") String jsonData);

    /**
     * Reminders decode as a bare list of DateTipModel.DateBean.
     */
    @FormUrlEncoded
    @POST("calendar/myReminder.json")
    Observable<List<DateTipModel.DateBean>> listMyReminders(@Field("data") String jsonData);

    /**
     * The reminder dates are decoded as a wrapped list of Long values.
     */
    @FormUrlEncoded
    @POST("calendar/myReminderDates.json")
    Observable<cn.retrofit.net2.ResponseModel<List<Long>>> listMyReminderDates(@Field("data") String jsonData);

    @FormUrlEncoded
    @POST("calendar/detail.json")
    Observable<CalendarDetailModel> getCalendarDetail(@Field("data") String jsonData);

    /**
     * Returns the raw net ResponseModel, while adding and updating calendar entries return
     * ActionResponse, so result handling differs within the calendar group.
     */
    @FormUrlEncoded
    @POST("calendar/delete.json")
    Observable<ResponseModel> deleteCalendar(@Field("data") String jsonData);

    /**
     * Update reports through ActionResponse, like addCalendar.
     */
    @FormUrlEncoded
    @POST("calendar/update.json")
    Observable<ActionResponse> updateCalendar(@Field("data") String jsonData);


    //endregion
}
