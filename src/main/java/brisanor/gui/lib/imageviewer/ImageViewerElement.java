/*
 * Base for an element placed at one image coordinate along a single axis: when horizontalMovement
 * is true, location is an x coordinate that moves left and right, otherwise a y coordinate.
 * Dragging is two steps: setDragOffset at the press records how far the element is from the
 * pointer, and each setLocation then converts the pointer to image coordinates for its panel, adds
 * that offset and clamps the result inside the image.
 */
package brisanor.gui.lib.imageviewer;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;

import brisanor.gui.GUICommon.ImageViewer.UISources;
import brisanor.gui.GUICommon.Mouse;

/* Methods that are common to all image viewer elements. */
public abstract class
ImageViewerElement {
	
	protected ImageViewer iv;
	
	public int location;
	protected boolean horizontalMovement;
	/**
	 * Element location minus the pointer's image coordinate at the press; added back on each move.
	 */
	private int dragOffset;
	
	public ImageViewerElement(ImageViewer iv, boolean horizontalMovement, int location) {
		this.iv = iv;
		this.horizontalMovement = horizontalMovement;
		this.location = location;
	}
	
	public abstract void paintComponent(Graphics g, UISources us);
	public abstract boolean intersects(Point p, UISources us);
	
	public Cursor getHoverCursor() {
		if(horizontalMovement) {
			return Mouse.EWCursor;
		} else {
			return Mouse.NSCursor;
		}
	}
	
	public int getLocation() {
		return location;
	}
	
	/**
	 * Example: image width 1000, offset -5, pointer at image x 1008 gives 1003, clamped to 999;
	 * pointer at 2 gives -3, clamped to 0.
	 */
	private void setLocationWithOffset(int location) {
		// Make sure the location is between zero and the length of the
		// image dimension:
		location = Math.max(0, location + dragOffset);
		
		if(horizontalMovement) {
			this.location = Math.min(location, iv.imageSize.width - 1);
		} else {
			this.location = Math.min(location, iv.imageSize.height - 1);
		}
	}
	
	/**
	 * A source other than the three listed leaves location unchanged.
	 */
	public void setLocation(Point p, UISources us) {
		switch(us) {
		case Preview:
			if(horizontalMovement) {
				setLocationWithOffset(iv.previewToImageCoords(p.x));
			} else {
				setLocationWithOffset(iv.previewToImageCoords(p.y));
			}
			break;
			
		case Zoom1:
			if(horizontalMovement) {
				setLocationWithOffset(iv.zoom1ToImageCoordsX(p.x));
			} else {
				setLocationWithOffset(iv.zoom1ToImageCoordsY(p.y));
			}
			break;
			
		case Zoom2:
			if(horizontalMovement) {
				setLocationWithOffset(iv.zoom2ToImageCoordsX(p.x));
			} else {
				setLocationWithOffset(iv.zoom2ToImageCoordsY(p.y));
			}
			break;
		}
	}
	
	public void setDragOffset(Point p, UISources us) {
		switch(us) {
		case Preview:
			if(horizontalMovement) {
				dragOffset = location - iv.previewToImageCoords(p.x);
			} else {
				dragOffset = location - iv.previewToImageCoords(p.y);
			}
			break;
			
		case Zoom1:
			if(horizontalMovement) {
				dragOffset = location - iv.zoom1ToImageCoordsX(p.x);
			} else {
				dragOffset = location - iv.zoom1ToImageCoordsY(p.y);
			}
			break;
			
		case Zoom2:
			if(horizontalMovement) {
				dragOffset = location - iv.zoom2ToImageCoordsX(p.x);
			} else {
				dragOffset = location - iv.zoom2ToImageCoordsY(p.y);
			}
			break;
		}
	}
	
	/**
	 * With a zero offset, the next setLocation puts the element exactly under the pointer.
	 */
	public void centerDragOffset() {
		dragOffset = 0;
	}
}
