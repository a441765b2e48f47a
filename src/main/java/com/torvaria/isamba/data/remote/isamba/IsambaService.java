package com.torvaria.isamba.data.remote.isamba;

import com.torvaria.isamba.data.model.request.DebitStyleReq;
import com.torvaria.isamba.data.model.request.DuitkuCheckTransactionPaymentReq;
import com.torvaria.isamba.data.model.request.DuitkuGetCallbackPaymentLoanReq;
import com.torvaria.isamba.data.model.request.DuitkuGetRedirectPaymentInfoReq;
import com.torvaria.isamba.data.model.request.DuitkuInquiryDisbursementReq;
import com.torvaria.isamba.data.model.request.DuitkuPaymentInvestReq;
import com.torvaria.isamba.data.model.request.DuitkuPaymentLoanReq;
import com.torvaria.isamba.data.model.request.DuitkuSendDisbursementReq;
import com.torvaria.isamba.data.model.request.IDReq;
import com.torvaria.isamba.data.model.request.InvestCheckActiveAccountDepositoReq;
import com.torvaria.isamba.data.model.request.InvestCheckActiveAccountExpressReq;
import com.torvaria.isamba.data.model.request.InvestCheckActiveAccountReq;
import com.torvaria.isamba.data.model.request.InvestCheckStatusReq;
import com.torvaria.isamba.data.model.request.LoanCheckActiveAccountReq;
import com.torvaria.isamba.data.model.request.LoanCheckIfExistReq;
import com.torvaria.isamba.data.model.request.LoanCheckStatusReq;
import com.torvaria.isamba.data.model.request.LoanCreditHistoryReq;
import com.torvaria.isamba.data.model.request.LoanCreditPenaltyReq;
import com.torvaria.isamba.data.model.request.LoanDebitTrackingReq;
import com.torvaria.isamba.data.model.request.LoanGetJadwalAngsuranReq;
import com.torvaria.isamba.data.model.request.LoanInfoBakiDebetReq;
import com.torvaria.isamba.data.model.request.LoanNasabahAccountAllReq;
import com.torvaria.isamba.data.model.request.LoanNasabahAccountReq;
import com.torvaria.isamba.data.model.request.LoanNasabahDebitRecordsReq;
import com.torvaria.isamba.data.model.request.LoanSubmitApprovalReq;
import com.torvaria.isamba.data.model.request.LoanSubmitReq;
import com.torvaria.isamba.data.model.request.MainSelectionKecamatanReq;
import com.torvaria.isamba.data.model.request.MainSelectionKelurahanReq;
import com.torvaria.isamba.data.model.request.MainSelectionKotaKabReq;
import com.torvaria.isamba.data.model.request.MainTopBannerReq;
import com.torvaria.isamba.data.model.request.NasabahAllInfoReq;
import com.torvaria.isamba.data.model.request.NasabahBankInfoSaveReq;
import com.torvaria.isamba.data.model.request.NasabahBaseInfoReq;
import com.torvaria.isamba.data.model.request.NasabahBaseInfoSaveReq;
import com.torvaria.isamba.data.model.request.NasabahForgotPasswordReq;
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoContactInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoContactsPostReq;
import com.torvaria.isamba.data.model.request.NasabahInfoKTPInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoLocationPostReq;
import com.torvaria.isamba.data.model.request.NasabahInfoMembershipCodeReq;
import com.torvaria.isamba.data.model.request.NasabahInfoPersonalInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoPhotosReq;
import com.torvaria.isamba.data.model.request.NasabahInfoWorkingInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountAllReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountDepositoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountExpressReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountReq;
import com.torvaria.isamba.data.model.request.NasabahInvestInfoSaldoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestRecordsReq;
import com.torvaria.isamba.data.model.request.NasabahInvestRekeningKoranReq;
import com.torvaria.isamba.data.model.request.NasabahInvestSubmitReq;
import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.data.model.request.NasabahRegisterReq;
import com.torvaria.isamba.data.model.request.NasabahVerifikasiEmailReq;
import com.torvaria.isamba.data.model.request.SavePertanyaanReq;
import com.torvaria.isamba.data.model.response.DuitkuCheckTransactionPaymentRes;
import com.torvaria.isamba.data.model.response.DuitkuDisburseBankRes;
import com.torvaria.isamba.data.model.response.DuitkuGetCallbackPaymentLoanRes;
import com.torvaria.isamba.data.model.response.DuitkuGetRedirectPaymentInfoRes;
import com.torvaria.isamba.data.model.response.DuitkuInquiryDisbursementRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentInvestRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentLoanRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentMethodRes;
import com.torvaria.isamba.data.model.response.DuitkuSendDisbursementRes;
import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountDepositoRes;
import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountExpressRes;
import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountRes;
import com.torvaria.isamba.data.model.response.InvestCheckStatusRes;
import com.torvaria.isamba.data.model.response.LoanCheckActiveAccountRes;
import com.torvaria.isamba.data.model.response.LoanCheckStatusRes;
import com.torvaria.isamba.data.model.response.LoanCreditHistoryRes;
import com.torvaria.isamba.data.model.response.LoanCreditPenaltyRes;
import com.torvaria.isamba.data.model.response.LoanDebitTrackingRes;
import com.torvaria.isamba.data.model.response.LoanGetJadwalAngsuranRes;
import com.torvaria.isamba.data.model.response.LoanInfoBakiDebetRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountAllRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountRes;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.model.response.LoanSubmitApprovalRes;
import com.torvaria.isamba.data.model.response.MainBankCodesRes;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.data.model.response.MainGetKuitansiRes;
import com.torvaria.isamba.data.model.response.MainSelectionKecamatanRes;
import com.torvaria.isamba.data.model.response.MainSelectionKelurahanRes;
import com.torvaria.isamba.data.model.response.MainSelectionKotaKabRes;
import com.torvaria.isamba.data.model.response.MainSelectionRes;
import com.torvaria.isamba.data.model.response.MainTopBannerRes;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.model.response.NasabahBankInfoSaveRes;
import com.torvaria.isamba.data.model.response.NasabahBaseInfoRes;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountAllRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountDepositoRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountExpressRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountRes;
import com.torvaria.isamba.data.model.response.NasabahInvestInfoSaldoRes;
import com.torvaria.isamba.data.model.response.NasabahInvestRecordsRes;
import com.torvaria.isamba.data.model.response.NasabahInvestRekeningKoranRes;
import com.torvaria.isamba.data.model.response.NasabahLoginRes;
import com.torvaria.isamba.data.model.response.NasabahRegisterRes;
import com.torvaria.isamba.data.model.response.NasabahVerifikasiEmailRes;
import com.torvaria.isamba.data.model.response.SavePertanyaanRes;
import com.torvaria.isamba.main.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint declarations. Every path here is relative (no leading slash), so Retrofit
 * resolves it against the base URL including that URL's path. The base URL must end with "/" or
 * Retrofit's builder rejects it. A method only builds a Call; nothing is sent until execute() or
 * enqueue(). A Call runs once, so retrying needs clone(). Each request object is serialized as the
 * POST body by the converter the Retrofit instance was built with.
 */
