package brisanor.gui.lib.imageviewer;

import static brisanor.gui.GUICommon.ImageViewer.BorderSize;
import static brisanor.gui.GUICommon.ImageViewer.GuidelineSpacing;

import java.awt.Graphics;

import javax.swing.JPanel;

import brisanor.gui.GUICommon;
import brisanor.gui.GUICommon.ImageViewer.UISources;

public class PreviewPanel extends JPanel {
	
	private ImageViewer viewer;
	
	/**
	 * Must be called before the first paint, since paintComponent reads the viewer unguarded.
	 */
	public void start(ImageViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// Fill the panel with the clear colour:
		g.setColor(GUICommon.ImageViewer.PreviewPanel.ClearColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// If there is no image set to the imageviewer yet, return immediately
		// so as to not throw a nullpointerexception:
		if(viewer.image == null) { return; }
		
		// Paint the image:
		g.drawImage(viewer.image, BorderSize, BorderSize, 
				Math.round(viewer.imageSize.width / viewer.scale),
				Math.round(viewer.imageSize.height / viewer.scale), null);
			
		// Draw guidelines if applicable:
		if(viewer.guidelinesVisible) {
			g.setColor(GUICommon.ImageViewer.GuidelineColour);
			
			// Horizontal lines:
			for(int i = GuidelineSpacing + BorderSize; i < viewer.imageSize.height / viewer.scale - BorderSize; i += GuidelineSpacing) {
				g.drawLine(BorderSize, i, 
						Math.round(viewer.imageSize.width / viewer.scale) + BorderSize - 1, i);
			}
			
			// Vertical lines:
			for(int i = GuidelineSpacing + BorderSize; i < viewer.imageSize.width / viewer.scale - BorderSize; i += GuidelineSpacing) {
				g.drawLine(i, BorderSize, i, 
						Math.round(viewer.imageSize.height / viewer.scale) + BorderSize - 1);
			}
		}
		
		// Draw Zoom 2 box first so that it is drawn under the Zoom 1 box:
		viewer.z2p.paintPreviewComponent(g);
		
		// Draw Zoom 1 box on top of the Zoom 2 box:
		viewer.z1p.paintPreviewComponent(g);
		
		// Draw all sliders:
		for(Slider s : viewer.sliders.values()) {
			s.paintComponent(g, UISources.Preview);
		}
		
		// Draw all grouping markers:
		for(GroupingMarker m : viewer.groupingMarkers.values()) {
			m.paintComponent(g, UISources.Preview);
		}
		
		// Draw all time markers:
		for(TimeMarker t : viewer.timeMarkers.values()) {
			t.paintComponent(g, UISources.Preview);
		}
	}

}
