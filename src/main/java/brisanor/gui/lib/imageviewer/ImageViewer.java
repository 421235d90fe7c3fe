/*
 * Abstract Swing panel that ties one preview panel and two zoom panels showing the same image to
 * the sliders, time markers and grouping markers drawn over them. The constructor only creates
 * empty element tables and the click handler; start must then attach the panels. paintComponent
 * recomputes scale, which every preview coordinate conversion depends on. A mouse press picks at
 * most one element under the pointer and stores its key, type and source panel in the dragging
 * fields; drags move that element until mouseReleased clears them. Subclasses supply the middle
 * and double click actions.
 */
package brisanor.gui.lib.imageviewer;

import static brisanor.gui.GUICommon.ImageViewer.BorderSize;
import static brisanor.gui.GUICommon.ImageViewer.DoubleBorderSize;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.JPanel;

import brisanor.db.Database;
import brisanor.gui.GUICommon.ImageViewer.CommonElements;
import brisanor.gui.GUICommon.ImageViewer.ElementTypes;
import brisanor.gui.GUICommon.ImageViewer.UISources;
import brisanor.gui.GUICommon.Mouse;
import brisanor.gui.BrisaNorView;
import brisanor.gui.lib.advancedclicker.AdvancedClickHandler;
import brisanor.gui.lib.advancedclicker.AdvancedClicker;
import brisanor.zone4.Zone4;

