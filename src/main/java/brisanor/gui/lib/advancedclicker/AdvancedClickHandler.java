/*
 * Thread that waits a set time and then calls one AdvancedClicker callback as a single or double
 * click at the stored point. clickCount starts at 1 and is read only after the wait, so a value
 * written to it in the meantime decides between single and double. If the count is other than 1 or
 * 2, or the button is not BUTTON1 to BUTTON3, no callback runs. Callbacks run on this thread.
 */
package brisanor.gui.lib.advancedclicker;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.gui.GUICommon;

public class AdvancedClickHandler extends Thread {

    /**
     * Volatile so that a write from another thread is seen when run reads it after sleeping.
     */
    public volatile int clickCount;
    private final AdvancedClicker clicker;
    private final int button;
    private final Point point;

    public AdvancedClickHandler(AdvancedClicker clicker, int button, Point point) {
        super("AdvancedClickHandler");
        this.clicker = clicker;
        this.button = button;
        this.point = point;

        clickCount = 1;
    }

    @Override
    public void run() {
        try {
            sleep(GUICommon.Mouse.AdvancedClickHandlerWaitTime); // wait for a possible further click before dispatching
        } catch (java.lang.InterruptedException ex) {
            // An interrupt only shortens the wait; dispatch still follows with the current count.
            Logger.getLogger(AdvancedClickHandler.class.getName()).log(Level.SEVERE, null, ex);
        }

        // For example, a count of 2 with BUTTON3 calls doubleRightClick, while a count of 3 calls
        // nothing.
        switch (clickCount) {
            case 1:
                switch (button) {
                    case MouseEvent.BUTTON1:
                        clicker.singleLeftClick(point);
                        break;
                    case MouseEvent.BUTTON2:
                        clicker.singleMiddleClick(point);
                        break;
                    case MouseEvent.BUTTON3:
                        clicker.singleRightClick(point);
                        break;
                }
                break;
            case 2:
                switch (button) {
                    case MouseEvent.BUTTON1:
                        clicker.doubleLeftClick(point);
                        break;
                    case MouseEvent.BUTTON2:
                        clicker.doubleMiddleClick(point);
                        break;
                    case MouseEvent.BUTTON3:
                        clicker.doubleRightClick(point);
                        break;
                }
                break;
        }
    }
}
