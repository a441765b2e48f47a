/*
 * Exercises the local session and district repositories directly: session values are stored,
 * replaced and removed per key, and a district lookup keeps only rows whose province and city
 * codes both match, while inserting the same district code a second time does not add another row.
 */
package com.torvaria.isamba.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.data.model.local.KecamatanEntity;
import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.repository.local.KecamatanRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import org.junit.Test;

import java.util.List;

public class LocalDataTest extends AppTest {

    @Test
    public void sessionKeysAreAddedUpdatedAndDeletedByKey() {
        // The key must read back as null, not as an empty entry, before anything is added.
        assertNull(SessionRepo.get("haslogin"));
        SessionRepo.add(new SessionEntity("haslogin", "1"));
        SessionRepo.add(new SessionEntity("nasabahid", "001000001"));
        // A second add under an existing key replaces its value, so the later id is the one read
        // back.
        SessionRepo.add(new SessionEntity("nasabahid", "001000002"));
        assertEquals("001000002", SessionRepo.get("nasabahid").getValue());
        // Deleting one key must leave the other keys in place, as the last assertion checks.
        SessionRepo.deleteByKey("haslogin");
        assertNull(SessionRepo.get("haslogin"));
        assertEquals("001000002", SessionRepo.get("nasabahid").getValue());
    }

    @Test
    public void districtsAreFilteredByBothParentCodesAndRefetchesDoNotPileUp() {
        KecamatanRepo.add(kecamatan("32", "3273", "327301", "Sukasari"));
        KecamatanRepo.add(kecamatan("32", "3273", "327302", "Coblong"));
        KecamatanRepo.add(kecamatan("32", "3204", "320401", "Cileunyi"));
        // Same city code but a different province, so it must be excluded; matching on the city
        // code alone would return three rows.
        KecamatanRepo.add(kecamatan("31", "3273", "317301", "Other"));
        // A repeat of an existing district code; the count of 2 below shows it added no row, and
        // the name order shows first-insertion order is kept.
        KecamatanRepo.add(kecamatan("32", "3273", "327302", "Coblong"));
        List<KecamatanEntity> found = KecamatanRepo.get("32", "3273");
        assertEquals(2, found.size());
        assertEquals("Sukasari", found.get(0).getName());
        assertEquals("Coblong", found.get(1).getName());
    }

    private static KecamatanEntity kecamatan(String provinsi, String kotakab, String code, String name) {
        KecamatanEntity e = new KecamatanEntity();
        e.setProvinsi_code(provinsi);
        e.setKotakab_code(kotakab);
        e.setCode(code);
        e.setName(name);
        return e;
    }
}
