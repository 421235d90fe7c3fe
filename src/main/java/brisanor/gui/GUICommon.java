/*
 * Constants for the GUI, grouped in nested static classes and enums that other classes refer to
 * directly: labels, messages, colours, cursors, sizes, element ids and tab sets. Several values
 * are derived from others, such as the half sizes, the handle polygons and the bib box outline.
 * FeatureLayoutImage and BibBoxFont are read from a resource map while their nested class
 * initialises, which also initialises Resource.
 */
package brisanor.gui;

import java.awt.Image;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Cursor;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import brisanor.BrisaNorApp;

/**
 * Holder of the GUI constants, as nested classes.
 */
public abstract class GUICommon {

    public static class AboutTab {

        /**
         * Loaded from the view resource map the first time AboutTab is initialised, so this
         * resource key must resolve at that moment.
         */
        public static final Image FeatureLayoutImage = GUICommon.Resource.BrisaNorViewMap.getImageIcon("AboutFeatureLayoutPanel.Image").getImage();
        public static final String AdvancedFeatureUnlockCode = "rabbitcam";
    }

    public static class Button {

        public static final String Connect = "  Connect  ";
        public static final String Disconnect = "Disconnect";
    }

    public static class CameraTab {


        /**
         * The ids -3 to -5 continue after CommonElements' 0 to -2, so zoom boxes and sliders never
         * share an id.
         */
        public enum Elements {

            FinishLineSlider(-3),
            ScanArea1Slider(-4),
            ScanArea2Slider(-5);

            public final int id;

            private Elements(int id) {
                this.id = id;
            }
        }
    }

    public static class CheckList {

        public static final String SelectNoneLabel = "(select none)";
        public static final String SelectAllLabel = "(select all)";
    }

    public static class ImageViewer {

        /**
         * BorderSize feeds HalfBorderSize and the handle points. The related Negative, Double,
         * PlusOne, MinusOne and PlusZoomSize constants are literals, so changing BorderSize means
         * updating them by hand.
         */
        public static final int BorderSize = 12;
        public static final int NegativeBorderSize = -12;
        public static final int DoubleBorderSize = 24;
        /**
         * round(12 / 2.0f) gives 6. An odd size such as 13 would round 6.5 up to 7, where integer
         * division would give 6.
         */
        public static final int HalfBorderSize = Math.round(BorderSize / 2.0f);
        public static final int BorderSizePlusOne = 13;
        public static final int BorderSizeMinusOne = 11;
        /**
         * HalfZoomSize works out to 125. BorderSizePlusZoomSize (262 = 12 + 250) and ZoomPanelSize
         * (274 = 250 + 2 × 12) are literals that depend on this value.
         */
        public static final int ZoomSize = 250;
        public static final int BorderSizePlusZoomSize = 262;
        public static final int HalfZoomSize = Math.round(ZoomSize / 2.0f);
        public static final int GuidelineSpacing = 50;
        public static final Color Zoom1Color = Color.GREEN;
        public static final Color Zoom2Color = Color.RED;
        public static final Color SliderHandleColor = Color.BLACK;
        /**
         * CameraTab gives the finish-line slider Slider1Color and gives both scan-area sliders
         * Slider2Color.
         */
        public static final Color Slider1Color = Color.MAGENTA;
        public static final Color Slider2Color = Color.BLUE;
        public static final Color TimeMarkerBackgroundColor = Color.BLACK;
        public static final Color GuidelineColour = Color.DARK_GRAY;

        /**
         * Nothing takes id 0, and the two zoom boxes take -1 and -2.
         */
        public enum CommonElements {

            Nothing(0),
            Zoom1Box(-1),
            Zoom2Box(-2);

            public final int id;

            private CommonElements(int id) {
                this.id = id;
            }
        }

        public enum ElementTypes {

            Nothing,
            ZoomBox,
            Slider,
            TimeMarker;
        }

        public static class PreviewPanel {

            public static final Color ClearColor = Color.WHITE;
        }

        /**
         * Names the component an interaction came from. CameraTab's one-argument click handlers
         * always pass Preview.
         */
        public enum UISources {

            Preview,
            Zoom1,
            Zoom2;
        }

        public static class ZoomPanel {

            /**
             * 274 equals ZoomSize plus a border on each side (250 + 2 × 12).
             */
            public static final Dimension ZoomPanelSize = new Dimension(274, 274);
        }
    }

    public static class ImageViewerElement {


        public static class GroupingMarker {