public interface IsambaService {

	/**
	 * The path string is sent as written, trailing slash and letter case included. Adding or
	 * dropping the slash, or changing case, changes the URL the server receives.
	 */
	@POST("Loan/CheckActiveAccount/")
	Call<LoanCheckActiveAccountRes> checkActiveAccount(@Body LoanCheckActiveAccountReq request);

	@POST("Loan/GetNasabahLoanAccount/")
	Call<LoanNasabahAccountRes> getNasabahLoanAccount(@Body LoanNasabahAccountReq request);

	@POST("Loan/GetNasabahLoanAccountAll/")
	Call<LoanNasabahAccountAllRes> getNasabahLoanAccountAll(@Body LoanNasabahAccountAllReq request);

	@POST("Loan/CheckLoanStatus/")
	Call<LoanCheckStatusRes> checkLoanStatus(@Body LoanCheckStatusReq request);

	@POST("Loan/SubmitApprovalLoan/")
	Call<LoanSubmitApprovalRes> submitApprovalLoan(@Body LoanSubmitApprovalReq request);

	/**
	 * IDReq is the shared body for getSelection, getDisburseBank, getPaymentMethod, getBankCodes
	 * and getKuitansi. A field added to IDReq is sent to all of these endpoints.
	 */
	@POST("Main/GetSelection/")
	Call<MainSelectionRes> getSelection(@Body IDReq request);

