/*
 * Part of the stand-in for the cooperative's server (see StubServer): the Main/* routes, serving
 * the reference data shipped in reference.json (banks, selection lists, region tree, banners,
 * loan products per kode_group4) and storing the members' questions.
 */
package stubserver;

import static stubserver.StubServer.data;
import static stubserver.StubServer.need;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class MainRoutes {
    static final JsonObject REF = StubServer.resource("reference.json");

    static void register(StubServer s) {
        List<JsonObject> questions = new ArrayList<>();
        s.route("Main/GetBankCodes", req -> data(REF.get("banks").deepCopy()));
        s.route("Main/GetSelection", req -> {
            JsonObject sel = REF.getAsJsonObject("selection").deepCopy();
            sel.add("css_kode_propvinsi", rows(sub(), "kode_provinsi", "nama_provinsi"));
            return data(sel);
        });
        s.route("Main/GetSelectionKotaKab", req ->
                regions(sub(str(req, "kode_provinsi")), "kode_dati", "deskripsi_kode_dati", "KOTA/KABUPATEN NOT FOUND"));
        s.route("Main/GetSelectionKecamatan", req ->
                regions(sub(str(req, "kode_provinsi"), str(req, "kode_dati")),
                        "kode_kecamatan", "deskripsi_kode_kecamatan", "KECAMATAN NOT FOUND"));
        s.route("Main/GetSelectionKelurahan", req ->
                regions(sub(str(req, "kode_provinsi"), str(req, "kode_dati"), str(req, "kode_kecamatan")),
                        "kode_kelurahan", "deskripsi_kode_kelurahan", "KELURAHAN NOT FOUND"));
        s.route("Main/GetTopBanner", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : REF.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "status").equals(str(req, "status"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("banner_imgurl", s.baseUrl() + "/files/" + str(b, "file"));
                row.addProperty("link_url", str(b, "link_url"));
                out.add(row);
            }
            if (out.size() == 0) throw new StubServer.Fail(404, "BANNER NOT FOUND");
            return data(out);
        });
        s.route("Main/GetDebitStyle", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : REF.getAsJsonArray("debit_styles")) {
                if (str(e.getAsJsonObject(), "kode_group4").equals(str(req, "kode_group4"))) out.add(product(e.getAsJsonObject()));
            }
            if (out.size() == 0) throw new StubServer.Fail(404, "PRODUK PINJAMAN NOT FOUND");
            return data(out);
        });
        s.route("Main/SavePertanyaan", req -> {
            JsonObject q = new JsonObject();
            for (String k : new String[] {"nama", "telpon", "email", "subyek", "pesan"}) {
                q.addProperty(k, need(req, k, k.toUpperCase() + " HARUS DIISI"));
            }
            q.addProperty("waktu", LocalDateTime.now().withNano(0).toString());
            questions.add(q);
            JsonObject row = new JsonObject();
            row.addProperty("nama", str(q, "nama"));
            JsonArray list = new JsonArray();
            list.add(row);
            JsonObject out = data(list);
            out.addProperty("message", "Pertanyaan berhasil dikirim");
            return out;
        });
    }

    /** A loan product as served: the shipped row with admin and actualMoney computed. */
    static JsonObject product(JsonObject p) {
        JsonObject row = p.deepCopy();
        BigDecimal plafond = new BigDecimal(str(p, "plafond"));
        BigDecimal admin = plafond.multiply(new BigDecimal(str(p, "admin_fee"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        row.addProperty("admin", plain(admin));
        row.addProperty("actualMoney", plain(plafond.subtract(admin)));
        return row;
    }

    /** The served loan product with that id, or null. */
    static JsonObject debitStyle(String id) {
        for (JsonElement e : REF.getAsJsonArray("debit_styles")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return product(e.getAsJsonObject());
        }
        return null;
    }

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    /** A shipped selection list, e.g. "dep_produk". */
    static JsonArray selection(String list) {
        return REF.getAsJsonObject("selection").getAsJsonArray(list);
    }

    /** Whether code is the value of key in one row of the shipped selection list. */
    static boolean known(String list, String key, String code) {
        for (JsonElement e : selection(list)) {
            if (str(e.getAsJsonObject(), key).equals(code)) return true;
        }
        return false;
    }

    static boolean knownBank(String code) {
        for (JsonElement e : REF.getAsJsonArray("banks")) {
            if (str(e.getAsJsonObject(), "bankCode").equals(code)) return true;
        }
        return false;
    }

    /** The children of a region path (province, kota/kab, kecamatan), or null when unknown. */
    static JsonObject sub(String... codes) {
        JsonObject cur = REF.getAsJsonObject("regions");
        for (String c : codes) {
            JsonElement e = cur.get(c);
            if (e == null || !e.isJsonObject()) return null;
            cur = e.getAsJsonObject().getAsJsonObject("sub");
        }
        return cur;
    }

    private static JsonArray rows(JsonObject nodes, String code, String name) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : nodes.entrySet()) {
            JsonElement v = e.getValue();
            JsonObject row = new JsonObject();
            row.addProperty(code, e.getKey());
            row.addProperty(name, v.isJsonObject() ? str(v.getAsJsonObject(), "nama") : v.getAsString());
            out.add(row);
        }
        return out;
    }

    private static JsonObject regions(JsonObject nodes, String code, String name, String missing) throws StubServer.Fail {
        if (nodes == null || nodes.size() == 0) throw new StubServer.Fail(404, missing);
        return data(rows(nodes, code, name));
    }

    /** A banner image: a plain PNG in the banner's colour; other names are not found. */
    static Object[] banner(String file) throws StubServer.Fail {
        for (JsonElement e : REF.getAsJsonArray("banners")) {
            if (!str(e.getAsJsonObject(), "file").equals(file)) continue;
            BufferedImage img = new BufferedImage(360, 140, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[360 * 140];
            Arrays.fill(px, Integer.parseInt(str(e.getAsJsonObject(), "color").substring(1), 16));
            img.setRGB(0, 0, 360, 140, px, 0, 360);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException x) {
                throw new IllegalStateException(x);
            }
            return new Object[] {"image/png", out.toByteArray()};
        }
        throw new StubServer.Fail(404, "FILE NOT FOUND");
    }
}
