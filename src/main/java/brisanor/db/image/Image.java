/*
 * Holds one image row (id, left time and right time), read from the current ResultSet row or set
 * from given values.
 */
package brisanor.db.image;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;

public class Image
{
   // Fields
   public int    id;
   public double leftTime;
   public double rightTime;

   // Instantiators
   public Image(ResultSet rs)
   {
      try
      {
         this.id = rs.getInt(DBCommon.Image.DD.id.dbName);
         this.leftTime = rs.getDouble(DBCommon.Image.DD.leftTime.dbName);
         this.rightTime = rs.getDouble(DBCommon.Image.DD.rightTime.dbName);
      }
      catch(SQLException e)
      {
         // A failed read is only logged, and any field not yet read stays at 0 or 0.0.
         Logger.getLogger(Image.class.getName()).log(Level.SEVERE,null,e);
      }
   }

   public Image(int id, double leftTime, double rightTime)
   {
      this.id = id;
      this.leftTime = leftTime;
      this.rightTime = rightTime;
   }

}
