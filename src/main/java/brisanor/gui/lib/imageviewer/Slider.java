/*
 * Draws a one-pixel line across the whole image at location, with a handle polygon at each end, in
 * any of the three panels. Each paint rebuilds that panel's start handle, end handle and track
 * polygons, and intersects tests the pointer against them, so hit testing uses the shapes from the
 * last paint of that panel; before its first paint the empty polygons contain no point. A slider
 * with horizontalMovement true draws as a vertical line at an x coordinate, and one with false as
 * a horizontal line.
 */
package brisanor.gui.lib.imageviewer;

import static brisanor.gui.GUICommon.ImageViewer.BorderSize;
import static brisanor.gui.GUICommon.ImageViewer.BorderSizePlusOne;
import static brisanor.gui.GUICommon.ImageViewerElement.Slider.HorizontalHandleXPoints;
import static brisanor.gui.GUICommon.ImageViewerElement.Slider.HorizontalHandleYPoints;
import static brisanor.gui.GUICommon.ImageViewerElement.Slider.VerticalHandleXPoints;
import static brisanor.gui.GUICommon.ImageViewerElement.Slider.VerticalHandleYPoints;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import brisanor.gui.GUICommon;
import brisanor.gui.GUICommon.ImageViewer.UISources;

public class Slider extends ImageViewerElement {
	
	/**
	 * Three shapes per panel, kept separately because each panel has its own coordinates and each
	 * panel paints the slider on its own.
	 */
	private Polygon previewStartHandle,
					previewEndHandle,
					previewTrack,
					zoom1StartHandle,
					zoom1EndHandle,
					zoom1Track,
					zoom2StartHandle,
					zoom2EndHandle,
					zoom2Track;
	
	private final Color color;
	
	public Slider(ImageViewer iv, boolean horizontalMovement, int location, Color color) {
		super(iv, horizontalMovement, location);
		
		this.color = color;
		
		previewStartHandle = new Polygon();
		previewEndHandle = new Polygon();
		previewTrack = new Polygon();
		zoom1StartHandle = new Polygon();
		zoom1EndHandle = new Polygon();
		zoom1Track = new Polygon();
		zoom2StartHandle = new Polygon();
		zoom2EndHandle = new Polygon();
		zoom2Track = new Polygon();
	}
	