	@POST("Main/GetTopBanner/")
	Call<MainTopBannerRes> getTopBanner(@Body MainTopBannerReq request);

	@POST("Main/GetDebitStyle/")
	Call<MainDebitStyleRes> getDebitStyle(@Body DebitStyleReq request);

	/**
	 * The method name and the path differ here. Only the path string selects the server route, so
	 * renaming the method leaves the request unchanged.
	 */
	@POST("Loan/GetSimulasiAngsuran/")
	Call<LoanGetJadwalAngsuranRes> getJadwalAngsuran(@Body LoanGetJadwalAngsuranReq request);

	/**
	 * The reply is read into BaseResponse alone, so callers see only the fields that type
	 * declares. The same holds for every other method returning BaseResponse.
	 */
	@POST("Loan/SubmitLoanRequest/")
	Call<BaseResponse> submitLoanRequest(@Body LoanSubmitReq request);

	@POST("Loan/GetDebitTracking/")
	Call<LoanDebitTrackingRes> getDebitTracking(@Body LoanDebitTrackingReq request);
	
	@POST("Loan/GetCreditPenalty/")
	Call<LoanCreditPenaltyRes> getCreditPenalty(@Body LoanCreditPenaltyReq request);

	@POST("Loan/GetCreditHistory/")
	Call<LoanCreditHistoryRes> getCreditHistory(@Body LoanCreditHistoryReq request);

	/**
	 * The route is GetInfoBakiDebet even though the method is named getNasabahBakiDebet. Change
	 * only the annotation to move the request to another route.
	 */
	@POST("Loan/GetInfoBakiDebet/")
	Call<LoanInfoBakiDebetRes> getNasabahBakiDebet(@Body LoanInfoBakiDebetReq request);

	@POST("Loan/GetNasabahDebitRecords/")
	Call<LoanNasabahDebitRecordsRes> getNasabahDebitRecords(@Body LoanNasabahDebitRecordsReq request);

	@POST("Loan/CheckIfExistLoan/")
	Call<BaseResponse> checkIfExistLoan(@Body LoanCheckIfExistReq request);

	@POST("Duitku/GetDisburseBank/")
	Call<DuitkuDisburseBankRes> getDisburseBank(@Body IDReq request);

	@POST("Duitku/InquiryDisbursement/")
	Call<DuitkuInquiryDisbursementRes> inquiryDisbursement(@Body DuitkuInquiryDisbursementReq request);
	
	@POST("Duitku/SendDisbursement/")
	Call<DuitkuSendDisbursementRes> sendDisbursement(@Body DuitkuSendDisbursementReq request);

	@POST("Duitku/GetPaymentMethod/")
	Call<DuitkuPaymentMethodRes> getPaymentMethod(@Body IDReq request);
	
	@POST("Duitku/RequestPaymentLoan/")
	Call<DuitkuPaymentLoanRes> requestPaymentLoan(@Body DuitkuPaymentLoanReq request);
	
	/**
	 * This path must match the server route character for character. It is kept independent of the
	 * method's name.
	 */
	@POST("Duitku/CheckTransasctionPayment/")
	Call<DuitkuCheckTransactionPaymentRes> checkTransactionPayment(@Body DuitkuCheckTransactionPaymentReq request);

