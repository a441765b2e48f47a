/*
 * Holds relative endpoint paths as string constants, grouped into nested classes by server area.
 * Each path is the area prefix, a method segment and a slash, followed by one of two suffixes,
 * MAIN_PORT or PEMBAYARAN_PORT. The paths carry no leading slash, so resolved against a base URL
 * they extend its path rather than replace it. All values are compile-time constants, which Java
 * copies into each class that reads them, so classes using them must be recompiled after a change.
 */
package com.torvaria.isamba.data.remote.isamba;

public class IsambaEndpoint {
    /**
     * Suffix for every Nasabah and NasabahInfo path and most Main paths; editing it changes all of
     * them at once.
     */
    private static final String MAIN_PORT = "";
    /**
     * Suffix for every Loan, NasabahInvest and Duitku path, plus GET_KUITANSI and GET_DEBIT_STYLE
     * in Main.
     */
    private static final String PEMBAYARAN_PORT = "";

    /* Nasabah */
    public class Nasabah {
        /**
         * Private prefix for the paths below; REGISTER, for instance, is
         * "Nasabah/NasabahRegister/" followed by MAIN_PORT. The constants are static, so callers
         * read them as IsambaEndpoint.Nasabah.LOGIN without an instance of either class.
         */
        private static final String NASABAH = "Nasabah/";
        public static final String REGISTER = NASABAH + "NasabahRegister/" + MAIN_PORT;
        public static final String LOGIN = NASABAH + "NasabahLogin/" + MAIN_PORT;
        public static final String FORGOT_PASSWORD = NASABAH + "ForgotPassword/" + MAIN_PORT;
        public static final String GET_ALL_INFO = NASABAH + "GetNasabahAllInfo/" + MAIN_PORT;
        public static final String GET_BASE_INFO = NASABAH + "GetNasabahBaseInfo/" + MAIN_PORT;
        public static final String SAVE_BASE_INFO = NASABAH + "SaveNasabahBaseInfo/" + MAIN_PORT;
        public static final String SAVE_BANK_INFO = NASABAH + "SaveNasabahBankInfo/" + MAIN_PORT;
        public static final String VERIFIKASI_NASABAH_EMAIL = NASABAH + "VerifikasiNasabahEmail/" + MAIN_PORT;
    }

    /* Main */
    public class Main {
        /**
         * Main mixes suffixes: seven paths take MAIN_PORT, while GET_KUITANSI and GET_DEBIT_STYLE
         * take PEMBAYARAN_PORT.
         */
        private static final String MAIN = "Main/";
        public static final String GET_SELECTION = MAIN + "GetSelection/" + MAIN_PORT;
        public static final String GET_SELECTION_KOTAKAB = MAIN + "GetSelectionKotaKab/" + MAIN_PORT;
        public static final String GET_SELECTION_KECAMATAN = MAIN + "GetSelectionKecamatan/" + MAIN_PORT;
        public static final String GET_SELECTION_KELURAHAN = MAIN + "GetSelectionKelurahan/" + MAIN_PORT;
        /**
         * Takes PEMBAYARAN_PORT unlike its neighbours, so a change to MAIN_PORT leaves this path
         * alone.
         */
        public static final String GET_KUITANSI = MAIN + "GetKuitansi/" + PEMBAYARAN_PORT;
        public static final String GET_TOP_BANNER = MAIN + "GetTopBanner/" + MAIN_PORT;
        public static final String GET_BANK_CODES = MAIN + "GetBankCodes/" + MAIN_PORT;
        public static final String SAVE_PERTANYAAN = MAIN + "SavePertanyaan/" + MAIN_PORT;
        /**
         * Also on PEMBAYARAN_PORT, the second exception in this group.
         */
        public static final String GET_DEBIT_STYLE = MAIN + "GetDebitStyle/" + PEMBAYARAN_PORT;
    }

