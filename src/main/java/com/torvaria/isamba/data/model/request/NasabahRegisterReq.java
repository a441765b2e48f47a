/*
 * Carries a customer registration as a Gson request body, with identity, office, address, group
 * code, document path, contact and referral fields. Lombok generates the accessors, and equality
 * includes the inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class NasabahRegisterReq extends IDReq {
    @Expose @SerializedName("no_id") private String noId;
    @Expose @SerializedName("nama_nasabah") private String nama_nasabah;
    @Expose @SerializedName("nama_kantor") private String nama_kantor;
    @Expose @SerializedName("nip_kantor") private String nip_kantor;
    @Expose @SerializedName("jabatan") private String jabatan;
    @Expose @SerializedName("lokasi") private String lokasi;
    @Expose @SerializedName("alamat") private String alamat;
    @Expose @SerializedName("kode_group4") private String kode_group4;
    @Expose @SerializedName("kode_group5") private String kode_group5;
    @Expose @SerializedName("ktp_path1") private String ktp_path1;
    @Expose @SerializedName("nametag_path") private String nametag_path;
    @Expose @SerializedName("password") private String password;
    private String passwordConfirm;
    @Expose @SerializedName("hp") private String hp;
    @Expose @SerializedName("fcmToken") private String fcmToken;
    @Expose @SerializedName("nasabah_id_referal") private String nasabah_id_referal;
}
