/*
 * Thread that waits 100 ms and then asks a component for focus, so the request runs later than the
 * caller that started it. If the wait is interrupted, the interruption is logged and focus is
 * still requested.
 */
package brisanor.gui.lib;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import brisanor.gui.GUICommon;

public class AsynchronousFocus extends Thread {

    private final JComponent component;

    public AsynchronousFocus(JComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        try {
            sleep(100); // short delay before requesting focus
        } catch (java.lang.InterruptedException ex) {
            Logger.getLogger(GUICommon.class.getName()).log(Level.SEVERE, null, ex);
        }
        component.requestFocus();
    }
}
