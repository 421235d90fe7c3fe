/*
 * Panel that paints one shared image at its top-left corner, with no image observer.
 */
package brisanor.gui.lib;

import java.awt.Graphics;

import javax.swing.JPanel;

import brisanor.gui.GUICommon;

public class AboutFeatureLayoutPanel extends JPanel {

    @Override
    public void paintComponent(Graphics g) {
        g.drawImage(GUICommon.AboutTab.FeatureLayoutImage, 0, 0, null);
    }
}