            public enum GroupingTypes {

                Lap(Color.GREEN);

                public final int row;
                public final Color color;

                /**
                 * Every grouping type gets row 4, which lies just past the TimeTypes rows 0 to 3.
                 */
                private GroupingTypes(Color color) {
                    this.row = 4;
                    this.color = color;
                }
            }
        }

        public static class Slider {

            /**
             * Read as pairs, the x and y arrays give vertices (0,0), (-11,6), (0,12), (12,6) for
             * the horizontal handle and (6,-12), (0,0), (6,12), (12,0) for the vertical one, with
             * BorderSize 12.
             */
            public static final int[] HorizontalHandleXPoints = new int[]{0, -11, 0, GUICommon.ImageViewer.BorderSize};
            public static final int[] HorizontalHandleYPoints = new int[]{0, GUICommon.ImageViewer.HalfBorderSize, GUICommon.ImageViewer.BorderSize, GUICommon.ImageViewer.HalfBorderSize};
            public static final int[] VerticalHandleXPoints = new int[]{GUICommon.ImageViewer.HalfBorderSize, 0, GUICommon.ImageViewer.HalfBorderSize, GUICommon.ImageViewer.BorderSize};
            public static final int[] VerticalHandleYPoints = new int[]{GUICommon.ImageViewer.NegativeBorderSize, 0, GUICommon.ImageViewer.BorderSize, 0};
        }

        public static class TimeMarker {

            public static final Dimension BibBoxSize = new Dimension(38, 17);
            public static final int BibBoxPaddingX = 4;
            public static final int BibBoxPaddingY = 4;
            public static final int BibBoxSpacingY = 3;
            /**
             * Read as pairs, these give the corners (0,0), (38,0), (38,17), (0,17) of the bib box.
             */
            public static final int[] BibBoxXPoints = new int[]{0, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.width, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.width, 0};
            public static final int[] BibBoxYPoints = new int[]{0, 0, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height};
            /**
             * This field is not final, unlike its neighbours, and it is loaded from the view
             * resource map when TimeMarker initialises.
             */
            public static Font BibBoxFont = GUICommon.Resource.BrisaNorViewMap.getFont("imagesZoomBibTextField.font");
            public static final String DeleteBibMessage = "Are you sure you want to delete this time?";

            /**
             * Accepts whole numbers from 0 to 32767. A negative value such as "-1" reaches the
             * final return false. Empty, non-numeric or out-of-range text such as "40000" makes
             * parseShort throw NumberFormatException, which also returns false.
             */
            public static boolean validBib(String bib) {
                try {
                    short bibShort = Short.parseShort(bib);
                    if (bibShort >= 0) {
                        return true;
                    }
                }
                catch (NumberFormatException e) {
                    return false;
                }
                return false;
            }

            /**
             * Each time type takes its own row from 0 to 3, below Lap's row 4.
             */
            public enum TimeTypes {

                BrisaNor(0, Color.ORANGE),
                Unused1(1, Color.CYAN),
                Unused2(2, Color.MAGENTA),
                Unused3(3, Color.BLUE);

                public final int row;
                public final Color color;

                private TimeTypes(int row, Color color) {
                    this.row = row;
                    this.color = color;
                }
            }
        }
    }

    public static class ImagesZoomTab {


        public static class Export {

            public static int CropPixelsRight = 2;

            public enum ExportTypes {

                Previous_Current,
                Current,
                Current_Next;
            }
        }
    }

    public static class Message {

        public static final String Title = "BrisaNor";
        public static final String DeleteRacersConfirmation = "Are you sure you want to delete the selected racer(s)?";
        public static final String DeleteAllRacersConfirmation = "Are you sure you want to delete all racers in this race file?";
        public static final String ResendBrisaNorTimesConfirmation = "Are you sure you want to resend all times to the timing server?";
        public static final String InvalidDeviceNumber = "The Summit Device number is invalid, set it in the File->Zone4 Tab.";
        public static final String SetCameraTime = "How should the camera time be set?";
        public static final Object[] SetCameraTimeOptions = new Object[]{"Set to PC Time", "Set to Custom Time", "Cancel"};
        public static final String SetCameraToSetTime = "Enter the time the camera should be set to (hh:mm:ss):";
        public static final String SetCameraToSetTimeIncorrectlyFormatted = "The time entered was incorrectly formatted.";
        public static final String NetworkTooSlow = "The network connection to the camera is too slow to support recording.";
        public static final String ConfirmDefaultFinishLineLocation = "The finish line slider has not been moved from it's default location.\nContinue to recording mode?";
        public static final String ConfirmDefaultScanArea = "The motion detection scan area sliders have not been moved from their default location.\nContinue to recording mode?";
    }

