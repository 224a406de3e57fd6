/*
 * Exercises DBFlow models against McDatabase under Robolectric. Maps are saved, found by id,
 * updated in place and deleted. Teleport points get increasing generated ids and are listed for
 * one world path in descending id order. openDatabase initialises FlowManager before each test,
 * and conditions and ordering go through the generated Properties classes.
 */
package com.sj4399.mcpetool.data.source.local.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntityProperties;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntityProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * McDatabase through DBFlow's generated config and adapters: rows saved by the models are read back
 * with conditions, updated and deleted in the SQLite file "McDatabase.db".
 */
@RunWith(RobolectricTestRunner.class)
public class McDatabaseTest {

    /**
     * FlowManager has to be initialised before any save or select; without it the models have no
     * database to write to.
     */
    @Before
    public void openDatabase() {
        // As McpeApplication.onCreate does.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an unsaved MapEntity with userId fixed at 7. The id is the key that later lookups
     * filter on.
     */
    private static MapEntity map(String id, String title, String path) {
        MapEntity map = new MapEntity();
        map.setId(id);
        map.setTitle(title);
        map.setPath(path);
        map.setUserId(7);
        return map;
    }

    @Test
    public void savedMapIsQueriedBackByIdUpdatedAndDeleted() {
        map("101", "空岛生存", "map101").save();
        MapEntity other = map("102", "跑酷大师", "map102");
        other.save();

        MapEntity found = new Select().from(MapEntity.class)
                .where(MapEntityProperties.idProperty.eq("101")).querySingle();
        assertNotNull(found);
        assertEquals("空岛生存", found.getTitle());
        assertEquals("map101", found.getPath());
        assertEquals(7, found.getUserId());

        // save() of a stored row updates it instead of adding one
        found.setTitle("空岛生存 第二版");
        found.save();
        // After the update the table holds rows 101 and 102 only, so the count is 2, not 3.
        assertEquals(2, new Select(Method.count()).from(MapEntity.class).count());
        assertEquals("空岛生存 第二版", new Select().from(MapEntity.class)
                .where(MapEntityProperties.idProperty.eq("101")).querySingle().getTitle());

        // Deleting 101 leaves 102 untouched: exists() turns false only for the deleted map, and
        // one row remains.
        found.delete();
        assertNull(new Select().from(MapEntity.class).where(MapEntityProperties.idProperty.eq("101")).querySingle());
        assertFalse(found.exists());
        assertTrue(other.exists());
        List<MapEntity> left = new Select().from(MapEntity.class).queryList();
        assertEquals(1, left.size());
        assertEquals("跑酷大师", left.get(0).getTitle());
    }

    @Test
    public void teleportPointsGetIdsAndAreListedByWorldNewestFirst() {
        TransmitPointEntity home = new TransmitPointEntity();
        home.setPath("/worlds/a");
        home.setTitle("家");
        home.setPosx(1.5f);
        home.save();
        TransmitPointEntity mine = new TransmitPointEntity();
        mine.setPath("/worlds/a");
        mine.setTitle("矿洞");
        mine.save();
        TransmitPointEntity elsewhere = new TransmitPointEntity();
        elsewhere.setPath("/worlds/b");
        elsewhere.save();

        // Ids are assigned on save and grow in save order, so home's id is below mine's.
        assertTrue(home.getId() > 0);
        assertTrue(mine.getId() > home.getId());
        // The path filter drops elsewhere. Ordering by id with false sorts descending, so mine,
        // saved later, comes first and home is at index 1.
        List<TransmitPointEntity> points = new Select().from(TransmitPointEntity.class)
                .where(TransmitPointEntityProperties.pathProperty.eq("/worlds/a"))
                .orderBy(TransmitPointEntityProperties.idProperty, false)
                .queryList();
        assertEquals(2, points.size());
        assertEquals("矿洞", points.get(0).getTitle());
        // A delta of 0 demands exact equality, which holds because 1.5 is exact in binary floating
        // point.
        assertEquals(1.5f, points.get(1).getPosx(), 0f);
    }
}