    /* Nasabah Info */
    public class NasabahInfo {
        /**
         * Every path in this group takes MAIN_PORT, for example "NasabahInfo/EditNasabahKTPInfo/"
         * plus that suffix.
         */
        private static final String NASABAH_INFO = "NasabahInfo/";
        public static final String GET_NASABAH_BANK_INFO = NASABAH_INFO + "GetNasabahBankInfo/" + MAIN_PORT;
        public static final String EDIT_NASABAH_PERSONAL_INFO = NASABAH_INFO + "EditNasabahPersonalInfo/" + MAIN_PORT;
        public static final String EDIT_NASABAH_WORKING_INFO = NASABAH_INFO + "EditNasabahWorkingInfo/" + MAIN_PORT;
        public static final String EDIT_NASABAH_CONTACT_INFO = NASABAH_INFO + "EditNasabahContactInfo/" + MAIN_PORT;
        public static final String EDIT_NASABAH_KTP_INFO = NASABAH_INFO + "EditNasabahKTPInfo/" + MAIN_PORT;
        public static final String EDIT_NASABAH_PHOTOS = NASABAH_INFO + "EditNasabahPhotos/" + MAIN_PORT;
        public static final String EDIT_NASABAH_MEMBERSHIP_CODE = NASABAH_INFO + "EditNasabahMembershipCode/" + MAIN_PORT;
        public static final String POST_NASABAH_CONTACTS = NASABAH_INFO + "PostNasabahContacts/" + MAIN_PORT;
        public static final String POST_NASABAH_LOCATION = NASABAH_INFO + "PostNasabahLocation/" + MAIN_PORT;
    }

    /* Loan */
    public class Loan {
        /**
         * All Loan paths take PEMBAYARAN_PORT.
         */
        private static final String LOAN = "Loan/";
        public static final String GET_NASABAH_DEBIT_RECORDS = LOAN + "GetNasabahDebitRecords/" + PEMBAYARAN_PORT;
        public static final String SUBMIT_LOAN_REQUEST = LOAN + "SubmitLoanRequest/" + PEMBAYARAN_PORT;
        public static final String SUBMIT_APPROVAL_LOAN = LOAN + "SubmitApprovalLoan/" + PEMBAYARAN_PORT;
        public static final String CHECK_LOAN_STATUS = LOAN + "CheckLoanStatus/" + PEMBAYARAN_PORT;
        public static final String CHECK_ACTIVE_ACCOUNT = LOAN + "CheckActiveAccount/" + PEMBAYARAN_PORT;
        public static final String GET_NASABAH_LOAN_ACCOUNT = LOAN + "GetNasabahLoanAccount/" + PEMBAYARAN_PORT;
        /**
         * Differs from GET_NASABAH_LOAN_ACCOUNT only by its method segment; both end in the same
         * suffix.
         */
        public static final String GET_NASABAH_LOAN_ACCOUNT_ALL = LOAN + "GetNasabahLoanAccountAll/" + PEMBAYARAN_PORT;
        public static final String GET_DEBIT_TRACKING = LOAN + "GetDebitTracking/" + PEMBAYARAN_PORT;
        public static final String GET_CREDIT_HISTORY = LOAN + "GetCreditHistory/" + PEMBAYARAN_PORT;
        public static final String GET_CREDIT_PENALTY = LOAN + "GetCreditPenalty/" + PEMBAYARAN_PORT;
        /**
         * The constant name and the segment differ here: the path ends in GetSimulasiAngsuran, so
         * match server routes by the segment, not the name.
         */
        public static final String GET_JADWAL_ANGSURAN = LOAN + "GetSimulasiAngsuran/" + PEMBAYARAN_PORT;
        /**
         * Likewise the segment is GetInfoBakiDebet rather than anything built from the constant
         * name.
         */
        public static final String GET_NASABAH_BAKI_DEBET = LOAN + "GetInfoBakiDebet/" + PEMBAYARAN_PORT;
        public static final String CHECK_IF_EXIST_LOAN = LOAN + "CheckIfExistLoan/" + PEMBAYARAN_PORT;
    }