    public static class Mouse {

        /**
         * The cursors are built once from the standard move, east-resize and north-resize types
         * and are shared by every user.
         */
        public static final Cursor DefaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        public static final Cursor NESWCursor = new Cursor(Cursor.MOVE_CURSOR);
        public static final Cursor EWCursor = new Cursor(Cursor.E_RESIZE_CURSOR);
        public static final Cursor NSCursor = new Cursor(Cursor.N_RESIZE_CURSOR);
        public static final int AdvancedClickHandlerWaitTime = 300;
    }

    public static class Resource {

        /**
         * Both maps are looked up through the BrisaNorApp application context when Resource is
         * first initialised. The view map supplies the About image and the bib font above.
         */
        public static final ResourceMap BrisaNorViewMap = Application.getInstance(BrisaNorApp.class).getContext().getResourceMap(BrisaNorView.class);
        public static final ResourceMap BrisaNorAppMap = Application.getInstance(BrisaNorApp.class).getContext().getResourceMap(BrisaNorApp.class);
    }

    public static class Status {

        public static final String NoCameraModeMessage = "No Camera Mode";
        public static final String SearchingMessage = "Searching for camera...";
        public static final String InitializingCameraMessage = "Initializing camera...";
        public static final String CheckingLicenseMessage = "Checking License...";
        public static final String SettingTimeMessage = "Setting Time...";
        public static final String ToConfigurationModeMessage = "Entering Configuration Mode...";
        public static final String ConfigurationModeMessage = "Configuration Mode";
        public static final String ToRecordModeMessage = "Entering Record Mode...";
        public static final String AutoRecordModeMessage = "Auto Recording";
        public static final String PauseModeMessage = "Manual Recording";
        public static final String ForceModeMessage = "Recording Forced";
        public static final String StatusSeperator = " | ";
    }

    public static class Tab {

        /**
         * A race-open state adds File_CloseRace and the Images and Results groups to the initial
         * set. Camera appears in neither list.
         */
        public static final GUICommon.Tab.Tabs[] initialEnabledTabs = new GUICommon.Tab.Tabs[]{GUICommon.Tab.Tabs.File, GUICommon.Tab.Tabs.File_NewRace, GUICommon.Tab.Tabs.File_OpenRace, GUICommon.Tab.Tabs.File_Sync, GUICommon.Tab.Tabs.File_Zone4, GUICommon.Tab.Tabs.File_Exit, GUICommon.Tab.Tabs.About};
        public static final GUICommon.Tab.Tabs[] raceOpenEnabledTabs = new GUICommon.Tab.Tabs[]{GUICommon.Tab.Tabs.File, GUICommon.Tab.Tabs.File_NewRace, GUICommon.Tab.Tabs.File_OpenRace, GUICommon.Tab.Tabs.File_Sync, GUICommon.Tab.Tabs.File_Zone4, GUICommon.Tab.Tabs.File_CloseRace, GUICommon.Tab.Tabs.File_Exit, GUICommon.Tab.Tabs.Images, GUICommon.Tab.Tabs.Images_Thumbs, GUICommon.Tab.Tabs.Images_Zoom, GUICommon.Tab.Tabs.Results, GUICommon.Tab.Tabs.Results_View, GUICommon.Tab.Tabs.Results_Export, GUICommon.Tab.Tabs.Results_Racers, GUICommon.Tab.Tabs.About};
        /**
         * Each default tab belongs to its matching enabled list: File_NewRace to
         * initialEnabledTabs and File_Sync to raceOpenEnabledTabs.
         */
        public static final GUICommon.Tab.Tabs DefaultRaceClosedTab = GUICommon.Tab.Tabs.File_NewRace;
        public static final GUICommon.Tab.Tabs DefaultRaceOpenTab = GUICommon.Tab.Tabs.File_Sync;

        public enum Tabs {

            File,
            File_NewRace,
            File_OpenRace,
            File_Sync,
            File_Zone4,
            File_CloseRace,
            File_Exit,
            Camera,
            Images,
            Images_Thumbs,
            Images_Zoom,
            Results,
            Results_View,
            Results_Export,
            Results_Racers,
            About;
        }
    }
}
