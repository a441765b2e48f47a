/*
 * Maps one JSON reply onto Java objects through Gson field annotations. The top level keeps
 * whatever BaseResponse carries, plus a list of per-section completion figures. It also holds
 * single objects for the membership, KTP, personal and working sections, and lists of contact and
 * photo entries. Lombok generates getters, setters, equals and hashCode for every class, while
 * each nested class writes its own toString. Nothing here parses or validates: Gson fills the
 * fields on deserialization and callers read them through the generated getters, so no call order
 * is required.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;

// Fully qualified because the nested class Data shadows lombok.Data inside this class.
@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class NasabahAllInfoRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Data> datas;
    /**
     * This is a single object, not a list, so a JSON array under this key makes Gson throw a type
     * mismatch instead of filling the field.
     */
    @Expose
    @SerializedName("LoanMemberInfo")
    private LoanMemberInfo loanMemberInfo;
    @Expose
    @SerializedName("LoanContactInfo")
    private List<LoanContactInfo> loanContactInfos;
    @Expose
    @SerializedName("PhotoInfoParam")
    private List<PhotoInfoParam> photoInfoParams;
    /**
     * This holds one LoanKtpInfo object rather than a list, as do the personal and working fields
     * below.
     */
    @Expose
    @SerializedName("LoanKtpInfo")
    private LoanKtpInfo loanKtpInfos;
    @Expose
    @SerializedName("LoanPersonalInfo")
    private LoanPersonalInfo loanPersonalInfos;
    @Expose
    @SerializedName("LoanWorkingInfo")
    private LoanWorkingInfo loanWorkingInfos;

    /**
     * Every value here, including isMemberShip, is kept as a String, so callers compare text
     * rather than booleans. Gson's String adapter reads a JSON number or boolean into such a field
     * as its text.
     */
    @lombok.Data
    public static class LoanMemberInfo implements Serializable {

        @Expose
        @SerializedName("memberShipCode")
        private String memberShipCode;
        @Expose
        @SerializedName("isMemberShip")
        private String isMemberShip;
        @Expose
        @SerializedName("memberShipId")
        private String memberShipId;

        /**
         * Because this is written by hand, Lombok skips generating toString for this class. A
         * field added later must be appended here or it will be missing from the printed text.
         * Null fields print as the word "null" through string concatenation.
         */
        @Override
        public String toString() {
            return "NasabahAllInfoRes.LoanMemberInfo(" +
                    "memberShipCode=" + memberShipCode + ", " +
                    "isMemberShip=" + isMemberShip + ", " +
                    "memberShipId=" + memberShipId + ")";
        }
    }

    /**
     * All 22 fields are Strings, so any date or number conversion is left to callers. Field names
     * equal their snake_case JSON keys, and Lombok builds accessors from them as they stand, for
     * example getKk_path and setNo_kk.
     */
    @lombok.Data
    public static class LoanPersonalInfo implements Serializable {
        @Expose
        @SerializedName("desa")
        private String desa;
        @Expose
        @SerializedName("kk_path")
        private String kk_path;
        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;
        @Expose
        @SerializedName("npwp")
        private String npwp;
        @Expose
        @SerializedName("hunian")
        private String hunian;
        @Expose
        @SerializedName("pendidikan_terakhir")
        private String pendidikan_terakhir;
        @Expose
        @SerializedName("alamat")
        private String alamat;
        @Expose
        @SerializedName("email")
        private String email;
        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;
        @Expose
        @SerializedName("sosialmedia_akun")
        private String sosialmedia_akun;
        @Expose
        @SerializedName("propinsi")
        private String propinsi;
        @Expose
        @SerializedName("status_marital")
        private String status_marital;
        @Expose
        @SerializedName("tgllahir")
        private String tgllahir;
        @Expose
        @SerializedName("nama_ibu_kandung")
        private String nama_ibu_kandung;
        @Expose
        @SerializedName("npwp_path")
        private String npwp_path;
        @Expose
        @SerializedName("kecamatan")
        private String kecamatan;
        @Expose
        @SerializedName("kota_kab")
        private String kota_kab;
        @Expose
        @SerializedName("no_id")
        private String no_id;
        @Expose
        @SerializedName("no_kk")
        private String no_kk;
        @Expose
        @SerializedName("jenis_kelamin")
        private String jenis_kelamin;
        @Expose
        @SerializedName("username")
        private String username;
        @Expose
        @SerializedName("jml_tanggungan")
        private String jml_tanggungan;

        /**
         * This lists all 22 fields in declaration order, in the same shape as Lombok's own output
         * with the outer class name as a prefix. Keep it in step with the fields whenever one is
         * added or removed.
         */
        @Override
        public String toString() {
            return "NasabahAllInfoRes.LoanPersonalInfo(" +
                    "desa=" + desa + ", " +
                    "kk_path=" + kk_path + ", " +
                    "nama_nasabah=" + nama_nasabah + ", " +
                    "npwp=" + npwp + ", " +
                    "hunian=" + hunian + ", " +
                    "pendidikan_terakhir=" + pendidikan_terakhir + ", " +
                    "alamat=" + alamat + ", " +
                    "email=" + email + ", " +
                    "nasabah_id=" + nasabah_id + ", " +
                    "sosialmedia_akun=" + sosialmedia_akun + ", " +
                    "propinsi=" + propinsi + ", " +
                    "status_marital=" + status_marital + ", " +
                    "tgllahir=" + tgllahir + ", " +
                    "nama_ibu_kandung=" + nama_ibu_kandung + ", " +
                    "npwp_path=" + npwp_path +  ", " +
                    "kecamatan=" + kecamatan + ", " +
                    "kota_kab=" + kota_kab + ", " +
                    "no_id=" + no_id + ", " +
                    "no_kk=" + no_kk + ", " +
                    "jenis_kelamin=" + jenis_kelamin + ", " +
                    "username=" + username + ", " +
                    "jml_tanggungan=" + jml_tanggungan + ")";
        }
    }

    /**
     * The kode_group1 and kode_pemasukan_per_bulan values arrive as raw text and are not mapped to
     * anything in this class, so any lookup of what a code means happens elsewhere.
     */
    @lombok.Data
    public static class LoanWorkingInfo implements Serializable {
        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;
        @Expose
        @SerializedName("kode_group1")
        private String kode_group1;
        @Expose
        @SerializedName("kode_pemasukan_per_bulan")
        private String kode_pemasukan_per_bulan;
        @Expose
        @SerializedName("jabatan")
        private String jabatan;
        @Expose
        @SerializedName("lamakerja")
        private String lamakerja;
        @Expose
        @SerializedName("bekerja_sejak")
        private String bekerja_sejak;
        @Expose
        @SerializedName("nama_kantor")
        private String nama_kantor;
        @Expose
        @SerializedName("telpon_kantor")
        private String telpon_kantor;
        @Expose
        @SerializedName("alamat_kantor")
        private String alamat_kantor;

        /**
         * This follows the same hand-written pattern, printing all nine fields in declaration
         * order.
         */
        @Override
        public String toString() {
            return "NasabahAllInfoRes.LoanWorkingInfo(" +
                    "nasabah_id=" + nasabah_id + ", " +
                    "kode_group1=" + kode_group1 + ", " +
                    "kode_pemasukan_per_bulan=" + kode_pemasukan_per_bulan + ", " +
                    "jabatan=" + jabatan + ", " +
                    "lamakerja=" + lamakerja + ", " +
                    "bekerja_sejak=" + bekerja_sejak + ", " +
                    "nama_kantor=" + nama_kantor + ", " +
                    "telpon_kantor=" + telpon_kantor + ", " +
                    "alamat_kantor=" + alamat_kantor + ")";
        }
    }

    /**
     * This is one element of the photoInfoParams list. The path value is stored exactly as
     * received, and nothing here resolves or loads it.
     */
    @lombok.Data
    public static class PhotoInfoParam implements Serializable {

        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;
        @Expose
        @SerializedName("path")
        private String path;
        @Expose
        @SerializedName("kode_agunan")
        private String kode_agunan;

        /**
         * This prints the three fields in declaration order, with null values shown as "null".
         */
        @Override
        public String toString() {
            return "NasabahAllInfoRes.PhotoInfoParam(" +
                    "nasabah_id=" + nasabah_id + ", " +
                    "path=" + path + ", " +
                    "kode_agunan=" + kode_agunan + ")";
        }
    }

    /**
     * This is one element of the loanContactInfos list. Because id is a String like every other
     * field, sorting or comparing entries by it is textual, so "10" sorts before "9".
     */
    @lombok.Data
    public static class LoanContactInfo implements Serializable {

        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("relationShip")
        private String relationShip;
        @Expose
        @SerializedName("relationUserName")
        private String relationUserName;

        /**
         * This prints all six fields in declaration order and must be updated by hand when a field
         * changes.
         */
        @Override
        public String toString() {
            return "NasabahAllInfoRes.LoanContactInfo(" +
                    "nasabah_id=" + nasabah_id + ", " +
                    "address=" + address + ", " +
                    "phone=" + phone + ", " +
                    "id=" + id + ", " +
                    "relationShip=" + relationShip + ", " +
                    "relationUserName=" + relationUserName + ")";
        }
    }

    /**
     * The fields are declared with ktp_path2 before ktp_path1, and toString prints them in that
     * same order.
     */
    @lombok.Data
    public static class LoanKtpInfo implements Serializable {

        @Expose
        @SerializedName("ktp_path2")
        private String ktp_path2;
        @Expose
        @SerializedName("ktp_path1")
        private String ktp_path1;

        @Override
        public String toString() {
            return "NasabahAllInfoRes.LoanKtpInfo(" +
                    "ktp_path2=" + ktp_path2 + ", " +
                    "ktp_path1=" + ktp_path1 + ")";
        }
    }

    /**
     * This class carries the completion figures for the sections above and is the element type of
     * datas. Unlike the other nested classes it does not implement Serializable.
     */
    @lombok.Data
    public static class Data {
        @Expose
        @SerializedName("cardPercent")
        private String cardPercent;
        @Expose
        @SerializedName("ktpPercent")
        private String ktpPercent;
        @Expose
        @SerializedName("workingPercent")
        private String workingPercent;
        @Expose
        @SerializedName("otherInfoPercent")
        private String otherInfoPercent;
        @Expose
        @SerializedName("contactPercent")
        private String contactPercent;
        /**
         * Like the percentage fields around it, allInfoNumber stays a String until a caller parses
         * it. A value that is not numeric text would only fail at that caller's parse, never
         * during Gson deserialization.
         */
        @Expose
        @SerializedName("allInfoNumber")
        private String allInfoNumber;
        @Expose
        @SerializedName("memberShipPercent")
        private String memberShipPercent;
        @Expose
        @SerializedName("personalPercent")
        private String personalPercent;

        /**
         * This prints all eight fields in declaration order, using the same hand-written format as
         * the other nested classes.
         */
        @Override
        public String toString() {
            return "NasabahAllInfoRes.Data(" +
                    "cardPercent=" + cardPercent + ", " +
                    "ktpPercent=" + ktpPercent + ", " +
                    "workingPercent=" + workingPercent + ", " +
                    "otherInfoPercent=" + otherInfoPercent + ", " +
                    "contactPercent=" + contactPercent + ", " +
                    "allInfoNumber=" + allInfoNumber + ", " +
                    "memberShipPercent=" + memberShipPercent + ", " +
                    "personalPercent=" + personalPercent + ")";
        }
    }
}
