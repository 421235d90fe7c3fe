/*
 * Keeps an in-memory Hashtable of racers keyed by id, which the constructor loads from the
 * database, and mirrors each change to the racers table. insert adds a placeholder row, reads back
 * the highest id and then writes every field through update. The model methods reach racers by row
 * index, which is a position in the Hashtable's current key order, so the indexes shift whenever
 * the key set changes. An edit from the model sets one field on the cached racer and then rewrites
 * the whole row.
 */
package brisanor.db.racer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;
import brisanor.db.Database;

public class Racers
{
   private final Database database;
   private final Hashtable racersByID;
   
   public Racers(Database database)
   {
      this.database = database;
      this.racersByID = new Hashtable();
      loadRacers();
   }
   
   // I/O FROM/TO DATABASE
   // -        ---- --
   
   private void loadRacers()
   {
      try
      {
         // If the query fails, the table stays empty and the error is only logged.
         ResultSet rs = this.database.query(DBCommon.Racer.SQLGetAll);
         while(rs.next())
         {
            Racer racer = new Racer(rs);
            this.racersByID.put(racer.id,racer);
         }
      }
      catch(SQLException e){Logger.getLogger(Racers.class.getName()).log(Level.SEVERE, null, e);}
   }
   
   public void insert(Racer racer)
   {
      ResultSet rs;
      // Insert empty racer and get ID; if it can't be inserted, no other row is touched
      try{this.database.nonQuery("INSERT INTO racers(" + DBCommon.Racer.DD.bib.dbName + ") VALUES(-1)");}
      catch(SQLException e){Logger.getLogger(Racers.class.getName()).log(Level.SEVERE, null, e); return;}
        
      try
      {
        // The new row is taken to be the one with the highest id in racers, and that id is given
        // to the racer.
        rs = this.database.query("SELECT MAX(" + DBCommon.Racer.DD.id.dbName + ") FROM racers");
        rs.next();
        // If this read fails, the racer keeps the id it came with, and update below writes to that
        // id.
        racer.id = rs.getInt(1);
      }
      catch(SQLException e){Logger.getLogger(Racers.class.getName()).log(Level.SEVERE, null, e);}
      
      // Update the racer with remaining fields
      update(racer);
   }
   
   public void update(Racer racer)
   {
      // The cache entry is replaced before the write and stays replaced even if the UPDATE fails.
      this.racersByID.put(racer.id,racer);
      try
      {
         // Every string field has its single quotes doubled, e.g. it's becomes it''s, while bib
         // and id go in unquoted as numbers.
         this.database.nonQuery("UPDATE racers SET "
            + DBCommon.Racer.DD.firstName.dbName + "='" + racer.firstName.replaceAll("'","''") + "', "
            + DBCommon.Racer.DD.lastName.dbName + "='" + racer.lastName.replaceAll("'","''") + "', "
            + DBCommon.Racer.DD.bib.dbName + "=" + racer.bib + ", "
            + DBCommon.Racer.DD.category.dbName + "='" + racer.category.replaceAll("'","''") + "', "
            + DBCommon.Racer.DD.club.dbName + "='" + racer.club.replaceAll("'","''") + "', "
            + DBCommon.Racer.DD.team.dbName + "='" + racer.team.replaceAll("'","''") + "', "
            + DBCommon.Racer.DD.descriptors.dbName + "='" + racer.descriptors.replaceAll("'","''") + "' WHERE " + DBCommon.Racer.DD.id.dbName + "=" + racer.id);
      }
      catch(SQLException e){Logger.getLogger(Racers.class.getName()).log(Level.SEVERE, null, e);}
   }
   
   public void delete(Racer racer)
   {
      // The racer leaves the cache even if the DELETE that follows fails.
      this.racersByID.remove(racer.id);
      try{this.database.nonQuery("DELETE FROM racers WHERE " + DBCommon.Racer.DD.id.dbName + "=" + racer.id);}
      catch(SQLException e){Logger.getLogger(Racers.class.getName()).log(Level.SEVERE, null, e);}
   }
   