	@POST("Duitku/GetRedirectPaymentLoanSavingsInfo/")
	Call<DuitkuGetRedirectPaymentInfoRes> getRedirectPaymentInfo(@Body DuitkuGetRedirectPaymentInfoReq request);

	@POST("Duitku/GetCallBackPaymentLoan/")
	Call<DuitkuGetCallbackPaymentLoanRes> getCallbackPaymentLoan(@Body DuitkuGetCallbackPaymentLoanReq request);
	
	@POST("Nasabah/ForgotPassword/")
	Call<BaseResponse> forgotPassword(@Body NasabahForgotPasswordReq request);

	/**
	 * This uses the same request and response types as sendDisbursement. Only the URL tells the
	 * two calls apart, so a swapped path here sends to the other route without any compile error.
	 */
	@POST("Duitku/SendDisbursementInvest/")
	Call<DuitkuSendDisbursementRes> sendDisbursementInvest(@Body DuitkuSendDisbursementReq request);

	/**
	 * The request type differs from requestPaymentLoan, so a loan body cannot be passed here by
	 * mistake.
	 */
	@POST("Duitku/RequestPaymentInvest/")
	Call<DuitkuPaymentInvestRes> requestPaymentInvest(@Body DuitkuPaymentInvestReq request);

	@POST("NasabahInvest/CheckActiveInvestAccount/")
	Call<InvestCheckActiveAccountRes> checkActiveInvestAccount(@Body InvestCheckActiveAccountReq request);

	@POST("NasabahInvest/CheckActiveInvestAccountDeposito/")
	Call<InvestCheckActiveAccountDepositoRes> checkActiveInvestAccountDeposito(@Body InvestCheckActiveAccountDepositoReq request);

	@POST("NasabahInvest/CheckActiveInvestAccountExpress/")
	Call<InvestCheckActiveAccountExpressRes> checkActiveInvestAccountExpress(@Body InvestCheckActiveAccountExpressReq request);

	@POST("NasabahInvest/GetNasabahInvestRecords/")
	Call<NasabahInvestRecordsRes> getNasabahInvestRecords(@Body NasabahInvestRecordsReq request);

	@POST("NasabahInvest/GetNasabahInvestAccount/")
	Call<NasabahInvestAccountRes> getNasabahInvestAccount(@Body NasabahInvestAccountReq request);

	@POST("NasabahInvest/GetNasabahInvestAccountDeposito/")
	Call<NasabahInvestAccountDepositoRes> getNasabahInvestAccountDeposito(@Body NasabahInvestAccountDepositoReq request);

	@POST("NasabahInvest/GetNasabahInvestAccountExpress/")
	Call<NasabahInvestAccountExpressRes> getNasabahInvestAccountExpress(@Body NasabahInvestAccountExpressReq request);

	@POST("NasabahInvest/GetNasabahInvestAccountAll/")
	Call<NasabahInvestAccountAllRes> getNasabahInvestAccountAll(@Body NasabahInvestAccountAllReq request);

	@POST("NasabahInvest/CheckInvestStatus/")
	Call<InvestCheckStatusRes> checkInvestStatus(@Body InvestCheckStatusReq request);

	@POST("NasabahInvest/SubmitNasabahInvest/")
	Call<BaseResponse> submitNasabahInvest(@Body NasabahInvestSubmitReq request);

	@POST("NasabahInvest/GetRekeningKoran/")
	Call<NasabahInvestRekeningKoranRes> getRekeningKoran(@Body NasabahInvestRekeningKoranReq request);

	@POST("NasabahInvest/GetInfoSaldoSimpanan/")
	Call<NasabahInvestInfoSaldoRes> getInfoSaldoSimpanan(@Body NasabahInvestInfoSaldoReq request);

