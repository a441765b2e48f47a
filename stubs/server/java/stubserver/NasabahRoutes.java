/*
 * Part of the stand-in for the cooperative's server (see StubServer): the Nasabah/* and
 * NasabahInfo/* routes. Keeps each member as one flat JsonObject in s.members (the app's JSON
 * names: base info, personal, working, KTP and membership fields, plus "contacts" keyed by
 * relationShip and "photos" keyed by kode_agunan) and the bank record in s.banks. Serves uploaded
 * images and banner images under /files/ and the e-mail verification links under /verify-email/.
 */
package stubserver;

import static stubserver.StubServer.data;
import static stubserver.StubServer.need;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Fail;

class NasabahRoutes {
    static final String[] PERSONAL = {"nasabah_id", "nama_nasabah", "no_id", "jenis_kelamin", "tgllahir", "alamat",
            "propinsi", "kota_kab", "kecamatan", "desa", "pendidikan_terakhir", "hunian", "status_marital", "email",
            "nama_ibu_kandung", "npwp", "no_kk", "jml_tanggungan", "sosialmedia_akun", "npwp_path", "kk_path", "username"};
    /** The personal fields the Data Diri screen requires: they count towards personalPercent. */
    static final String[] PERSONAL_REQUIRED = {"nama_nasabah", "no_id", "jenis_kelamin", "tgllahir", "alamat",
            "propinsi", "kota_kab", "kecamatan", "desa", "pendidikan_terakhir", "hunian", "status_marital", "email",
            "nama_ibu_kandung", "no_kk"};
    static final String[] WORKING = {"nasabah_id", "nama_kantor", "alamat_kantor", "telpon_kantor", "kode_group1",
            "jabatan", "lamakerja", "bekerja_sejak", "kode_pemasukan_per_bulan"};
    static final String[] MEMBERSHIP = {"isMemberShip", "memberShipCode", "memberShipId"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer s;
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq;

    static void register(StubServer s) {
        new NasabahRoutes(s);
    }

    private NasabahRoutes(StubServer s) {
        this.s = s;
        s.route("Nasabah/NasabahRegister", this::register);
        s.route("Nasabah/NasabahLogin", this::login);
        s.route("Nasabah/ForgotPassword", this::forgotPassword);
        s.route("Nasabah/GetNasabahAllInfo", this::allInfo);
        s.route("Nasabah/GetNasabahBaseInfo", this::baseInfo);
        s.route("Nasabah/SaveNasabahBaseInfo", this::saveBaseInfo);
        s.route("Nasabah/SaveNasabahBankInfo", this::saveBankInfo);
        s.route("Nasabah/VerifikasiNasabahEmail", this::verifyEmail);
        s.route("NasabahInfo/GetNasabahBankInfo", this::bankInfo);
        s.route("NasabahInfo/EditNasabahPersonalInfo", this::editPersonal);
        s.route("NasabahInfo/EditNasabahWorkingInfo", this::editWorking);
        s.route("NasabahInfo/EditNasabahContactInfo", this::editContact);
        s.route("NasabahInfo/EditNasabahKTPInfo", this::editKtp);
        s.route("NasabahInfo/EditNasabahPhotos", this::editPhotos);
        s.route("NasabahInfo/EditNasabahMembershipCode", this::editMembership);
        s.page("files", rest -> {
            byte[] b = files.get(rest);
            if (b == null) return MainRoutes.banner(rest);
            return new Object[] {b.length > 1 && b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b};
        });
        s.page("verify-email", token -> {
            for (JsonObject m : s.members.values()) {
                if (!token.isEmpty() && token.equals(str(m, "verify_token"))) {
                    m.addProperty("isVerifyEmail", "1");
                    m.remove("verify_token");
                    return new Object[] {"text/html; charset=UTF-8", ("<h3>Email " + str(m, "email")
                            + " berhasil diverifikasi.</h3>").getBytes(StandardCharsets.UTF_8)};
                }
            }
            throw new Fail(404, "LINK VERIFIKASI TIDAK VALID");
        });
    }

    private JsonObject register(JsonObject req) throws Fail {
        String hp = hp(need(req, "hp", "NO HP HARUS DIISI"));
        String password = need(req, "password", "PASSWORD HARUS DIISI");
        if (req.has("passwordConfirm") && !password.equals(str(req, "passwordConfirm"))) {
            throw new Fail(400, "KONFIRMASI PASSWORD TIDAK SAMA");
        }
        String name = need(req, "nama_nasabah", "NAMA ANGGOTA HARUS DIISI");
        need(req, "no_id", "NO KTP HARUS DIISI");
        if (!MainRoutes.known("css_kode_group4", "kode_group4", str(req, "kode_group4"))) throw new Fail(400, "KODE GROUP TIDAK VALID");
        if (!MainRoutes.known("css_kode_jabatan", "kode_jabatan", str(req, "jabatan"))) throw new Fail(400, "JABATAN TIDAK VALID");
        String referral = str(req, "nasabah_id_referal");
        if (!referral.isEmpty() && !s.members.containsKey(referral)) throw new Fail(400, "KODE REFERAL TIDAK DITEMUKAN");
        if (byHp(hp) != null) throw new Fail(409, "NO HP SUDAH TERDAFTAR");

        String id;
        do {
            id = String.format("%s%06d", str(req, "kode_kantor").isEmpty() ? "001" : str(req, "kode_kantor"), ++seq);
        } while (s.members.containsKey(id));
        JsonObject m = new JsonObject();
        for (String k : PERSONAL) m.addProperty(k, "");
        for (String k : WORKING) m.addProperty(k, "");
        for (String k : MEMBERSHIP) m.addProperty(k, "");
        for (String k : new String[] {"no_id", "alamat", "kode_group4", "kode_group5", "jabatan", "nama_kantor",
                "nip_kantor", "lokasi", "nasabah_id_referal"}) {
            m.addProperty(k, str(req, k));
        }
        m.addProperty("nasabah_id", id);
        m.addProperty("hp", hp);
        m.addProperty("nama_nasabah", name);
        m.addProperty("username", name);
        m.addProperty("salt", UUID.randomUUID().toString());
        m.addProperty("password", hash(m, password));
        m.addProperty("fcmToken", str(req, "fcmToken"));
        m.addProperty("score", "0");
        m.addProperty("head_img", "");
        m.addProperty("isVerifyEmail", "0");
        m.addProperty("ktp_path1", image(str(req, "ktp_path1")));
        m.addProperty("ktp_path2", "");
        m.addProperty("nametag_path", image(str(req, "nametag_path")));
        m.addProperty("created", LocalDateTime.now().format(TIME));
        m.add("contacts", new JsonObject());
        m.add("photos", new JsonObject());
        s.members.put(id, m);
        JsonObject out = new JsonObject();
        out.addProperty("nasabah_id", id);
        return reply(data(out), "Registrasi berhasil");
    }

    private JsonObject login(JsonObject req) throws Fail {
        JsonObject m = byHp(hp(str(req, "hp")));
        if (m == null || !hash(m, str(req, "password")).equals(str(m, "password"))) {
            throw new Fail(401, "NO HP ATAU PASSWORD SALAH");
        }
        if (req.has("fcmToken")) m.addProperty("fcmToken", str(req, "fcmToken"));
        return reply(data(list(pick(m, "nasabah_id", "score", "hp", "username", "nama_nasabah", "fcmToken", "kode_group4"))),
                "Login berhasil");
    }

    private JsonObject forgotPassword(JsonObject req) throws Fail {
        JsonObject m = byHp(hp(need(req, "hp", "NO HP HARUS DIISI")));
        if (m == null) throw new Fail(404, "NO HP TIDAK TERDAFTAR");
        m.addProperty("password", hash(m, need(req, "password", "PASSWORD HARUS DIISI")));
        return reply(new JsonObject(), "Password berhasil diubah");
    }

    private JsonObject baseInfo(JsonObject req) throws Fail {
        JsonObject m = member(req);
        JsonObject row = pick(m, "score", "head_img", "hp", "username", "email", "isVerifyEmail", "nasabah_id", "nasabah_id_referal");
        JsonObject ref = s.members.get(str(m, "nasabah_id_referal"));
        row.addProperty("nama_nasabah_referal", ref == null ? "" : str(ref, "nama_nasabah"));
        return data(list(row));
    }

    private JsonObject saveBaseInfo(JsonObject req) throws Fail {
        JsonObject m = member(req);
        String username = need(req, "username", "USERNAME HARUS DIISI");
        m.addProperty("head_img", image(need(req, "head_img", "FOTO PROFIL HARUS DIISI")));
        m.addProperty("username", username);
        return reply(new JsonObject(), "Profil berhasil disimpan");
    }

    private JsonObject saveBankInfo(JsonObject req) throws Fail {
        JsonObject m = member(req);
        String code = str(req, "bank_code");
        if (!MainRoutes.knownBank(code)) throw new Fail(400, "KODE BANK TIDAK VALID");
        String account = need(req, "bank_account", "NO REKENING BANK HARUS DIISI");
        if (!account.matches("[0-9 .-]+")) throw new Fail(400, "NO REKENING BANK TIDAK VALID");
        String holder = need(req, "contact_name", "PEMILIK REKENING HARUS DIISI");
        String id = str(m, "nasabah_id");
        JsonObject bank = s.banks.get(id);
        if (bank == null) {
            bank = new JsonObject();
            bank.addProperty("nasabah_id", id);
            bank.addProperty("bank_id", String.format("BK%06d", ++seq));
            s.banks.put(id, bank);
        }
        bank.addProperty("bank_code", code);
        bank.addProperty("subbank_name", str(req, "subbank_name"));
        bank.addProperty("bank_account", account.replaceAll("[ .-]", ""));
        bank.addProperty("contact_name", holder);
        bank.addProperty("status", "1");
        bank.addProperty("update_time", LocalDateTime.now().format(TIME));
        JsonObject out = new JsonObject();
        out.addProperty("BankId", str(bank, "bank_id"));
        return reply(data(out), "Informasi bank berhasil disimpan");
    }

    private JsonObject verifyEmail(JsonObject req) throws Fail {
        JsonObject m = member(req);
        String email = str(req, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "EMAIL TIDAK VALID");
        byte[] t = new byte[16];
        random.nextBytes(t);
        String token = HexFormat.of().formatHex(t);
        m.addProperty("email", email);
        m.addProperty("isVerifyEmail", "0");
        m.addProperty("verify_token", token);
        System.out.println("Verification link for " + email + ": " + s.baseUrl() + "/verify-email/" + token);
        JsonObject out = new JsonObject();
        out.addProperty("email", email);
        return reply(data(out), "Link verifikasi telah dikirim");
    }

    private JsonObject bankInfo(JsonObject req) throws Fail {
        JsonObject bank = s.banks.get(str(member(req), "nasabah_id"));
        if (bank == null) throw new Fail(404, "NASABAH BANK INFO NOT FOUND");
        return data(list(bank.deepCopy()));
    }

    private JsonObject allInfo(JsonObject req) throws Fail {
        JsonObject m = member(req);
        JsonObject contacts = m.getAsJsonObject("contacts");
        JsonObject photos = m.getAsJsonObject("photos");
        double[] f = {
            filled(m, PERSONAL_REQUIRED),
            (str(m, "ktp_path1").isEmpty() ? 0 : 0.5) + (str(m, "ktp_path2").isEmpty() ? 0 : 0.5),
            filled(m, "nama_kantor", "alamat_kantor", "telpon_kantor", "kode_group1", "jabatan", "lamakerja",
                    "bekerja_sejak", "kode_pemasukan_per_bulan"),
            contacts.size() / 4.0,
            photos.size() > 0 ? 1 : 0,
            str(m, "isMemberShip").isEmpty() ? 0 : 1,
            s.banks.containsKey(str(m, "nasabah_id")) ? 1 : 0,
        };
        String[] names = {"personalPercent", "ktpPercent", "workingPercent", "contactPercent", "otherInfoPercent",
                "memberShipPercent", "cardPercent"};
        JsonObject pct = new JsonObject();
        double sum = 0;
        for (int i = 0; i < f.length; i++) {
            pct.addProperty(names[i], percent(f[i]));
            sum += f[i];
        }
        pct.addProperty("allInfoNumber", percent(sum));
        JsonObject out = data(list(pct));
        JsonObject member = pick(m, MEMBERSHIP);
        if (str(member, "isMemberShip").isEmpty()) member.addProperty("isMemberShip", "0");
        out.add("LoanMemberInfo", member);
        JsonArray c = new JsonArray();
        for (Map.Entry<String, JsonElement> e : contacts.entrySet()) c.add(e.getValue().deepCopy());
        out.add("LoanContactInfo", c);
        JsonArray p = new JsonArray();
        for (Map.Entry<String, JsonElement> e : photos.entrySet()) p.add(e.getValue().deepCopy());
        out.add("PhotoInfoParam", p);
        out.add("LoanKtpInfo", pick(m, "ktp_path2", "ktp_path1"));
        out.add("LoanPersonalInfo", pick(m, PERSONAL));
        out.add("LoanWorkingInfo", pick(m, WORKING));
        return out;
    }

    private JsonObject editPersonal(JsonObject req) throws Fail {
        JsonObject m = member(req);
        need(req, "nama_nasabah", "NAMA LENGKAP HARUS DIISI");
        need(req, "no_id", "NO ID HARUS DIISI");
        String prov = str(req, "propinsi"), kota = str(req, "kota_kab"), kec = str(req, "kecamatan"), desa = str(req, "desa");
        JsonObject kel = MainRoutes.sub(prov, kota, kec);
        if (!(prov + kota + kec + desa).isEmpty() && (kel == null || !kel.has(desa))) throw new Fail(400, "ALAMAT WILAYAH TIDAK VALID");
        check(req, "pendidikan_terakhir", "css_kode_pendidikan", "kode_pendidikan", "PENDIDIKAN TIDAK VALID");
        check(req, "hunian", "css_kode_hunian", "kode_hunian", "KEPEMILIKAN RUMAH TIDAK VALID");
        if (!str(req, "jenis_kelamin").matches("[LP]?")) throw new Fail(400, "JENIS KELAMIN TIDAK VALID");
        if (!str(req, "status_marital").matches("(Cerai|Menikah|Single)?")) throw new Fail(400, "STATUS PERKAWINAN TIDAK VALID");
        String email = str(req, "email").trim();
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "EMAIL TIDAK VALID");
        if (!email.equalsIgnoreCase(str(m, "email"))) m.addProperty("isVerifyEmail", "0");
        for (String k : PERSONAL) {
            if (k.equals("nasabah_id") || k.equals("username")) continue;
            if (k.endsWith("_path")) {
                if (!str(req, k).isEmpty()) m.addProperty(k, image(str(req, k)));
            } else {
                m.addProperty(k, str(req, k).trim());
            }
        }
        if (str(m, "tgllahir").replace("-", "").isEmpty()) m.addProperty("tgllahir", "");
        return reply(new JsonObject(), "Data diri berhasil disimpan");
    }

