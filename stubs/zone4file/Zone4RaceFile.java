// Makes a Zone4 race file (an Access database, .rac) with sample racers, for runs and tests.
package zone4file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import io.github.spannm.jackcess.ColumnBuilder;
import io.github.spannm.jackcess.DataType;
import io.github.spannm.jackcess.Database;
import io.github.spannm.jackcess.Database.FileFormat;
import io.github.spannm.jackcess.DatabaseBuilder;
import io.github.spannm.jackcess.Table;
import io.github.spannm.jackcess.TableBuilder;

/**
 * Writes an Access 2000 file with the three tables the Zone4 link uses:
 * <ul>
 * <li>Fields (Name, Include, FldType): the data fields. Type 10 is a racer text field.</li>
 * <li>Racer: one column per data field, next to FirstName, Surname, Bib and Category.</li>
 * <li>Times (Bib, Time, Device, Channel, New, SummitType): empty, for saved times.</li>
 * </ul>
 * Usage: {@code java zone4file.Zone4RaceFile <file.rac>}. An existing file is replaced.
 */
public final class Zone4RaceFile {

    /** Racer text fields, the FldType of the Fields rows. */
    public static final int DescriptorType = 10;

    /** Included descriptor fields, in Racer column order. */
    public static final String[] Descriptors = {"Gender", "YOB", "Nation"};

    private Zone4RaceFile() {
    }

    public static void main(final String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("Usage: java zone4file.Zone4RaceFile <file.rac>");
            System.exit(2);
        }
        final File file = create(new File(args[0]));
        System.out.println("Wrote " + file.getAbsolutePath());
    }

    /**
     * Creates the race file, replacing any file of that name, and returns it.
     */
    public static File create(final File file) throws IOException {
        Files.deleteIfExists(file.toPath());
        try (Database db = DatabaseBuilder.create(FileFormat.V2000, file)) {
            final Table fields = new TableBuilder("Fields")
                    .addColumn(new ColumnBuilder("Name", DataType.TEXT).withLengthInUnits(50))
                    .addColumn(new ColumnBuilder("Include", DataType.BOOLEAN))
                    .addColumn(new ColumnBuilder("FldType", DataType.LONG))
                    .toTable(db);
            // Name, Include, FldType.
            fields.addRow("Gender", true, DescriptorType);
            fields.addRow("YOB", true, DescriptorType);
            fields.addRow("Nation", true, DescriptorType);
            fields.addRow("Club", true, DescriptorType);
            fields.addRow("Team", true, DescriptorType);
            // Address, contact and licence: included, but never offered as descriptors.
            fields.addRow("MailAddress", true, DescriptorType);
            fields.addRow("City", true, DescriptorType);
            fields.addRow("PostalCode", true, DescriptorType);
            fields.addRow("Phone", true, DescriptorType);
            fields.addRow("ProvLicence", true, DescriptorType);
            // Not included in this race.
            fields.addRow("Division", false, DescriptorType);
            // Not a racer text field.
            fields.addRow("StartWave", true, 3);

            final Table racer = new TableBuilder("Racer")
                    .addColumn(new ColumnBuilder("FirstName", DataType.TEXT).withLengthInUnits(50))
                    .addColumn(new ColumnBuilder("Surname", DataType.TEXT).withLengthInUnits(50))
                    .addColumn(new ColumnBuilder("Bib", DataType.INT))
                    .addColumn(new ColumnBuilder("Category", DataType.TEXT).withLengthInUnits(50))
                    .addColumn(new ColumnBuilder("Club", DataType.TEXT).withLengthInUnits(50))
                    .addColumn(new ColumnBuilder("Team", DataType.TEXT).withLengthInUnits(50))
                    .addColumn(new ColumnBuilder("Gender", DataType.TEXT).withLengthInUnits(1))
                    .addColumn(new ColumnBuilder("YOB", DataType.INT))
                    .addColumn(new ColumnBuilder("Nation", DataType.TEXT).withLengthInUnits(3))
                    .addColumn(new ColumnBuilder("MailAddress", DataType.TEXT).withLengthInUnits(100))
                    .addColumn(new ColumnBuilder("City", DataType.TEXT).withLengthInUnits(50))
                    .addColumn(new ColumnBuilder("PostalCode", DataType.TEXT).withLengthInUnits(10))
                    .addColumn(new ColumnBuilder("Phone", DataType.TEXT).withLengthInUnits(20))
                    .addColumn(new ColumnBuilder("ProvLicence", DataType.TEXT).withLengthInUnits(20))
                    .addColumn(new ColumnBuilder("Division", DataType.TEXT).withLengthInUnits(20))
                    .addColumn(new ColumnBuilder("StartWave", DataType.INT))
                    .toTable(db);
            // FirstName, Surname, Bib, Category, Club, Team, Gender, YOB, Nation,
            // MailAddress, City, PostalCode, Phone, ProvLicence, Division, StartWave.
            racer.addRow("Ingrid", "Halvorsen", (short) 11, "U18 Women", "Fjellstua SK", "North",
                    "F", (short) 2008, "NOR", "4 Birch Road", "Tromso", "9008", "555-0101", "L-1101",
                    "Open", (short) 1);
            racer.addRow("Mateo", "Arrieta", (short) 12, "U18 Men", "Club Nordico", null,
                    "M", (short) 2007, "ESP", "12 Calle Sol", "Jaca", "22700", "555-0102", "L-1102",
                    "Open", (short) 1);
            racer.addRow("Aiko", "Tanabe", (short) 23, "Senior Women", null, "East",
                    "F", (short) 1996, "JPN", null, null, null, null, null, "Elite", (short) 2);
            racer.addRow("Lukas", "Brenner", (short) 24, "Senior Men", "Fjellstua SK", "North",
                    "M", (short) 1999, null, "7 Lake Street", "Bled", "4260", null, "L-1124",
                    "Elite", (short) 2);
            racer.addRow("Sophie", "O'Neill", (short) 35, "Masters Women", "Glen Nordic", "West",
                    "F", null, "IRL", null, "Sligo", null, "555-0135", null, null, (short) 3);

            new TableBuilder("Times")
                    .addColumn(new ColumnBuilder("Bib", DataType.INT))
                    .addColumn(new ColumnBuilder("Time", DataType.DOUBLE))
                    .addColumn(new ColumnBuilder("Device", DataType.LONG))
                    .addColumn(new ColumnBuilder("Channel", DataType.LONG))
                    .addColumn(new ColumnBuilder("New", DataType.BOOLEAN))
                    .addColumn(new ColumnBuilder("SummitType", DataType.TEXT).withLengthInUnits(1))
                    .toTable(db);
        }
        return file;
    }
}
