/*
 * Checks start-up with -n naming a race file under a fresh temp folder that was never created: the
 * program must show a non-empty error dialog, go to the New Race tab and keep the plain "BrisaNor"
 * title.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;


class BrisaNorAppMissingRaceTest {

    @Test
    void aRaceThatDoesNotExistShowsItsErrorAndStaysOnNewRace() throws Exception {
        // The answerer is started before the program so that it is already polling when the error
        // dialog appears during start-up.
        CompletableFuture<String> error = AppRunner.answerDialog("OK");
        BrisaNorView view = AppRunner.start("-n", new File(AppRunner.tempDir(), "Nowhere").getPath());

        assertTrue(error.get(20, TimeUnit.SECONDS).length() > 0);
        assertTrue(AppRunner.waitFor(() -> view.getActiveTab() == GUICommon.Tab.Tabs.File_NewRace, 5000));
        assertEquals("BrisaNor", view.getFrame().getTitle());
    }
}
