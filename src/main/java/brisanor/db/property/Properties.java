/*
 * Keeps an in-memory table of property rows keyed by id, which the constructor fills once from the
 * database. read looks a property up by a parameter's id without touching the database. update
 * writes the new value to the database first and replaces the cached entry only afterwards.
 */
package brisanor.db.property;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;
import brisanor.db.Database;

public class Properties
{
   private final Database database;
   private final Hashtable propertiesByID;

   public Properties(Database database)
   {
      this.database = database;
      this.propertiesByID = new Hashtable();
      loadProperties();
   }

   public Property read(DBCommon.Property.Parameters property)
   {
      // Returns null when no loaded row has that id.
      return((Property)this.propertiesByID.get(property.id));
   }

   public void update(Property property)
   {
      try
      {
         // Single quotes in the value are doubled so that the SQL string literal stays closed,
         // e.g. it's becomes it''s.
         this.database.nonQuery("UPDATE properties SET "
            + DBCommon.Property.DD.value.dbName + "='" + property.value.replaceAll("'","''")
            + "' WHERE " + DBCommon.Property.DD.id.dbName + "=" + property.id);
         // The cache is set only once the write succeeded, so it keeps what the database holds.
         this.propertiesByID.put(property.id,property);
      }
      catch(SQLException e){Logger.getLogger(Property.class.getName()).log(Level.SEVERE, null, e);}
   }

   private void loadProperties()
   {
      try
      {
         ResultSet rs = this.database.query(DBCommon.Property.SQLGetAll);
         // If the query fails, the table stays empty and the error is only logged.
         while(rs.next())
         {
            Property property = new Property(rs);
            // A later row with the same id replaces an earlier one.
            this.propertiesByID.put(property.id,property);
         }
      }
      catch(SQLException e){Logger.getLogger(Properties.class.getName()).log(Level.SEVERE, null, e);}
   }


}
