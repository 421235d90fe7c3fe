/*
 * Runs the groupings query for one image, appending the image id as text to a fixed SQL string,
 * and returns the raw ResultSet.
 */
package brisanor.db.grouping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;
import brisanor.db.Database;

public class Groupings
{
   private final Database database;
   
   public Groupings(Database database)
   {
      this.database = database;
   }
   
   public ResultSet getImageGroupings(int imageID)
   {
      ResultSet rs = null;
      // On SQLException the error is logged and null is returned, so callers must check for null.
      try {rs = this.database.query(DBCommon.Grouping.SQLGetImageGroupings + imageID);} catch(SQLException e){Logger.getLogger(Groupings.class.getName()).log(Level.SEVERE, null, e);}
      return rs;
   }
   
}