    private JsonObject editWorking(JsonObject req) throws Fail {
        JsonObject m = member(req);
        check(req, "kode_group1", "css_kode_group1", "kode_group1", "JENIS PEKERJAAN TIDAK VALID");
        check(req, "jabatan", "css_kode_jabatan", "kode_jabatan", "JABATAN TIDAK VALID");
        check(req, "lamakerja", "css_kode_lamakerja", "kode_lamakerja", "LAMA KERJA TIDAK VALID");
        check(req, "kode_pemasukan_per_bulan", "css_pemasukan_per_bulan", "kode_pemasukan_per_bulan", "PEMASUKAN TIDAK VALID");
        for (String k : WORKING) {
            if (!k.equals("nasabah_id")) m.addProperty(k, str(req, k).trim());
        }
        if (str(m, "bekerja_sejak").replace("-", "").isEmpty()) m.addProperty("bekerja_sejak", "");
        return reply(new JsonObject(), "Data pekerjaan berhasil disimpan");
    }

    private JsonObject editContact(JsonObject req) throws Fail {
        JsonObject m = member(req);
        String rel = str(req, "relationShip");
        if (!rel.matches("[1-4]")) throw new Fail(400, "HUBUNGAN KONTAK TIDAK VALID");
        JsonObject contacts = m.getAsJsonObject("contacts");
        JsonObject c = contacts.has(rel) ? contacts.getAsJsonObject(rel) : new JsonObject();
        if (!c.has("id")) {
            c.addProperty("nasabah_id", str(m, "nasabah_id"));
            c.addProperty("id", String.valueOf(++seq));
            c.addProperty("relationShip", rel);
        }
        c.addProperty("relationUserName", need(req, "relationUserName", "NAMA KONTAK HARUS DIISI"));
        c.addProperty("phone", need(req, "phone", "NO TELEPON KONTAK HARUS DIISI"));
        c.addProperty("address", str(req, "address"));
        contacts.add(rel, c);
        return reply(new JsonObject(), "Kontak berhasil disimpan");
    }

