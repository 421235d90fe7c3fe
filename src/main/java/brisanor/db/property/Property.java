/*
 * Holds one property row, an id and a string value, read from the current ResultSet row or given
 * directly. Both constructors end by turning a null value into an empty string.
 */
package brisanor.db.property;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;

public class Property
{

   public int    id; 
   public String value;

   public Property(ResultSet rs)
   {
      try
      {
         this.id = rs.getInt(DBCommon.Property.DD.id.dbName);
         this.value = rs.getString(DBCommon.Property.DD.value.dbName);
      }
      catch(SQLException e){Logger.getLogger(Property.class.getName()).log(Level.SEVERE, null, e);}
      // Runs even after a failed read, so value is never left null.
      ensureValueSet();
   }

   public Property(int id, String value)
   {
      this.id = id;
      this.value = value;
      ensureValueSet();
   }

   private void ensureValueSet()  {if(this.value==null)  this.value="";}

}
