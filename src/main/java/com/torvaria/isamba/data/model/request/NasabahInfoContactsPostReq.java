/*
 * Request body that posts a nasabah's contact list, with Gson writing each field under its
 * @SerializedName key.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoContactsPostReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id;
    @SerializedName("dataContacts")
    @Expose
    private List<NasabahInfoContactsPostReq.Data> dataContacts;

    /**
     * Lombok's annotation is fully qualified because this nested class is itself named Data; each
     * instance becomes one name/phone object in dataContacts.
     */
    @lombok.Data
    public static class Data {
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("phone")
        @Expose
        private String phone;
    }
}