    private JsonObject editKtp(JsonObject req) throws Fail {
        JsonObject m = member(req);
        if (str(req, "ktp_path1").isEmpty() && str(req, "ktp_path2").isEmpty()) throw new Fail(400, "TIDAK ADA FOTO");
        for (String k : new String[] {"ktp_path1", "ktp_path2"}) {
            if (!str(req, k).isEmpty()) m.addProperty(k, image(str(req, k)));
        }
        return reply(new JsonObject(), "Foto KTP berhasil disimpan");
    }

    private JsonObject editPhotos(JsonObject req) throws Fail {
        JsonObject m = member(req);
        String kode = str(req, "kode_agunan");
        if (!MainRoutes.known("css_kode_agunan", "kode_agunan", kode)) throw new Fail(400, "JENIS JAMINAN TIDAK VALID");
        JsonObject p = new JsonObject();
        p.addProperty("nasabah_id", str(m, "nasabah_id"));
        p.addProperty("path", image(need(req, "path", "TIDAK ADA FOTO")));
        p.addProperty("kode_agunan", kode);
        m.getAsJsonObject("photos").add(kode, p);
        return reply(new JsonObject(), "Foto jaminan berhasil disimpan");
    }

    private JsonObject editMembership(JsonObject req) throws Fail {
        JsonObject m = member(req);
        String yes = str(req, "memberShip");
        if (!yes.matches("[01]")) throw new Fail(400, "STATUS KEANGGOTAAN TIDAK VALID");
        String code = str(req, "memberShipCode").trim(), id = str(req, "memberShipId").trim();
        if (yes.equals("1") && (code.isEmpty() || id.isEmpty())) throw new Fail(400, "KODE PERUSAHAAN DAN ID KARYAWAN HARUS DIISI");
        m.addProperty("isMemberShip", yes);
        m.addProperty("memberShipCode", code);
        m.addProperty("memberShipId", id);
        return reply(new JsonObject(), "Data keanggotaan berhasil disimpan");
    }