public abstract class ImageViewer
extends JPanel
implements AdvancedClicker {
	
	protected BrisaNorView v;
	protected Database db;
	protected Zone4 z4;
	
	private PreviewPanel previewPanel;
	protected ZoomPanel z1p, z2p;
	
	public BufferedImage image;
	
	public AdvancedClickHandler ach;
	
	protected Dimension imageSize;
	protected boolean guidelinesVisible;
	/**
	 * Image pixels per preview pixel, recomputed on every paint; for example 2.5 means the preview
	 * shows the image at 40% size.
	 */
	protected float scale;
	
	protected Hashtable<Integer, Slider> sliders;
	protected Hashtable<Integer, TimeMarker> timeMarkers;
	protected Hashtable<Integer, GroupingMarker> groupingMarkers;
	
	/**
	 * Key of the element being dragged, read together with currentDraggingElementType because
	 * sliders, time markers and zoom boxes each have their own keys; CommonElements.Nothing.id
	 * when idle.
	 */
	protected int currentDraggingElement;
	protected ElementTypes currentDraggingElementType;
	/**
	 * Panel the drag started in; mouseDragged receives no source, so its points are converted with
	 * this panel's coordinates.
	 */
	private UISources pressedSources;
	
	public ImageViewer(BrisaNorView v, Dimension imageSize) {
		this.v = v;
		this.imageSize = imageSize;
		this.guidelinesVisible = false;
		ach = new AdvancedClickHandler(this, 0, null);
		this.sliders = new Hashtable<Integer, Slider>();
		this.timeMarkers = new Hashtable<Integer, TimeMarker>();
		this.groupingMarkers = new Hashtable<Integer, GroupingMarker>();
		
		currentDraggingElement = CommonElements.Nothing.id;
		currentDraggingElementType = ElementTypes.Nothing;
	}

	/**
	 * Takes the database and z4 from the view here rather than in the constructor, then gives each
	 * panel a reference back to this viewer.
	 */
	protected void start(PreviewPanel previewPanel,
			ZoomPanel z1p, ZoomPanel z2p) {
		this.db = v.db;
		this.z4 = v.z4;
		this.previewPanel = previewPanel;
		this.z1p = z1p;
		this.z2p = z2p;
		
		previewPanel.start(this);
		z1p.start(this, UISources.Zoom1);
		z2p.start(this, UISources.Zoom2);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// Determine how to scale image to fit in the size of the panel:
		boolean fitToHeight = (float) imageSize.width / imageSize.height
				> (float) (previewPanel.getWidth() - DoubleBorderSize) / (previewPanel.getHeight() - DoubleBorderSize);
		
		// True when the image is relatively wider than the preview area inside the border, so
		// width limits the fit. Example: image 1000x500 in an inner area of 400x300 gives 2 >
		// 1.33, so scale = 1000 / 400 = 2.5 and the image is drawn 400x200.
		if(fitToHeight)
		{
			scale = (float) imageSize.width / (previewPanel.getWidth() - DoubleBorderSize);
		}
		else
		{
			scale = (float) imageSize.height / (previewPanel.getHeight() - DoubleBorderSize);
		}
	}
	
	/**
	 * Subtracts the border and then scales up; with scale 2.5, a point 40 pixels inside the border
	 * maps to image coordinate 100. imageToPreviewCoords is the inverse, so both round-trip only
	 * to within rounding.
	 */
	protected int previewToImageCoords(int p) {
		return Math.round((p - BorderSize) * scale);
	}
	
	protected int imageToPreviewCoords(int i) {
		return Math.round(i / scale) + BorderSize;
	}
	
	/**
	 * Zoom panels show the image unscaled, offset by the panel's location; with location.x 300, a
	 * point 20 pixels inside the border is image x 320.
	 */
	protected int zoom1ToImageCoordsX(int z1) {
		return z1 - BorderSize + z1p.location.x; 
	}
	
	protected int zoom1ToImageCoordsY(int z1) {
		return z1 - BorderSize + z1p.location.y; 
	}
	
	protected int imageToZoom1CoordsX(int i) {
		return i - z1p.location.x + BorderSize;
	}
	
	protected int imageToZoom1CoordsY(int i) {
		return i - z1p.location.y + BorderSize;
	}
	
	protected int zoom2ToImageCoordsX(int z2) {
		return z2 - BorderSize + z2p.location.x; 
	}
	
	protected int zoom2ToImageCoordsY(int z2) {
		return z2 - BorderSize + z2p.location.y; 
	}
	
	protected int imageToZoom2CoordsX(int i) {
		return i - z2p.location.x + BorderSize;
	}
	
	protected int imageToZoom2CoordsY(int i) {
		return i - z2p.location.y + BorderSize;
	}
	
	/**
	 * The drag offset is reset before the box is placed, so this click positions zoom box 1 from
	 * the point itself rather than with an offset kept from an earlier drag.
	 */
	public void singleLeftClick(Point p) {
		// Move zoom box 1 to where the user clicked:
		z1p.centerPreviewDragOffset();
		z1p.setPreviewLocation(p);

		repaint();
	}
	
	public abstract void singleMiddleClick(Point p);
	
	/**
	 * Same as singleLeftClick but moves zoom box 2.
	 */
	public void singleRightClick(Point p) {
		z2p.centerPreviewDragOffset();
		z2p.setPreviewLocation(p);
		
		repaint();
	}
	
	public abstract void doubleLeftClick(Point p);
	
	public abstract void doubleMiddleClick(Point p);
	
	public abstract void doubleRightClick(Point p);
	
	/**
	 * Hit priority is time markers, then sliders, then the zoom boxes on the preview only;
	 * grouping markers are never picked. Hashtable order is unspecified, so among overlapping
	 * markers of one type any may win. When nothing is hit the dragging fields keep the Nothing
	 * values left by mouseReleased.
	 */
	public void mousePressed(Point p, UISources us) {
		pressedSources = us;
		
		// Was the click on top of a time marker?
		for(int key : timeMarkers.keySet()) {
			if(timeMarkers.get(key).intersects(p, us)) {
				currentDraggingElement = key;
				currentDraggingElementType = ElementTypes.TimeMarker;
				// Stores the distance between the marker and the press point so the marker does
				// not jump to the pointer when dragging begins.
				timeMarkers.get(key).setDragOffset(p, us);
				return;
			}
		}
		
		// Was the click on top of a slider?
		for(int key : sliders.keySet()) {
			if(sliders.get(key).intersects(p, us)) {
				currentDraggingElement = key;
				currentDraggingElementType = ElementTypes.Slider;
				sliders.get(key).setDragOffset(p, us);
				return;
			}
		}
		
		// Was the click on top of one of the zoom boxes?
		if(us == UISources.Preview) {
			// Zoom box 1 is tested first, so where the boxes overlap it wins, matching
			// PreviewPanel drawing it on top.
			if(z1p.intersects(p)) {
				currentDraggingElement = CommonElements.Zoom1Box.id;
				currentDraggingElementType = ElementTypes.ZoomBox;
				z1p.setPreviewDragOffset(p);
				return;
			} else if(z2p.intersects(p)) {
				currentDraggingElement = CommonElements.Zoom2Box.id;
				currentDraggingElementType = ElementTypes.ZoomBox;
				z2p.setPreviewDragOffset(p);
				return;
			}
		}
	}

	public void mouseDragged(Point p) {
		// Each case uses the element recorded by mousePressed; Nothing means the press hit no
		// element, so drags are ignored.
		switch (currentDraggingElementType) {
		case Nothing:
			
			break;
		
		case ZoomBox:
			// Move the zoom box of interest:
			if(currentDraggingElement == CommonElements.Zoom1Box.id) {
				z1p.setPreviewLocation(p);
			} else {
				z2p.setPreviewLocation(p);
			}
			
			repaint();
			break;
			
		case Slider:
			// Set the location of the slider of interest:
			sliders.get(currentDraggingElement).setLocation(p, pressedSources);
			repaint();
			break;
			
		case TimeMarker:
			// Set the location of the time marker of interest:
			timeMarkers.get(currentDraggingElement).setLocation(p, pressedSources);
			repaint();
			break;
			
		default:
			// Element type not recognized
			break;
		}
	}

	/**
	 * Must follow every drag; otherwise a later drag would keep moving the last element.
	 */
	public void mouseReleased() {
		// Release element of interest:
		currentDraggingElement = CommonElements.Nothing.id;
		currentDraggingElementType = ElementTypes.Nothing;
	}
	
	/**
	 * Uses the same priority order as mousePressed, so the cursor shows what a press at this point
	 * would grab. Both zoom boxes return zoom box 1's hover cursor.
	 */
	public Cursor getCursor(Point p, UISources us) {
		// Determine if the cursor is hovering over a time marker:
		for(TimeMarker t : timeMarkers.values()) {
			if(t.intersects(p, us)) {
				return t.getHoverCursor();
			}
		}
		
		// Determine if the cursor is hovering over a slider:
		for(Slider s : sliders.values()) {
			if(s.intersects(p, us)) {
				return s.getHoverCursor();
			}
		}
		
		// Determine if the cursor is hovering over a zoom box:
		if(us == UISources.Preview) {
			if(z1p.intersects(p) || z2p.intersects(p)) {
				return z1p.getHoverCursor();
			}
		}
		
		return Mouse.DefaultCursor;
	}

	public void setGuidelinesVisible(boolean guidelinesVisible) {
		this.guidelinesVisible = guidelinesVisible;
		repaint();
	}
}
