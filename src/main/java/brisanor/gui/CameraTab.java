/*
 * Camera configuration view that places three sliders on the image: a finish line and two that
 * bound a scan area. It stores their positions in the open race. start registers the sliders under
 * ids from GUICommon, and every getter, setter and click handler later looks them up by those ids.
 * Moves made by the user, whether a drag that ends in mouseReleased or a double click, pass
 * through saveLocations. The set methods change slider locations without saving them. The
 * time-based values use the frame time chosen in the status frame-rate combo box.
 */
package brisanor.gui;

import java.awt.Graphics;
import java.awt.Point;

import brisanor.cam.CamCommon;
import brisanor.db.DBCommon;
import brisanor.db.property.Property;
import brisanor.gui.lib.imageviewer.ImageViewer;
import brisanor.gui.lib.imageviewer.PreviewPanel;
import brisanor.gui.lib.imageviewer.Slider;
import brisanor.gui.lib.imageviewer.ZoomPanel;

public class CameraTab extends ImageViewer
{
	/**
	 * Set only by setCrossingTime and read only by getDelta. It stays 0 until set, and then
	 * getDelta returns 0.
	 */
	private float crossingTime;

	public CameraTab(BrisaNorView view)
	{
		super(view, CamCommon.Image.ConfigurationSize);
	}

	public void start()
	{
		// The view's panel fields are cast here, so they must hold a PreviewPanel and two
		// ZoomPanel objects, or a ClassCastException is thrown.
		super.start((PreviewPanel) v.cameraPreviewPanel, (ZoomPanel) v.cameraZoom1Panel, (ZoomPanel) v.cameraZoom2Panel);

		// Sliders are keyed by the negative ids -3 to -5 from GUICommon.CameraTab.Elements.
		sliders.put(GUICommon.CameraTab.Elements.FinishLineSlider.id, new Slider(
			this,
			true,
			CamCommon.Parameter.DefaultFinishLineLocation,
			GUICommon.ImageViewer.Slider1Color));

		sliders.put(GUICommon.CameraTab.Elements.ScanArea1Slider.id, new Slider(
			this,
			false,
			CamCommon.Parameter.DefaultScanAreaTopLocation,
			GUICommon.ImageViewer.Slider2Color));

		sliders.put(GUICommon.CameraTab.Elements.ScanArea2Slider.id, new Slider(
			this,
			false,
			CamCommon.Parameter.DefaultScanAreaBottomLocation,
			GUICommon.ImageViewer.Slider2Color));
	}

    @Override
	public void paintComponent(Graphics g)
	{
		// While another tab is active, the superclass painting is skipped completely.
		if (v.getActiveTab() == GUICommon.Tab.Tabs.Camera)
			super.paintComponent(g);
	}

	public int getFinishLineLocation()
	{
		return sliders.get(GUICommon.CameraTab.Elements.FinishLineSlider.id).getLocation();
	}

	/**
	 * The top and bottom come from min and max over both scan-area sliders, so the user may drag
	 * either one above the other.
	 */
	public int getScanAreaTopLocation()
	{
		return Math.min(
			sliders.get(GUICommon.CameraTab.Elements.ScanArea1Slider.id).getLocation(),
			sliders.get(GUICommon.CameraTab.Elements.ScanArea2Slider.id).getLocation());
	}

	public int getScanAreaBottomLocation()
	{
		return Math.max(
			sliders.get(GUICommon.CameraTab.Elements.ScanArea1Slider.id).getLocation(),
			sliders.get(GUICommon.CameraTab.Elements.ScanArea2Slider.id).getLocation());
	}

	public float getImageTimeWidth()
	{
		// Treats each recorded image column as half a frame time. For a frame time of 0.125 and a
		// width of 100, the image spans 6.25.
		return CamCommon.Parameter.Exposure.FrameTimeValues[v.statusFrameRateExposureComboBox.getSelectedIndex()] * CamCommon.Image.RecordSize.width / 2F;
	}

