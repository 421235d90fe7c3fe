package brisanor.gui.lib.imageviewer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import brisanor.db.grouping.Grouping;
import brisanor.gui.GUICommon;
import brisanor.gui.GUICommon.ImageViewer.UISources;
import brisanor.gui.GUICommon.ImageViewerElement.GroupingMarker.GroupingTypes;

/**
 * Value type of ImageViewer's groupingMarkers table, which is keyed by grouping id. Drawn as
 * TimeMarker draws a bib: the grouping's name in a box on its type's row, in its type's colour,
 * with a line down the image at its time. It is never picked or dragged.
 */
public class GroupingMarker extends ImageViewerElement {

	private final Grouping grouping;
	private final GroupingTypes groupingType;

	public GroupingMarker(ImageViewer imageViewer, 
			int x, Grouping grouping, GroupingTypes groupingType) {
		super(imageViewer, true, x);
		this.grouping = grouping;
		this.groupingType = groupingType;
	}

	@Override
	public void paintComponent(Graphics g, UISources us) {
		int boxX, boxBottom;
		switch(us) {
		case Preview:
			boxX = iv.imageToPreviewCoords(location);
			boxBottom = iv.imageToPreviewCoords(iv.imageSize.height) - 1;
			break;
		case Zoom1:
			boxX = iv.imageToZoom1CoordsX(location);
			boxBottom = iv.z1p.getHeight() - GUICommon.ImageViewer.BorderSizePlusOne;
			break;
		default:
			boxX = iv.imageToZoom2CoordsX(location);
			boxBottom = iv.z2p.getHeight() - GUICommon.ImageViewer.BorderSizePlusOne;
			break;
		}
		Dimension box = GUICommon.ImageViewerElement.TimeMarker.BibBoxSize;
		int boxY = 15 + groupingType.row * (box.height + GUICommon.ImageViewerElement.TimeMarker.BibBoxSpacingY);
		g.setColor(GUICommon.ImageViewer.TimeMarkerBackgroundColor);
		g.fillRect(boxX, boxY, box.width, box.height);
		g.setColor(groupingType.color);
		g.drawRect(boxX, boxY, box.width, box.height);
		g.drawLine(boxX, boxY, boxX, boxBottom);
		g.setFont(GUICommon.ImageViewerElement.TimeMarker.BibBoxFont);
		g.drawString(grouping.name, boxX + GUICommon.ImageViewerElement.TimeMarker.BibBoxPaddingX, boxY + box.height - GUICommon.ImageViewerElement.TimeMarker.BibBoxPaddingY);
	}

	@Override
	public boolean intersects(Point p, UISources us) {
		return false;
	}
}
