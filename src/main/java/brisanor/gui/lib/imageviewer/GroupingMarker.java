package brisanor.gui.lib.imageviewer;

import brisanor.db.grouping.Grouping;
import brisanor.gui.GUICommon.ImageViewerElement.GroupingMarker.GroupingTypes;

/**
 * Value type of ImageViewer's groupingMarkers table, which is keyed by integer id.
 */
public class GroupingMarker {

	public GroupingMarker(ImageViewer imageViewer, 
			int id, Grouping grouping, GroupingTypes groupingType) {
		
	}
}
