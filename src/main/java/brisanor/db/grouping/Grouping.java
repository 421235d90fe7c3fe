/*
 * Holds one grouping row (id, image id, time and name), built either from the current row of a
 * ResultSet or from given values. Both constructors end by turning a null name into an empty
 * string, so callers can use name without a null check.
 */
package brisanor.db.grouping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;

public class Grouping
{
   // Fields
   public int    id;
   public int    imageID;
   public double time;
   public String name;

   // Instantiators
   public Grouping(ResultSet rs)
   {
      try
      {
         this.id = rs.getInt(DBCommon.Grouping.DD.id.dbName);
         this.imageID = rs.getInt(DBCommon.Grouping.DD.imageID.dbName);
         this.time = rs.getDouble(DBCommon.Grouping.DD.time.dbName);
         this.name = rs.getString(DBCommon.Grouping.DD.name.dbName);
      }
      catch(SQLException e)
      {
         // A failed read is only logged; fields read before it keep their values and the rest stay
         // at 0, 0.0 or null.
         Logger.getLogger(Grouping.class.getName()).log(Level.SEVERE,null,e);
      }
      ensureNameSet();
   }
   
   public Grouping(int id, int imageID, double time, String name)
   {
      this.id = id;
      this.imageID = imageID;
      this.time = time;
      this.name = name;
      ensureNameSet();
   }
   
   // Ensure fields contain reasonable values
   private void ensureNameSet()  {if(name==null)  name="";}
   
   
   
}
