package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import brisanor.db.Database;

class BrisaNorAppTest {

    @Test
    void startsWithoutCameraOpensTheRaceGivenAndPrintsUsageForAnUnknownOption() throws Exception {
        File race = new File(AppRunner.tempDir(), "Spring");
        Database db = new Database();
        assertTrue(db.newRace(race), db.errorMessage);
        db.closeRace();

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        BrisaNorView view;
        try {
            view = AppRunner.start("-x", "-n", new File(race, "BrisaNor.rcr").getPath());
        } finally {
            System.setOut(out);
        }

        assertTrue(printed.toString().contains("-n"), printed.toString());
        assertEquals("No Camera Mode", view.statusCameraLabel.getText());
        assertFalse(view.mainTabPanel.isEnabledAt(1), "Camera tab");
        assertTrue(view.getFrame().getTitle().endsWith("Spring"), view.getFrame().getTitle());
        assertEquals(GUICommon.Tab.Tabs.File_Sync, AppRunner.onEdt(view::getActiveTab));
    }
}
