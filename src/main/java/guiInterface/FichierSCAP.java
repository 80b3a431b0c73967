/*
 * Reads and writes a project archive that is a ZIP of up to three component files: a background
 * (".f"), data (".d") and map (".c"). ouvrirZIP copies the chosen archive to a ".temp" file in the
 * working directory, then extracts every entry there and records which extracted file plays which
 * role. enregistrerZIP goes the other way: it has each present component write its own file next
 * to the target name, zips those files into the target, then deletes them. The four File fields
 * are shared state between the two directions and the getters, so they reflect whichever of the
 * two operations ran last.
 */
package guiInterface;

import carto.Carte;
import carto.FondCarte;

import donnees.champDonnees;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class FichierSCAP {
    /**
     * Working directory read once when the object is built; both the temporary copy and all
     * extracted entries are placed here.
     */
    private String baseDir = System.getProperty("user.dir");
    /**
     * Each of these holds the file found or written by the last ouvrirZIP or enregistrerZIP call,
     * and stays null if no such component was seen.
     */
    private File m_fichierTemp;
    private File m_fichierFond;
    private File m_fichierDonnees;
    private File m_fichierCarte;

    public File getfichierCarte() {
        return m_fichierCarte;
    }

    public void setfichierCarte(File carte) {
        m_fichierCarte = carte;
    }

    public File getfichierDonnees() {
        return m_fichierDonnees;
    }

    public void setfichierDonnees(File donnees) {
        m_fichierDonnees = donnees;
    }

    public File getfichierFond() {
        return m_fichierFond;
    }

    public void setfichierFond(File fond) {
        m_fichierFond = fond;
    }

    public File getfichierTemp() {
        return m_fichierTemp;
    }

    public void setfichierTemp(File fichier) {
        m_fichierTemp = fichier;
    }

    public FichierSCAP() {
    }

    /**
     * Opens the archive at construction, so any I/O failure is propagated to the caller and no
     * half-built object is returned.
     */
    public FichierSCAP(String fichierSource) throws IOException {
        ouvrirZIP(fichierSource);
    }

    public void ouvrirZIP(String fichierSource) throws IOException {
        int BUFFER_SIZE = 2048;
        File inputFile = new File(fichierSource);
        // The last five characters of the file name are replaced, so the name must be at least
        // five characters long; for example "carte1.abcd" (11 characters) keeps "carte1" and
        // becomes "carte1.temp".
        String nomTemp = inputFile.getName().substring(0, inputFile.getName().length() - 5) + ".temp";
        File outputFile = new File(baseDir + System.getProperty("file.separator") + nomTemp);

        try {
            // The archive is first copied byte for byte into the working directory, and the
            // ZipFile is then opened on that copy rather than on the source.
            FileInputStream fileIn = new FileInputStream(inputFile);
            BufferedInputStream in = new BufferedInputStream(fileIn);
            FileOutputStream fileOut = new FileOutputStream(outputFile);
            BufferedOutputStream out = new BufferedOutputStream(fileOut, BUFFER_SIZE);
            byte [] reserve = new byte [BUFFER_SIZE];
            int bytesRead;
            while((bytesRead = in.read(reserve, 0, BUFFER_SIZE)) != -1) {
                out.write(reserve, 0, bytesRead);
            }
            in.close();
            out.close();
            m_fichierTemp = outputFile;
            ZipFile zipFile;
            File sourceZipFile;
            File unzipDestinationDirectory;

            Enumeration zipFileEntries;

            sourceZipFile = m_fichierTemp;
            unzipDestinationDirectory = new File(baseDir);
            String destinationPath = unzipDestinationDirectory.getCanonicalPath();
            // The trailing separator makes the prefix test below compare whole directory names:
            // without it, a base of "/home/u" would also accept a path under "/home/u2".
            if(!destinationPath.endsWith(File.separator)) {
                destinationPath = destinationPath + File.separator;
            }

            ZipEntry entry;
            String currentEntry;

            BufferedOutputStream dest = null;
            zipFile = new ZipFile(sourceZipFile);
            zipFileEntries = zipFile.entries();

            while(zipFileEntries.hasMoreElements()) {
                entry = (ZipEntry) zipFileEntries.nextElement();
                currentEntry = entry.getName();
                File destFile = new File(unzipDestinationDirectory, currentEntry);
                // Entries whose resolved path falls outside the working directory are neither
                // extracted nor recorded.
                if(!destFile.getCanonicalPath().startsWith(destinationPath)) {
                    continue;
                }
                // Roles are chosen only from the last character of the entry name, so a name
                // ending in another letter is still extracted but not remembered; if several
                // entries share a suffix, the last one wins.
                if(currentEntry.endsWith("f")) {
                    m_fichierFond = destFile;
                }
                if(currentEntry.endsWith("d")) {
                    m_fichierDonnees = destFile;
                }
                if(currentEntry.endsWith("c")) {
                    m_fichierCarte = destFile;
                }
                // An existing file at the destination is overwritten; entries are assumed to be
                // plain files, since no directories are created here.
                FileOutputStream fos = new FileOutputStream(destFile);
                dest = new BufferedOutputStream(fos,BUFFER_SIZE);
                byte data[] = new byte[BUFFER_SIZE];
                InputStream zis = zipFile.getInputStream(entry);
                int currentByte;
                while((currentByte = zis.read(data, 0, BUFFER_SIZE)) != -1) {
                    dest.write(data, 0, currentByte);
                }
                zis.close();
                dest.flush();
                dest.close();
            }
            zipFile.close();

        } catch(IOException ioe) {
            // The trace is printed, but the exception is still rethrown, so the caller also sees
            // the failure.
            ioe.printStackTrace();
            throw ioe;
        }
    }

    /**
     * Any of fond, data and carte may be null, in which case that component is neither written nor
     * zipped; champs is read only when data is present.
     */
    public void enregistrerZIP (String nomFichier,FondCarte fond,Vector champs,Vector data,Carte carte) throws IOException
    {
        int i=0,j=0,r=0,BUFFER_SIZE=2048;
	Vector filesToZip = new Vector(2);

        if(fond != null)
        {
            // Component files are created at nomFichier plus a suffix, so they sit beside the
            // archive, whose own path is nomFichier itself.
            m_fichierFond = new File(nomFichier + ".f");
            fond.enregistrerFond(m_fichierFond.getPath());
            filesToZip.add(m_fichierFond);
        }
        if(data != null)
        {
            m_fichierDonnees = new File(nomFichier + ".d");
        // The data file holds a header line, a field-count line, one "name;type" line per field, a
        // value-count line, then the values.
        try (FileWriter fw = new FileWriter(m_fichierDonnees.getPath()))
        {
            BufferedWriter bw = new BufferedWriter(fw);
            String ligne = "";
            bw.write("//Fichier de donn√©es SCAPJ"); bw.newLine();
            bw.write(("√©" + champs.size() + " Champs")); bw.newLine();
            for(j=0 ; j< champs.size();j++)
            {
                ligne = ((champDonnees) champs.get(j)).nom;
                ligne = ligne + ";";
                ligne = ligne + ((champDonnees) champs.get(j)).typeI;
                bw.write(ligne); bw.newLine();
            }
            bw.write("√©" + data.size() + " Donnees"); bw.newLine();
            // Each value is followed by ";", and after the field loop j equals the number of
            // fields, so a new line starts after every j values; with 2 fields and 6 values the
            // output is three lines such as "a;b;".
            for(i=0 ; i< data.size(); i++)
            {
                if(data.elementAt(i) != null)
                {
                    ligne = data.elementAt(i).toString();
                    // A null element, an empty string or a pair of quotes is written as "null;".
                    if(ligne.equals("\"\"") || ligne.length() == 0)
                    {
                        ligne = "null";
                    }
                    ligne = ligne + ";";
                    bw.write(ligne);
                }
                else
                {
                    bw.write("null;");
                }

                // j vaut ici le nombre de champs : une ligne par enregistrement
                if(((i+1) % j == 0))
                {
                    bw.newLine();
                }
            }
            bw.close();
            fw.close();
        }
            filesToZip.add(m_fichierDonnees);
        }

        if(carte != null)
        {
            m_fichierCarte = new File(nomFichier + ".c");
            carte.enregistrerCarte(m_fichierCarte.getPath());
            filesToZip.add(m_fichierCarte);
        }

        byte[] tampon = new byte[BUFFER_SIZE];
        String zipFileName = nomFichier;
        
        // The archive is written to nomFichier, replacing any existing file at that path.
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFileName))))
        {
            BufferedInputStream origine = null;
            for(i=0 ; i< filesToZip.size() ; i++)
            {
                FileInputStream in = new FileInputStream((File) filesToZip.elementAt(i));
                try (in) {
                    origine = new BufferedInputStream(in, BUFFER_SIZE);
                    // Only the base name goes into the entry, so the extraction in ouvrirZIP puts
                    // each component directly in its target directory, with no subfolders.
                    ZipEntry entry = new ZipEntry(((File) filesToZip.elementAt(i)).getName());
                    out.putNextEntry(entry);
                    int len;
                    while((len = origine.read(tampon, 0, BUFFER_SIZE)) != -1)
                    {
                        out.write(tampon, 0, len);
                    }
                    origine.close();
                }
            }
            out.close();
        }

        // Once zipped, the intermediate component files are removed, leaving only the archive on
        // disk.
        for(i=0;i<filesToZip.size();i++)
        {
            ((File) filesToZip.elementAt(i)).delete();
        }
        
    }
}