	@Override
	public void paintComponent(Graphics g, UISources us) {
		// Zero defaults keep the line degenerate at the origin for a source not handled below.
		int startX = 0, startY = 0, endX = 0, endY = 0;
		
		// Image view:
		switch(us) {
		case Preview:
			if(horizontalMovement) {
				// Draw a vertical slider:
				startX = iv.imageToPreviewCoords(location);
				startY = BorderSize;
				endX = startX;
				// One pixel above the image's bottom edge in the preview, so the line ends on the
				// image instead of on the border.
				endY = iv.imageToPreviewCoords(iv.imageSize.height) - 1;
				
				// Handle shapes are defined at the origin, so each is built fresh and then moved
				// into place; translating the stored polygon again would add to the previous
				// paint's offset.
				previewStartHandle = new Polygon(HorizontalHandleXPoints, 
						HorizontalHandleYPoints, HorizontalHandleXPoints.length);
				previewEndHandle = new Polygon(HorizontalHandleXPoints, 
						HorizontalHandleYPoints, HorizontalHandleXPoints.length);
				
				// Translate handle positions to their appropriate locations:
				previewStartHandle.translate(startX, 0);
				previewEndHandle.translate(startX, endY);
				
				// Create track polygon:
				int[] trackXPoints = {startX - 1, startX + 2,
						startX + 2, startX - 1};
				int[] trackYPoints = {BorderSize, BorderSize, endY, endY};
				previewTrack = new Polygon(trackXPoints, trackYPoints, 4);
			} else {
				// Draw a horizontal slider:
				startX = BorderSize;
				startY = iv.imageToPreviewCoords(location);
				// One pixel left of the image's right edge, mirroring endY in the vertical case.
				endX = iv.imageToPreviewCoords(iv.imageSize.width) - 1;
				endY = startY;
				
				previewStartHandle = new Polygon(VerticalHandleXPoints, 
						VerticalHandleYPoints, VerticalHandleXPoints.length);
				previewEndHandle = new Polygon(VerticalHandleXPoints, 
						VerticalHandleYPoints, VerticalHandleXPoints.length);
				
				// Translate handle positions to their appropriate locations:
				previewStartHandle.translate(0, startY);
				previewEndHandle.translate(endX, startY);
				
				// Create track polygon:
				int[] trackXPoints = {BorderSize, BorderSize, endX, endX};
				int[] trackYPoints = {startY - 1, startY + 2,
						startY + 2, startY - 1};
				previewTrack = new Polygon(trackXPoints, trackYPoints, 4);
			}
			
			break;
			
		// Zoom 1 view:
		case Zoom1:
			if(horizontalMovement) {
				// Draw a vertical slider:
				startX = iv.imageToZoom1CoordsX(location);
				startY = BorderSize;
				endX = startX;
				// The zoom panel shows only part of the image, so the line runs to the panel's
				// inner bottom edge instead of the image's bottom.
				endY = iv.z1p.getHeight() - BorderSizePlusOne;
				
				zoom1StartHandle = new Polygon(HorizontalHandleXPoints, 
						HorizontalHandleYPoints, HorizontalHandleXPoints.length);
				zoom1EndHandle = new Polygon(HorizontalHandleXPoints, 
						HorizontalHandleYPoints, HorizontalHandleXPoints.length);
				
				// Translate handle positions to their appropriate locations:
				zoom1StartHandle.translate(startX, 0);
				zoom1EndHandle.translate(startX, endY);
				
				// Create track polygon:
				int[] trackXPoints = {startX - 1, startX + 2,
						startX + 2, startX - 1};
				int[] trackYPoints = {BorderSize, BorderSize, endY, endY};
				zoom1Track = new Polygon(trackXPoints, trackYPoints, 4);
			} else {
				// Draw a horizontal slider:
				startX = BorderSize;
				startY = iv.imageToZoom1CoordsY(location);
				// Runs to the zoom panel's inner right edge, mirroring endY in the vertical case.
				endX = iv.z1p.getWidth() - BorderSizePlusOne;
				endY = startY;
				
				zoom1StartHandle = new Polygon(VerticalHandleXPoints, 
						VerticalHandleYPoints, VerticalHandleXPoints.length);
				zoom1EndHandle = new Polygon(VerticalHandleXPoints, 
						VerticalHandleYPoints, VerticalHandleXPoints.length);
				
				// Translate handle positions to their appropriate locations:
				zoom1StartHandle.translate(0, startY);
				zoom1EndHandle.translate(endX, startY);
				
				// Create track polygon:
				int[] trackXPoints = {BorderSize, BorderSize, endX, endX};
				int[] trackYPoints = {startY - 1, startY + 2,
						startY + 2, startY - 1};
				zoom1Track = new Polygon(trackXPoints, trackYPoints, 4);
			}
			break;
			
		// Zoom 2 view:
		case Zoom2:
			if(horizontalMovement) {
				// Draw a vertical slider:
				startX = iv.imageToZoom2CoordsX(location);
				startY = BorderSize;
				endX = startX;
				// Same layout as zoom 1, measured against zoom panel 2's height.
				endY = iv.z2p.getHeight() - BorderSizePlusOne;
				
				zoom2StartHandle = new Polygon(HorizontalHandleXPoints, 
						HorizontalHandleYPoints, HorizontalHandleXPoints.length);
				zoom2EndHandle = new Polygon(HorizontalHandleXPoints, 
						HorizontalHandleYPoints, HorizontalHandleXPoints.length);
				
				// Translate handle positions to their appropriate locations:
				zoom2StartHandle.translate(startX, 0);
				zoom2EndHandle.translate(startX, endY);
				
				// Create track polygon:
				int[] trackXPoints = {startX - 1, startX + 2,
						startX + 2, startX - 1};
				int[] trackYPoints = {BorderSize, BorderSize, endY, endY};
				zoom2Track = new Polygon(trackXPoints, trackYPoints, 4);
			} else {
				// Draw a horizontal slider:
				startX = BorderSize;
				startY = iv.imageToZoom2CoordsY(location);
				// Same layout as zoom 1, measured against zoom panel 2's width.
				endX = iv.z2p.getWidth() - BorderSizePlusOne;
				endY = startY;
				
				zoom2StartHandle = new Polygon(VerticalHandleXPoints, 
						VerticalHandleYPoints, VerticalHandleXPoints.length);
				zoom2EndHandle = new Polygon(VerticalHandleXPoints, 
						VerticalHandleYPoints, VerticalHandleXPoints.length);
				
				// Translate handle positions to their appropriate locations:
				zoom2StartHandle.translate(0, startY);
				zoom2EndHandle.translate(endX, startY);
				
				// Create track polygon:
				int[] trackXPoints = {BorderSize, BorderSize, endX, endX};
				int[] trackYPoints = {startY - 1, startY + 2,
						startY + 2, startY - 1};
				zoom2Track = new Polygon(trackXPoints, trackYPoints, 4);
			}
			break;
		}
		
		// Draw the scrollbar track:
		g.setColor(color);
		// The line takes the slider's own colour, while both handles below use the shared handle
		// colour.
		g.drawLine(startX, startY, endX, endY);
		
		// Draw the end handles:
		g.setColor(GUICommon.ImageViewer.SliderHandleColor);
		// Fills the handles just rebuilt for this panel, so they match the line drawn above.
		switch(us) {
		case Preview:
			g.fillPolygon(previewStartHandle);
			g.fillPolygon(previewEndHandle);
			break;
		case Zoom1:
			g.fillPolygon(zoom1StartHandle);
			g.fillPolygon(zoom1EndHandle);
			break;
		case Zoom2:
			g.fillPolygon(zoom2StartHandle);
			g.fillPolygon(zoom2EndHandle);
			break;
		}
	}
	
	@Override
	public boolean intersects(Point p, UISources us) {
		// The handles are included with the track, so pressing on either end grabs the slider too.
		switch(us) {
		case Preview:
			if(previewStartHandle.contains(p)
					|| previewEndHandle.contains(p)
					|| previewTrack.contains(p)) {
				return true;
			}
			break;
			
		case Zoom1:
			if(zoom1StartHandle.contains(p)
					|| zoom1EndHandle.contains(p)
					|| zoom1Track.contains(p)) {
				return true;
			}
			break;
			
		case Zoom2:
			if(zoom2StartHandle.contains(p)
					|| zoom2EndHandle.contains(p)
					|| zoom2Track.contains(p)) {
				return true;
			}
			break;
		}
		
		// Reached for a miss and for any source not handled above.
		return false;
	}
}