	@POST("Main/SavePertanyaan/")
	Call<SavePertanyaanRes> savePertanyaan(@Body SavePertanyaanReq request);

	@POST("Nasabah/GetNasabahBaseInfo/")
	Call<NasabahBaseInfoRes> getNasabahBaseInfo(@Body NasabahBaseInfoReq request);

	@POST("Nasabah/NasabahLogin/")
	Call<NasabahLoginRes> nasabahLogin(@Body NasabahLoginReq request);

	@POST("Nasabah/VerifikasiNasabahEmail/")
	Call<NasabahVerifikasiEmailRes> verifikasiNasabahEmail(@Body NasabahVerifikasiEmailReq request);

	@POST("Nasabah/SaveNasabahBaseInfo/")
	Call<BaseResponse> saveNasabahBaseInfo(@Body NasabahBaseInfoSaveReq request);
	
	@POST("Nasabah/NasabahRegister/")
	Call<NasabahRegisterRes> nasabahRegister(@Body NasabahRegisterReq request);

	@POST("Nasabah/SaveNasabahBankInfo/")
	Call<NasabahBankInfoSaveRes> saveNasabahBankInfo(@Body NasabahBankInfoSaveReq request);

	@POST("Nasabah/GetNasabahAllInfo/")
	Call<NasabahAllInfoRes> getNasabahAllInfo(@Body NasabahAllInfoReq request);

	@POST("NasabahInfo/GetNasabahBankInfo/")
	Call<NasabahInfoBankInfoRes> getNasabahBankInfo(@Body NasabahInfoBankInfoReq request);

	@POST("Main/GetBankCodes/")
	Call<MainBankCodesRes> getBankCodes(@Body IDReq request);

	@POST("Main/GetSelectionKotaKab/")
	Call<MainSelectionKotaKabRes> getSelectionKotaKab(@Body MainSelectionKotaKabReq request);

	@POST("Main/GetSelectionKecamatan/")
	Call<MainSelectionKecamatanRes> getSelectionKecamatan(@Body MainSelectionKecamatanReq request);

	@POST("Main/GetSelectionKelurahan/")
	Call<MainSelectionKelurahanRes> getSelectionKelurahan(@Body MainSelectionKelurahanReq request);

	@POST("Main/GetKuitansi/")
	Call<MainGetKuitansiRes> getKuitansi(@Body IDReq request);

	@POST("NasabahInfo/EditNasabahPersonalInfo/")
	Call<BaseResponse> editNasabahPersonalInfo(@Body NasabahInfoPersonalInfoReq request);

	@POST("NasabahInfo/EditNasabahKTPInfo/")
	Call<BaseResponse> editNasabahKTPInfo(@Body NasabahInfoKTPInfoReq request);

	@POST("NasabahInfo/EditNasabahContactInfo/")
	Call<BaseResponse> editNasabahContactInfo(@Body NasabahInfoContactInfoReq request);

	@POST("NasabahInfo/EditNasabahWorkingInfo/")
	Call<BaseResponse> editNasabahWorkingInfo(@Body NasabahInfoWorkingInfoReq request);

	/**
	 * The route is EditNasabahPhotos while the method is editNasabahPhotosInfo. The annotation,
	 * not the name, decides the endpoint.
	 */
	@POST("NasabahInfo/EditNasabahPhotos/")
	Call<BaseResponse> editNasabahPhotosInfo(@Body NasabahInfoPhotosReq request);

	@POST("NasabahInfo/PostNasabahContacts/")
	Call<BaseResponse> postNasabahContacts(@Body NasabahInfoContactsPostReq request);
	
	@POST("NasabahInfo/PostNasabahLocation/")
	Call<BaseResponse> postNasabahLocation(@Body NasabahInfoLocationPostReq request);
	
	@POST("NasabahInfo/EditNasabahMembershipCode/")
	Call<BaseResponse> editNasabahMembershipCode(@Body NasabahInfoMembershipCodeReq request);
}