    /* Nasabah Invest */
    public class NasabahInvest {
        /**
         * All NasabahInvest paths take PEMBAYARAN_PORT; the Deposito and Express variants differ
         * from the plain ones only in their method segment.
         */
        private static final String NASABAH_INVEST = "NasabahInvest/";
        public static final String GET_NASABAH_INVEST_ACCOUNT = NASABAH_INVEST + "GetNasabahInvestAccount/" + PEMBAYARAN_PORT;
        public static final String GET_NASABAH_INVEST_ACCOUNT_ALL = NASABAH_INVEST + "GetNasabahInvestAccountAll/" + PEMBAYARAN_PORT;
        public static final String GET_NASABAH_INVEST_ACCOUNT_DEPOSITO = NASABAH_INVEST + "GetNasabahInvestAccountDeposito/" + PEMBAYARAN_PORT;
        public static final String GET_NASABAH_INVEST_ACCOUNT_EXPRESS = NASABAH_INVEST + "GetNasabahInvestAccountExpress/" + PEMBAYARAN_PORT;
        public static final String SUBMIT_NASABAH_INVEST = NASABAH_INVEST + "SubmitNasabahInvest/" + PEMBAYARAN_PORT;
        public static final String SUBMIT_APPROVAL_INVEST = NASABAH_INVEST + "SubmitApprovalInvest/" + PEMBAYARAN_PORT;
        public static final String CHECK_INVEST_STATUS = NASABAH_INVEST + "CheckInvestStatus/" + PEMBAYARAN_PORT;
        public static final String CHECK_ACTIVE_INVEST_ACCOUNT = NASABAH_INVEST + "CheckActiveInvestAccount/" + PEMBAYARAN_PORT;
        public static final String CHECK_ACTIVE_INVEST_ACCOUNT_DEPOSITO = NASABAH_INVEST + "CheckActiveInvestAccountDeposito/" + PEMBAYARAN_PORT;
        public static final String CHECK_ACTIVE_INVEST_ACCOUNT_EXPRESS = NASABAH_INVEST + "CheckActiveInvestAccountExpress/" + PEMBAYARAN_PORT;
        public static final String GET_INFO_SALDO_SIMPANAN = NASABAH_INVEST + "GetInfoSaldoSimpanan/" + PEMBAYARAN_PORT;
        public static final String GET_NASABAH_INVEST_RECORDS = NASABAH_INVEST + "GetNasabahInvestRecords/" + PEMBAYARAN_PORT;
        public static final String GET_REKENING_KORAN = NASABAH_INVEST + "GetRekeningKoran/" + PEMBAYARAN_PORT;
    }

    /* Duitku */
    public class Duitku {
        /**
         * All Duitku paths take PEMBAYARAN_PORT; the later lines omit spaces around +, which joins
         * the strings the same way.
         */
        private static final String DUITKU = "Duitku/";
        public static final String GET_PAYMENT_METHOD = DUITKU + "GetPaymentMethod/" + PEMBAYARAN_PORT;
        public static final String REQUEST_PAYMENT_LOAN = DUITKU + "RequestPaymentLoan/" + PEMBAYARAN_PORT;
        public static final String GET_CALLBACK_PAYMENT_LOAN = DUITKU + "GetCallBackPaymentLoan/" + PEMBAYARAN_PORT;
        public static final String REQUEST_PAYMENT_INVEST = DUITKU + "RequestPaymentInvest/" + PEMBAYARAN_PORT;
        public static final String GET_REDIRECT_PAYMENT_LOAN_SAVINGS_INFO =DUITKU + "GetRedirectPaymentLoanSavingsInfo/"+PEMBAYARAN_PORT;
        /**
         * The segment is CheckTransasctionPayment as spelled here; the request path must match the
         * server route character for character, so keep this text if the constant is renamed.
         */
        public static final String CHECK_TRANSACTION_PAYMENT = DUITKU +"CheckTransasctionPayment/"+PEMBAYARAN_PORT;
        public static final String GET_DISBURSE_BANK = DUITKU+"GetDisburseBank/"+PEMBAYARAN_PORT;
        public static final String INQUIRY_DISBURSEMENT = DUITKU+"InquiryDisbursement/"+PEMBAYARAN_PORT;
        public static final String SEND_DISBURSEMENT = DUITKU+"SendDisbursement/"+PEMBAYARAN_PORT;
        public static final String SEND_DISBURSEMENT_INVEST = DUITKU+"SendDisbursementInvest/"+PEMBAYARAN_PORT;
    }


}