   public void delete(int id)
   {
      // The id must be a key in the cache, because the racer passed on is looked up there.
      delete((Racer)this.racersByID.get(id));
   }
   
   public void deleteAll()
   {
      // Each key is handed to delete(int), which removes it from both the cache and the table.
      Enumeration keys = this.racersByID.keys();
      while(keys.hasMoreElements())
      {
         delete((Integer)keys.nextElement());
      }
   }
   
   // TABLE MODEL INTERFACE METHODS
   // ----- ----- --------- -------
   
   public int size()
   {
      // The row count of the table model is the number of cached racers.
      return this.racersByID.size();
   }
   
   public Object modelGet(int row, DBCommon.Racer.DD col)
   {
      // The row index picks the key at that position in the key set's current order; e.g. with
      // keys ordered 7, 3, 5, row 2 gives racer 5.
      Racer dbRacer = (Racer)this.racersByID.get(this.racersByID.keySet().toArray()[row]);
      switch(col)
      {
         case id:
            return(dbRacer.id);
         case firstName:
            return(dbRacer.firstName);
         case lastName:
            return(dbRacer.lastName);
         case bib:
            return(dbRacer.bib);
         case category:
            return(dbRacer.category);
         case club:
            return(dbRacer.club);
         case team:
            return(dbRacer.team);
         case descriptors:
            return(dbRacer.descriptors);
      }
      // Reached only for a column with no case above.
      return(null);
   }
   
   public void modelUpdate(int row, DBCommon.Racer.DD col, Object val)
   {
      Racer dbRacer = (Racer)this.racersByID.get(this.racersByID.keySet().toArray()[row]);
      switch(col)
      {
         case id:
            // The row moves to the new id first, and the racer to its new key, so the write below
            // reaches it. An id that can't be taken leaves the racer as it was.
            try(PreparedStatement ps = this.database.prepare("UPDATE racers SET " + DBCommon.Racer.DD.id.dbName + "=? WHERE " + DBCommon.Racer.DD.id.dbName + "=?"))
            {
               // val must be an Integer here; the new id is bound as a parameter, and the old id
               // selects the row.
               ps.setInt(1, (Integer)val);
               ps.setInt(2, dbRacer.id);
               ps.executeUpdate();
            }
            catch(SQLException e){Logger.getLogger(Racers.class.getName()).log(Level.SEVERE, null, e); return;}
            // Drops the old key; update at the end puts the racer back under its new id.
            this.racersByID.remove(dbRacer.id);
            dbRacer.id = (Integer)val;
         break;
         case firstName:
            dbRacer.firstName = (String)val;
         break;
         case lastName:
            dbRacer.lastName = (String)val;
         break;
         case bib:
            // A null bib is stored as 0.
            if(val==null)
               dbRacer.bib = 0;
            else
               dbRacer.bib = (Short)val;
         break;
         case category:
            dbRacer.category = (String)val;
         break;
         case club:
            dbRacer.club = (String)val;
         break;
         case team:
            dbRacer.team = (String)val;
         break;
         case descriptors:
            dbRacer.descriptors = (String)val;
         break;
      }
      // Rewrites every column of the row, not only the changed one, and puts the racer back into
      // the cache.
      update(dbRacer);
   }
   
   public void modelDelete(int[] rows)
   {
      // Get racer IDs first
      int[] racerIDs = new int[rows.length];
      // All ids are read before any delete, because each delete changes the key order that maps
      // rows to ids.
      for(int i=0;i<rows.length;i++)
         racerIDs[i] = (Integer)this.racersByID.keySet().toArray()[rows[i]];
      // Then delete from database and table model
      for(int j=0;j<racerIDs.length;j++)
         delete(racerIDs[j]);
   }

}
