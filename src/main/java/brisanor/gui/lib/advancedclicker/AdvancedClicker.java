/*
 * Callbacks that receive the click point for single and double left, middle and right clicks.
 */
package brisanor.gui.lib.advancedclicker;

import java.awt.Point;

public interface AdvancedClicker {

    public void singleLeftClick(Point p);

    public void singleMiddleClick(Point p);

    public void singleRightClick(Point p);

    public void doubleLeftClick(Point p);

    public void doubleMiddleClick(Point p);

    public void doubleRightClick(Point p);
}
