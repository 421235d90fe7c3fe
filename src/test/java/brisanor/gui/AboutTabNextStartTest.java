/*
 * Seeds the preferences node, starts a camera stub on the local machine and launches the whole
 * application. It then checks that the About and Advanced tab fields show the seeded values.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.BindException;
import java.util.List;
import java.util.prefs.Preferences;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.Test;

import brisanor.BrisaNorApp;
import brisanor.prefs.Prefs;
import camera.CameraStub;

/**
 * What the About and Advanced tabs kept is back at the next start.
 */
class AboutTabNextStartTest {

    /**
     * Retries every 500 ms while the fixed port is taken, and rethrows the bind failure once 120
     * seconds have passed.
     */
    static CameraStub startCamera() throws Exception {
        for (long end = System.currentTimeMillis() + 120000;; Thread.sleep(500)) {
            try { // the camera's port is fixed: wait while another run holds it
                return CameraStub.start(8081);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end)
                    throw e;
            }
        }
    }

    @Test
    void keptLicenceCodeCameraAddressAdvancedTabAndPushOffsetAreUsedAtTheNextStart() throws Exception {
        Preferences prefs = Preferences.userRoot().node(Prefs.class.getName());
        // Cleared first so that values left by other runs can't change what the program reads at
        // start.
        prefs.clear();
        prefs.put("License Codes", "AB12-CD34");
        prefs.put("BrisaNor 1 IP", "127.0.0.1");
        prefs.put("Advanced Tab Always Open", "true");
        prefs.put("Push Offset", "0.25");
        CameraStub camera = startCamera();
        try {
            BrisaNorApp.main(new String[0]);
            BrisaNorView view = AppRunner.onEdt(() -> (BrisaNorView) Application.getInstance(BrisaNorApp.class).getMainView());
            // A /status request reaching the stub shows that the program used the stored camera
            // address.
            assertTrue(AppRunner.waitFor(() -> camera.commands().contains("/status"), 60000), "camera asked at 127.0.0.1");
            // Index 5 means the Advanced tab was added at start because its always-open preference
            // was true.
            assertEquals(List.of("AB12-CD34", "127.0.0.1", 5, true, "0.25"), AppRunner.onEdt(() -> List.of(
                    view.aboutLicensingLicenseCodeTextField.getText(), view.aboutCameraBrisaNorIPTextField.getText(),
                    view.mainTabPanel.indexOfComponent(view.advancedTab), view.advancedAlwaysOpenCheckBox.isSelected(),
                    view.advancedPushOffsetTextField.getText())));
        } finally {
            // Stopped in finally so the fixed port is free for the next run.
            camera.stop();
        }
    }
}
