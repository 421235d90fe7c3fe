/*
 * Starts the program with four preference keys already set, as an earlier run would have saved
 * them, and checks that each File > Sync settings control shows its stored value.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import brisanor.prefs.PrefsCommon.Keys;

/** The File > Sync settings kept by an earlier run are shown again at the start. */
class SyncSettingsNextStartTest {

    @Test
    void keptSettingsAreShownAgain() throws Exception {
        BrisaNorView view = AppRunner.start(Map.of(Keys.PushBrisaNorTimes.key, "true",
                Keys.TimingServerDeviceName.key, "Finish", Keys.TimingServerClubPinCode.key, "1234",
                Keys.TimingServerHost.key, "http://127.0.0.1:8090"), "-n");

        assertTrue(view.fileSyncSettingsPushBrisaNorTimesCheckBox.isSelected());
        assertEquals("Finish", view.fileSyncSettingsDeviceNameTextField.getText());
        assertEquals("1234", view.fileSyncSettingsClubPinCodeTextField.getText());
        assertEquals("http://127.0.0.1:8090", view.timingServerCustomTextField.getText());
        // An enabled custom host field shows that the stored host was taken as the custom choice
        // rather than as one of the fixed ones.
        assertTrue(view.timingServerCustomTextField.isEnabled(), "custom host chosen");
    }
}
