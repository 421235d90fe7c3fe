/*
 * Holds one racer row (id, names, bib, category, club, team and descriptors), built from the
 * current ResultSet row, from given values, or as a blank racer. Every constructor leaves each
 * string field non-null, which lets Racers call replaceAll on all of them when it builds its
 * UPDATE statement.
 */
package brisanor.db.racer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;

public class Racer
{
   // Fields
   public int    id;
   public String firstName;
   public String lastName;
   public short  bib;
   public String category;
   public String club;
   public String team;
   public String descriptors;

   // Instantiators
   public Racer(ResultSet rs)
   {
      try
      {
         this.id = rs.getInt(DBCommon.Racer.DD.id.dbName);
         this.firstName = rs.getString(DBCommon.Racer.DD.firstName.dbName);
         this.lastName = rs.getString(DBCommon.Racer.DD.lastName.dbName);
         this.bib = rs.getShort(DBCommon.Racer.DD.bib.dbName);
         this.category = rs.getString(DBCommon.Racer.DD.category.dbName);
         this.club = rs.getString(DBCommon.Racer.DD.club.dbName);
         this.team = rs.getString(DBCommon.Racer.DD.team.dbName);
         this.descriptors = rs.getString(DBCommon.Racer.DD.descriptors.dbName);
      }
      catch(SQLException e){Logger.getLogger(Racer.class.getName()).log(Level.SEVERE, null, e);}
      // Called after the catch, so a read that failed partway still leaves empty strings rather
      // than nulls.
      ensureStringFieldsSet();
   }
   
   public Racer(int id, String firstName, String lastName, short bib, String category, String club, String team, String descriptors)
   {
      this.id = id;
      this.firstName = firstName;
      this.lastName = lastName;
      this.bib = bib;
      this.category = category;
      this.club = club;
      this.team = team;
      this.descriptors = descriptors;
      ensureStringFieldsSet();
   }
   
   /**
    * Short form without club, team or descriptors; those three start as null, and
    * ensureStringFieldsSet turns them into empty strings.
    */
   public Racer(int id, String firstName, String lastName, short bib, String category)
   {
      this.id = id;
      this.firstName = firstName;
      this.lastName = lastName;
      this.bib = bib;
      this.category = category;
      ensureStringFieldsSet();
   }
   
   /**
    * A blank racer with id and bib of -1 and every string empty; Racers.insert replaces the id
    * with the one it reads back from the database.
    */
   public Racer()
   {
      this.id = -1;
      this.firstName = "";
      this.lastName = "";
      this.bib = -1;
      this.category = "";
      this.club = "";
      this.team = "";
      this.descriptors = "";
   }
   
   // Ensure fields contain reasonable values
   private void ensureStringFieldsSet()
   {
      if(this.firstName==null) this.firstName="";
      if(this.lastName==null) this.lastName="";
      if(this.category==null) this.category="";
      if(this.club==null) this.club="";
      if(this.team==null) this.team="";
      if(this.descriptors==null) this.descriptors="";
   }
   
   
}