    private JsonObject member(JsonObject req) throws Fail {
        JsonObject m = s.members.get(str(req, "nasabah_id"));
        if (m == null) throw new Fail(404, "NASABAH NOT FOUND");
        return m;
    }

    private JsonObject byHp(String hp) {
        for (JsonObject m : s.members.values()) {
            if (str(m, "hp").equals(hp)) return m;
        }
        return null;
    }

    /** The local form of a phone number: digits only, +62/62 written as 0. */
    private static String hp(String raw) {
        return raw.replaceAll("[^0-9+]", "").replaceFirst("^\\+?62", "0");
    }

    private static String hash(JsonObject m, String password) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((str(m, "salt") + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(h);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores an uploaded Base64 image and returns the URL it is served at ("" for none). */
    private String image(String base64) throws Fail {
        if (base64.isEmpty()) return "";
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "FOTO TIDAK VALID");
        }
        if (b.length == 0) throw new Fail(400, "FOTO TIDAK VALID");
        String name = "img" + (++seq) + (b[0] == (byte) 0x89 ? ".png" : ".jpg");
        files.put(name, b);
        return s.baseUrl() + "/files/" + name;
    }

    private static void check(JsonObject req, String field, String list, String key, String message) throws Fail {
        String v = str(req, field);
        if (!v.isEmpty() && !MainRoutes.known(list, key, v)) throw new Fail(400, message);
    }

    private static double filled(JsonObject m, String... keys) {
        int n = 0;
        for (String k : keys) {
            if (!str(m, k).trim().isEmpty()) n++;
        }
        return (double) n / keys.length;
    }

    /** A section's share of 100 across the seven sections, 2 decimals ("14.29" full, "0" empty). */
    private static String percent(double fraction) {
        return MainRoutes.plain(BigDecimal.valueOf(100 * fraction / 7).setScale(2, RoundingMode.HALF_UP));
    }

    private static JsonObject pick(JsonObject m, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(m, k));
        return o;
    }

    private static JsonArray list(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return a;
    }

    private static JsonObject reply(JsonObject fields, String message) {
        fields.addProperty("message", message);
        return fields;
    }
}
