/*
 * Exercises GameUtil's save, load and delete against the emulator's record store, with
 * GameScreen's static fields and GameUtil.languageIndex as the saved state. The game is started
 * once for the class, so all tests share one MIDlet and store, and each test sets up the store
 * contents it needs rather than relying on test order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

public class SaveGameTest {
    private static FruitFactory midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.startGame();
        midlet = (FruitFactory) MIDletBridge.getCurrentMIDlet();
    }

    @Test
    public void savedValuesComeBack() {
        // A negative record and one above 65535 check that both the sign and the full int width
        // survive the round trip.
        int[] records = {-5, 100000};
        for (int i = 0; i < records.length; i++) {
            GameScreen.savedProgress = 7;
            GameScreen.savedRecord = records[i];
            GameScreen.soundEnabled = false;
            GameUtil.languageIndex = 3;
            assertTrue(GameUtil.saveGame());

            // Overwriting every field with other values before loading proves the load really
            // restores them.
            GameScreen.savedProgress = 0;
            GameScreen.savedRecord = 0;
            GameScreen.soundEnabled = true;
            GameUtil.languageIndex = 0;
            assertTrue(GameUtil.loadGame());
            assertEquals(7, GameScreen.savedProgress);
            assertEquals(records[i], GameScreen.savedRecord);
            assertFalse(GameScreen.soundEnabled);
            assertEquals(3, GameUtil.languageIndex);
        }
    }

    @Test
    public void missingOrShortSaveGivesDefaults() throws Exception {
        GameUtil.deleteSave();
        assertDefaults(GameUtil.loadGame());

        // The test expects a nine-byte record to be treated like no save at all.
        RecordStore store = RecordStore.openRecordStore("FFSave", true);
        store.addRecord(new byte[9], 0, 9);
        store.closeRecordStore();
        assertDefaults(GameUtil.loadGame());
    }

    private static void assertDefaults(boolean loaded) {
        assertFalse(loaded);
        assertEquals(0, GameScreen.savedProgress);
        assertEquals(-1, GameScreen.savedRecord);
        assertTrue(GameScreen.soundEnabled);
        assertEquals(-1, GameUtil.languageIndex);
    }

    @Test
    public void deleteSaveTellsWhetherAStoreExisted() {
        // Saving first guarantees a store exists, so the first delete reports true and the second,
        // with nothing left, false.
        GameUtil.saveGame();
        assertTrue(GameUtil.deleteSave());
        assertFalse(GameUtil.deleteSave());
    }

    @Test
    public void fullStoreAlertsThePlayer() throws Exception {
        Common emulator = (Common) MIDletBridge.getMicroEmulator();
        RecordStoreManager before = emulator.getRecordStoreManager();
        // A manager reporting zero free bytes makes the save fail for lack of space.
        MemoryRecordStoreManager full = new MemoryRecordStoreManager() {
            public int getSizeAvailable(RecordStoreImpl recordStoreImpl) {
                return 0;
            }
        };
        full.init(emulator);
        emulator.setRecordStoreManager(full);
        try {
            assertFalse(GameUtil.saveGame());
        } finally {
            // The working manager is restored even if the assertion fails, so later tests still
            // have storage.
            emulator.setRecordStoreManager(before);
        }
        // The alert shows up later, since GameScreen's frame loop puts it on the display on a
        // following frame.
        Phone.await("the alert", () -> Phone.current(midlet) instanceof Alert);
        assertEquals("Out of memory!", ((Alert) Phone.current(midlet)).getString());
    }
}
