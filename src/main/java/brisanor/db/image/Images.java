package brisanor.db.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.cam.CamCommon;
import brisanor.db.DBCommon;
import brisanor.db.Database;

/**
 * Caches every image row and thumbnail bytes in memory. The rows are loaded once, at construction,
 * and reads never touch the database.
 */
public class Images
{
   // Fields
   private final Database          database;
   private final Hashtable         thumbnails;
   public        ArrayList<Integer> imageIDs;
   private final Hashtable         imagesByID;

   // Constructor
   public Images(Database database)
   {
      this.database    = database;
      this.thumbnails  = new Hashtable();
      this.imageIDs    = new ArrayList<>();
      this.imagesByID  = new Hashtable();
      // imagesByID and imageIDs come from separate queries. After this, insert adds to both.
      loadImages();
      loadImageIDs();
   }

   // I/O TO/FROM DATABASE
   // -      ---- ----    
   private void loadImages()
   {
      try
      {
         ResultSet rs = this.database.query(DBCommon.Image.SQLGetAll);
         while(rs.next())
         {
            Image image = new Image(rs);
            imagesByID.put(image.id,image);
         }
      }
      catch(SQLException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e);}
   }
   
   private void loadImageIDs()
   {
      try
      {
         ResultSet rs = this.database.query(DBCommon.Image.SQLGetImageIDs);
         while(rs.next())
         {
            this.imageIDs.add(rs.getInt(DBCommon.Image.DD.id.dbName));
         }
      }
      catch(SQLException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e);}
   }
   
   // Returns the Image with the given image ID from memory
   public Image read(int id)
   {
      return (Image)this.imagesByID.get(id);
   }
   
   public int insert(Image image)
   {
      ResultSet rs;
      // Insert empty image and get image ID; if it can't be inserted, no other row is touched and
      // the image keeps the id it came with
      try{this.database.nonQuery("INSERT INTO images(" + DBCommon.Image.DD.leftTime.dbName + ") VALUES(0.0)");}
      catch(SQLException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e); return image.id;}
        
      try
      {
        // The new row is taken to be the one with the largest id in the table.
        rs = this.database.query("SELECT MAX(" + DBCommon.Image.DD.id.dbName + ") FROM images");
        rs.next();
        image.id = rs.getInt(1);
      }
      catch(SQLException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e);}
      this.imageIDs.add(image.id);

      //Update the image with remaining fields
      update(image);
      
      // Return the result image ID
      return image.id;
   }
   
   // Updates the given Image in memory and db - must already exist
   public void update(Image image)
   {
      // The cache is updated before the database write, so it holds the new values even when the
      // UPDATE fails.
      this.imagesByID.put(image.id,image);
      try
      {
         this.database.nonQuery("UPDATE images SET "
            + DBCommon.Image.DD.leftTime.dbName + "='" + image.leftTime + "', "
            + DBCommon.Image.DD.rightTime.dbName + "='" + image.rightTime
            + "' WHERE " + DBCommon.Image.DD.id.dbName + "=" + image.id);
      }
      catch(SQLException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e);}
   }
   
   /**
    * Writes only to the database. The cached Image in imagesByID keeps its old rightTime.
    */
   public void updateRightTime(int id, double rightTime)
   {
      try
      {
         this.database.nonQuery("UPDATE images SET "
            + DBCommon.Image.DD.rightTime.dbName + "='" + rightTime
            + "' WHERE " + DBCommon.Image.DD.id.dbName + "=" + id);
      }
      catch(SQLException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e);}
   }
   
   // Returns the index of the image nearest to the given time in the local db
   public int getNearestImageIndex(double time)
   {
      // Create image list
      ArrayList imageList = new ArrayList(this.imagesByID.values());

      // Put time in a temporary Image at the appropriate point in the list
      Image timeImage = new Image(-1,time,time);
      // The probe has id -1 and leftTime equal to time. Collections.sort is stable, so the probe
      // lands after any image with an equal leftTime.
      imageList.add(timeImage);
      Collections.sort(imageList,new TimeComparator());

      // Image does not override equals, so indexOf finds this exact probe object.
      int position = imageList.indexOf(timeImage);

      // Take care of edge cases
      if(position==0){return(0);}
      if(position==imageList.size()-1){return(imageList.size()-2);}

      // Find whether next or prev image is closer to time
      double tleft  = ((Image)imageList.get(position-1)).rightTime;
      double tright = ((Image)imageList.get(position+1)).leftTime;

      // Indices here are for the list without the probe: the previous image is position-1 and the
      // next is position. Example: prev rightTime 12, next leftTime 20, time 15 gives 3 < 5, so
      // position-1.
      if(time-tleft<tright-time){return(position-1);}
      return(position);
   }

   // IMAGE THUMBNAIL ACCESS
   // ----- --------- ------

   // Returns true if the thumbnail for the image ID is present on disk
   public boolean thumbReady(int id)
   {
      // Thumbnails live on disk as <id>.jpg in the database's thumbnail directory.
      File file = new File(this.database.imagesThumbsDirectory + File.separator + id + ".jpg");
      return(file.exists());
   }

   // Returns the thumbnail with the given ID if it exists locally, retrieving from disk if necessary
   public BufferedImage getThumb(int imageID)
   {
      // Disk is read only on a cache miss. The raw bytes are cached and decoded again on every
      // call.
      if(!this.thumbnails.containsKey(imageID))
      {
         File file = new File(this.database.imagesThumbsDirectory + File.separator + imageID + ".jpg");
         FileInputStream in = null;
         try{in = new FileInputStream(file);}
         catch(FileNotFoundException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e); return null;}
         byte[] buffer = new byte[(int)file.length()];
         try{in.read(buffer);in.close();}
         catch(IOException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e);}
         this.addThumb(imageID,buffer);
      }
      try{return(CamCommon.Image.byteArrayToBufferedImage((byte[])this.thumbnails.get(imageID)));}
      catch(IOException e){Logger.getLogger(Images.class.getName()).log(Level.SEVERE, null, e);}
      return null;
   }

   // Add an image thumbnail to the in-memory cache
   public void addThumb(int imageID, byte[] thumb)
   {
      // Replaces any bytes already cached for this id. Nothing ever evicts entries.
      this.thumbnails.put(imageID,thumb);
   }

   // Orders images by their left time
   public class TimeComparator implements Comparator<Image>
   {
      public int compare(Image image1, Image image2)
      {
         // Double.compare gives a total order, including for NaN.
         return Double.compare(image1.leftTime,image2.leftTime);
      }
   }

}
