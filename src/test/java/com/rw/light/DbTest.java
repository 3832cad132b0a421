/*
 * Exercises the light and group tables through DBDevice and DBGroup on the database opened by the
 * app's Application under Robolectric. insertDevices takes device and group ids in pairs and
 * returns every row read back, so those entities carry their assigned ids into the later updates
 * and deletes. The lifecycle test then switches DaoManager to a second file and takes it down step
 * by step.
 */
package com.rw.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.rw.light.core.db.DBDevice;
import com.rw.light.core.db.DBGroup;
import com.rw.light.core.db.DaoManager;
import com.rw.light.models.DeviceModel;
import com.rw.light.models.GroupModel;

import org.greenrobot.greendao.query.QueryBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The light and group database, opened by the app's own Application. */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

    private static List<DeviceModel> insertDevices(String... deviceAndGroupIds) {
        for (int i = 0; i < deviceAndGroupIds.length; i += 2) {
            // Arguments alternate between device id and group id; for example, (d1, g1, d2, g1)
            // gives two lights in g1. An odd count would read past the end.
            assertTrue(DBDevice.insertDevice(new DeviceModel(null, deviceAndGroupIds[i], deviceAndGroupIds[i + 1])));
        }
        return DBDevice.getAllDevices();
    }

    @Test
    public void storeLights() {
        List<DeviceModel> devices = insertDevices("d1", "g1", "d2", "g1", "d3", "g2");
        // Moving d1 to g2 leaves g2 with two lights, d1 and d3.
        devices.get(0).setGroupId("g2");
        assertTrue(DBDevice.updateDevice(devices.get(0)));
        assertEquals(2, DBDevice.getGroupDevices("g2").size());
        for (DeviceModel device : devices) {
            device.setDeviceId("d9");
        }
        // After all three lights are renamed d9, getDevices matches by device id, so all three
        // come back.
        assertTrue(DBDevice.updateAllDevices(devices));
        assertEquals(3, DBDevice.getDevices("d9").size());
    }

    @Test
    public void removeLights() {
        List<DeviceModel> devices = insertDevices("d1", "g1", "d2", "g1", "d3", "g2", "d4", "g3");
        assertTrue(DBDevice.deleteDevice(devices.get(3)));
        assertTrue(DBDevice.deleteDevices("g1"));
        // d4 was deleted by row, and d1 and d2 by group g1, leaving only d3. DeviceModel has no
        // equals, so this passes only if getAllDevices hands back the very object read earlier, as
        // a session identity scope does.
        assertEquals(Arrays.asList(devices.get(2)), DBDevice.getAllDevices());
        assertTrue(DBDevice.deleteAllDevices());
        assertTrue(DBDevice.getAllDevices().isEmpty());
    }

    @Test
    public void findLights() {
        insertDevices("d1", "g1", "d1", "g2", "d2", "g1");
        assertEquals(2, DBDevice.getGroupDevices("g1").size());
        // Given d1, the call counts the two rows of that device, one in g1 and one in g2.
        assertEquals(2, DBDevice.getGroupDeviceIds("d1").size());
        assertEquals("g1", DBDevice.getDevices("d2").get(0).getGroupId());
        assertFalse(DBDevice.queryExistsDeviceId("g2"));
        assertTrue(DBDevice.queryExistsDeviceId("g3"));
    }

    @Test
    public void storeAndFindGroups() {
        GroupModel g1 = new GroupModel(null, "g1");
        GroupModel g2 = new GroupModel(null, "g2");
        assertTrue(DBGroup.insertGroup(g1) && DBGroup.insertGroup(g2));
        g1.setGroupId("g3");
        assertTrue(DBGroup.updateGroup(g1));
        assertTrue(DBGroup.queryExistsGroupId("g3"));
        // updateGroup rewrote the stored row, so the old id g1 is no longer found.
        assertFalse(DBGroup.queryExistsGroupId("g1"));
        g2.setGroupId("g4");
        assertTrue(DBGroup.updateAllGroups(Arrays.asList(g1, g2)));
        assertTrue(DBGroup.queryExistsGroupId("g4"));
        assertTrue(DBGroup.deleteGroup(g1));
        // Only g2 remains; as with lights, the list matches by object identity because GroupModel
        // has no equals.
        assertEquals(Arrays.asList(g2), DBGroup.getAllGroups());
    }

    @Test
    public void databaseLifecycle() {
        DaoManager manager = DaoManager.getInstance();
        // init with a name opens a second file, other.sqlite, and the inserts below go there.
        manager.init(RuntimeEnvironment.getApplication(), "other.sqlite");
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("other.sqlite").exists());
        assertEquals(1, insertDevices("d1", "g1").size());
        manager.setDebug();
        assertTrue(QueryBuilder.LOG_SQL);
        // The raw handle is taken before clear drops the session, so the test can check that close
        // shuts this same database.
        SQLiteDatabase db = (SQLiteDatabase) manager.getDaoMaster().getDatabase().getRawDatabase();
        manager.clear();
        assertNull(manager.getDaoSession());
        manager.close();
        assertFalse(db.isOpen());
    }
}