	/**
	 * Ends a drag, then stores the slider locations in the open race, which onRaceOpened reads
	 * back.
	 */
    @Override
	public void mouseReleased()
	{
		super.mouseReleased();
		saveLocations();
	}

	/**
	 * Runs only with a race open, so moves made with no race open are not persisted. All three
	 * values are rewritten each time, with top and bottom already ordered by min and max.
	 */
	private void saveLocations()
	{
		if (v.db.raceOpen)
		{
			v.db.properties.update(new Property(DBCommon.Property.Parameters.FinishLineLocation.id, String.valueOf(getFinishLineLocation())));
			v.db.properties.update(new Property(DBCommon.Property.Parameters.ScanAreaTopLocation.id, String.valueOf(getScanAreaTopLocation())));
			v.db.properties.update(new Property(DBCommon.Property.Parameters.ScanAreaBottomLocation.id, String.valueOf(getScanAreaBottomLocation())));
		}
	}

	/**
	 * These setters assign the field directly, with no repaint and no saveLocations. Loading
	 * stored values therefore does not write them back.
	 */
	public void setFinishLineLocation(int location)
	{
		sliders.get(GUICommon.CameraTab.Elements.FinishLineSlider.id).location = location;
	}

	public void setScanAreaTopLocation(int location)
	{
		sliders.get(GUICommon.CameraTab.Elements.ScanArea1Slider.id).location = location;
	}

	public void setScanAreaBottomLocation(int location)
	{
		sliders.get(GUICommon.CameraTab.Elements.ScanArea2Slider.id).location = location;
	}

	public void setCrossingTime(float time)
	{
		crossingTime = time;
	}

	/**
	 * Uses the same half-frame column as getImageTimeWidth, so the result is crossingTime
	 * expressed in columns. For a crossing time of 0.5 and a frame time of 0.125, floor(2 × 0.5 /
	 * 0.125) = 8.
	 */
	public int getDelta()
	{
		float frameTime = CamCommon.Parameter.Exposure.FrameTimeValues[v.statusFrameRateExposureComboBox.getSelectedIndex()];
		return (int)Math.floor(2F * crossingTime / frameTime);
	}

    @Override
	public void doubleLeftClick(Point p)
	{
		// Clicks that reach this override come from the preview panel. Zoom panels call the
		// two-argument form with their own source.
		doubleLeftClick(p, GUICommon.ImageViewer.UISources.Preview);
	}

	/**
	 * A double left click moves scan-area slider 1, a double middle click moves the finish line,
	 * and a double right click moves scan-area slider 2. Each then repaints and saves, just as the
	 * end of a drag does.
	 */
	public void doubleLeftClick(Point p, GUICommon.ImageViewer.UISources source)
	{
		sliders.get(GUICommon.CameraTab.Elements.ScanArea1Slider.id).centerDragOffset();
		sliders.get(GUICommon.CameraTab.Elements.ScanArea1Slider.id).setLocation(p, source);
		repaint();
		saveLocations();
	}

    @Override
	public void singleMiddleClick(Point p)
	{

	}

    @Override
	public void doubleMiddleClick(Point p)
	{
		doubleMiddleClick(p, GUICommon.ImageViewer.UISources.Preview);
	}

	public void doubleMiddleClick(Point p, GUICommon.ImageViewer.UISources source)
	{
		sliders.get(GUICommon.CameraTab.Elements.FinishLineSlider.id).centerDragOffset();
		sliders.get(GUICommon.CameraTab.Elements.FinishLineSlider.id).setLocation(p, source);
		repaint();
		saveLocations();
	}

    @Override
	public void doubleRightClick(Point p)
	{
		doubleRightClick(p, GUICommon.ImageViewer.UISources.Preview);
	}

	public void doubleRightClick(Point p, GUICommon.ImageViewer.UISources source)
	{
		sliders.get(GUICommon.CameraTab.Elements.ScanArea2Slider.id).centerDragOffset();
		sliders.get(GUICommon.CameraTab.Elements.ScanArea2Slider.id).setLocation(p, source);
		repaint();
		saveLocations();
	}
}
