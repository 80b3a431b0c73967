/*
 * Keeps a table as one flat, row-major Vector of cell values beside a Vector of champDonnees
 * column descriptors, and shows it to Swing through AbstractTableModel. The cell at row r and
 * column c sits at index r * columnCount + c, so every step that adds or drops a column rebuilds
 * data row by row to keep that layout. Two constructors load data: one reads the semicolon file
 * that enregistrerDonnees writes, and one imports a MIF header with its MID data file. The other
 * constructors take an existing data/columnNames pair and return a new model with a column
 * dropped, a zero column appended, a centred-reduced column appended, a column computed with a JEP
 * formula appended, or extra columns merged by key. The caller's columnNames Vector is changed in
 * place and kept as this model's own.
 */
package donnees;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;

import org.nfunk.jep.JEP;

public class TableModel extends AbstractTableModel
{
    /**
     * Flat row-major list of cells; getRowCount divides its size by the column count, so it should
     * hold rows × columns elements.
     */
    protected Vector data = new Vector();
    /**
     * Grid of raw text tokens filled by ouvrir, where the token null gives a null cell; getTableau
     * returns it.
     */
    protected Object[][] tableau;
    /**
     * Column descriptors (nom, typeI, typeS) in column order; typeI is read as 0 integer, 1 text,
     * 2 decimal and 99 other by the switches below.
     */
    protected Vector columnNames;
    protected String datafile;

    /**
     * The action string picks the loader; for any other action, data stays an empty Vector and
     * columnNames stays null.
     */
    public TableModel(String action, String dataFile)
    {
        if(action == "importerMID")
        {
            importerMID(dataFile);
        }
        if(action == "ouvrir")
        {
            ouvrir(dataFile);
        }
    }
    /**
     *  Utiliser pour la creation de la table a partir dun fichier
    */
    private void ouvrir (String dataFile)
    {
        // Reads the format written by enregistrerDonnees: an optional comment line, a marker line
        // giving the field count, one "name;typeCode" line per field, a marker line giving the
        // cell count, then one semicolon-separated line per row.
        int i = 0;
        int j = 0;
        int nbChamps = 0;
        int nbDonnees = 0;
        int nbEnrs = 0;
        int posD = 0;

        try
        {
            BufferedReader fileInput = new BufferedReader(
            new InputStreamReader(new FileInputStream(dataFile)));

            String line = "";

            line = fileInput.readLine(); //premiere ligne

            // la premiere ligne peut etre un commentaire d'en-tete
            if (!line.startsWith("" + ((char)8730) + ((char)169)))
            {
                // A first line without the two-character marker is taken as the header comment
                // (enregistrerDonnees writes one), so the field-count line is the next line.
                line = fileInput.readLine();
            }

            // The count lies between the two-character marker and the space before "Champs": for
            // marker + "3 Champs", indexOf("Champs") is 4, so substring(2, 3) gives "3".
            nbChamps = Integer.parseInt(
                line.substring(2, line.indexOf("Champs") - 1));

            columnNames = new Vector(nbChamps);

            for (i = 0; i < nbChamps; i++)
            {
                champDonnees cdt = new champDonnees();
                line = fileInput.readLine();
                // The field name ends at the first semicolon and the rest of the line is parsed as
                // the integer type code.
                posD = line.indexOf(";");
                cdt.nom = line.substring(0, posD);
                cdt.typeI = Integer.parseInt(line.substring(posD + 1));

                cdt.typeS = cdt.getTypeFromInt(cdt.typeI);

                columnNames.add(cdt);
            }

            line = fileInput.readLine();

            // This count is the total number of cells, not rows, since enregistrerDonnees writes
            // data.size() here.
            nbDonnees = Integer.parseInt(
                line.substring(2, line.indexOf("Donnees") - 1));

            // Pour optimiser l'occupation de memoire
            data = new Vector(nbDonnees);
            // Integer division: 12 Donnees with 3 Champs gives 4 rows, and any remainder is
            // dropped.
            nbEnrs = nbDonnees / nbChamps;

            tableau = new Object[nbEnrs][nbChamps];

            int ligne = 0;

            for (i = 0; i < nbEnrs; i++)
            {
                line = fileInput.readLine();

                StringTokenizer dataTokens = new StringTokenizer(line, ";");

                j = 0;

                while (dataTokens.hasMoreTokens())
                {
                    String nt = dataTokens.nextToken();

                    // The literal token null becomes a null cell in both tableau and data, the
                    // reverse of how enregistrerDonnees saves empty and null cells.
                    if(nt.equals("null"))
                    {
                        tableau[ligne][j] = null;
                        data.add(null);
                    }
                    else
                    {
                        tableau[ligne][j] = nt;

                        // The column's type code converts the token: 0 becomes an Integer, 2 a
                        // Double, and 1 and 99 keep the text.
                        switch (((champDonnees)columnNames.get(j)).typeI)
                        {
                             case 0:

                                 // A NumberFormatException from a malformed number is neither of
                                 // the two caught types, so it leaves the constructor.
                                 data.add(new Integer( Integer.
                                    parseInt( (String) tableau[ligne][j])));

                                 break;

                             case 1:

                                 data.add(tableau[ligne][j]);

                                 break;

                             case 2:

                                 data.add(new Double( Double.
                                     parseDouble( (String) tableau[ligne][j])));

                                 break;

                             case 99:

                                 data.add(tableau[ligne][j]);
                        }
                    }

                    j++;
                }

                ligne++;
            }

        }
        catch (java.util.NoSuchElementException e)
        {
            // A read or tokenizing error prints a message and stops the whole JVM with status 1.
            System.out.println(Messages.getString("TableModel.8") + e.getMessage()); //$NON-NLS-1$
            System.exit(1);
        }
        catch (java.io.IOException e)
        {
            System.out.println(Messages.getString("TableModel.9") + e.getMessage()); //$NON-NLS-1$
            System.exit(1);
        }

    }

    /**
     *  Utiliser pour l'importation dun fichier MID and MIF
     */
private void importerMID(String dataFile)
{

     // Unlike ouvrir, failures here print a message and are rethrown unchecked, so the constructor
     // call fails instead of exiting.
     try
     {

          // The MID path replaces the last four characters of the MIF path: "zones.mif" becomes
          // "zones.MID", with the extension in upper case exactly as written.
          String fichierMif = dataFile, fichierMid = dataFile.substring(0, dataFile.length()-4)+".MID";//$NON-NLS-1$
          String ligneMif;

          int nbColonnes = 0;
          int nbLignes = 0;
          String dq;
          int d1, d2;

          Vector donnees1 = new Vector(); //Matrice temporaire dans la quelle on ce trouve l'importation des données avant traitement
          Vector champ = new Vector(); //Vecteur des nom de champs dans MID
          Vector typeChamp = new Vector(); // vecteur des types de champs dans MID
          FileReader entreeMif = new FileReader(fichierMif);
          BufferedReader tamponMif = new BufferedReader(entreeMif);
          // The first line must start with VERSION in any case; a line shorter than seven
          // characters throws StringIndexOutOfBoundsException.
          String debut = tamponMif.readLine().subSequence(0,7).toString().toUpperCase();

          if (debut.equals("VERSION")) //$NON-NLS-1$
          {
               // recherche de la ligne du delimiteur
               ligneMif = tamponMif.readLine();
               String delim = ligneMif.subSequence(0,9).toString().toUpperCase();
               while (!delim.equals("DELIMITER")) //$NON-NLS-1$
               {
                    ligneMif = tamponMif.readLine();
                    delim = ligneMif.subSequence(0,9).toString().toUpperCase();
               }
               int positionCar = ligneMif.indexOf(" ");
               // The delimiter is the one character two places after the first space, i.e. inside
               // the quotes: in Delimiter ",", the space is at 9 and index 11 holds the comma.
               String delimiteur = ligneMif.substring(positionCar + 2,positionCar + 3);

                    // The delimiter line itself is tested first, then lines are skipped until one
                    // starts with COLUMNS; the count written on that line is not read, because
                    // fields are counted below.
                    delim = ligneMif.subSequence(0,7).toString().toUpperCase();
                    while (!delim.equals("COLUMNS")) //$NON-NLS-1$
                    {
                        ligneMif = tamponMif.readLine();
                        delim = ligneMif.subSequence(0,7).toString().toUpperCase();
                    }

                    if (ligneMif.equals("data") || ligneMif.equals("DATA")) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        System.out.println(Messages.getString("TableModel.17")); //$NON-NLS-1$
                        return;
                    }
                    /**
                     *  TROUVER LE NOMBRE DE CHAMPS ET TROUVER LE CHAMP ET LE TYPE
                     */
                    ligneMif = tamponMif.readLine();
                    // When data follows the Columns line at once, no field exists: a message is
                    // printed and columnNames stays null.
                    if (ligneMif.equals("data") || ligneMif.equals("DATA")) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        System.out.println(Messages.getString("TableModel.19")); //$NON-NLS-1$
                        return;
                    }
                    // Each line up to DATA or a blank line is one field: after trimming, the name
                    // ends at the first space and the rest is the type text, e.g. "  Pop Integer"
                    // gives "Pop" and "Integer"; a line with no space throws from substring.
                    while (!ligneMif.toUpperCase().equals("DATA") && ligneMif.length() != 0) //$NON-NLS-1$
                    {
                        nbColonnes++;
                        ligneMif = ligneMif.trim();
                        positionCar = ligneMif.indexOf(" ");
                        champ.add(ligneMif.substring(0, positionCar));
                        typeChamp.add(ligneMif.substring(positionCar + 1));
                        ligneMif = tamponMif.readLine();
                    }

                    // The MIF reader is closed before the MID file is opened.
                    tamponMif.close();

               FileReader entreeMid = new FileReader(fichierMid);
               BufferedReader tamponMid = new BufferedReader(entreeMid);

               /**
               * LIRE LE MID
               */

               String ligneMid = tamponMid.readLine();
               // If the first MID line lacks the delimiter, no record is read, but the columns are
               // still built below with zero rows.
               if (ligneMid.indexOf(delimiteur) == -1)
               {
                   System.out.println(Messages.getString("TableModel.22")); //$NON-NLS-1$
               }
               else
               {
                    String[] enregistrement;

                    // Records are read up to end of file or the first empty line.
                    while (ligneMid != null && !ligneMid.equals("")) //$NON-NLS-1$
                    {
                        enregistrement = new String[nbColonnes];

                        // With no declared field, the line is skipped and adds no record.
                        if (nbColonnes > 0)
                        {
                             d1 = 0;
                             d2 = 0;
                             positionCar = 0;
                             dq = "";

                             // The first nbColonnes - 1 fields are cut by searching for the next
                             // delimiter from positionCar, which for i > 0 is stepped past the
                             // previous delimiter; d1 skips an opening quote and d2 drops a quote
                             // just before the delimiter. For "A",12,3.5 with 3 columns: field 0
                             // is substring(1, 2) = A, field 1 is substring(4, 6) = 12.
                             for (int i = 0; i < nbColonnes - 1; i++)
                             {
                                  d1 = 0;
                                  d2 = 0;

                                  if (i > 0)
                                  {
                                      positionCar++;

                                  }
                                  if (ligneMid.charAt(positionCar) == '"' && positionCar != ligneMid.length())
                                  {
                                     d1++;
                                  }

                                  int positionCar2 = ligneMid.indexOf(delimiteur, positionCar + d1);

                                  if (positionCar2 > positionCar + d1 && ligneMid.charAt(positionCar2 - 1) == '"')
                                  {
                                     d2--;
                                  }
                                  dq = ligneMid.substring(positionCar + d1, positionCar2 + d2);

                                  // An empty field is stored as "" rather than null.
                                  if (dq.length() == 0)
                                  {
                                      dq = null;
                                  }

                                  if (dq != null)
                                  {
                                    enregistrement[i] = dq;
                                  }
                                  else
                                  {
                                      enregistrement[i]=""; //$NON-NLS-1$
                                  }

                                 positionCar = positionCar2;

                             }

                             // The last field is everything after the last delimiter found, with
                             // its quotes removed only when it both starts and ends with one (3.5
                             // in the example above).
                             dq = ligneMid.substring(positionCar + 1);
                             if (dq.length() > 1 && dq.startsWith("\"") && dq.endsWith("\"")) { dq = dq.substring(1, dq.length() - 1);} //$NON-NLS-1$ //$NON-NLS-2$
                             enregistrement[nbColonnes - 1] = dq;
                             // A copy of the record array goes into the staging list; nbLignes
                             // counts the stored records.
                             donnees1.add(enregistrement.clone());
                             nbLignes++;
                          }

                          ligneMid = tamponMid.readLine();

                       }
               }
               tamponMid.close();

               /**
                   * Enregistrement des donnees du MID dans la matrice du modele de table
                   */

                  int i = 0,
                     j = 0;

                  /**
                   * champs et liste de valeurs contenus dans le MID Import
                   */
                  columnNames = new Vector(nbColonnes);

                  // typeS keeps the raw MIF type text such as Char(30), and typeI is its code from
                  // getTypeMID.
                  for (i=0;i<nbColonnes; i++)
                  {
                      champDonnees cdt = new champDonnees();

                      cdt.nom = champ.get(i).toString();

                      cdt.typeS =typeChamp.get(i).toString();

                      cdt.typeI = getTypeMID(cdt.typeS);

                      columnNames.add(cdt);

                  }
                  tableau = new Object[nbLignes][nbColonnes];

                  for (i = 0; i < nbLignes; i++)
                  {
                      Object[] enrr = (Object[]) donnees1.get(i);
                      for (j = 0; j < nbColonnes; j++)
                      {

                          // Cells go into the field data, which is still the empty Vector from its
                          // initializer; empty integer or decimal text becomes 0, and text and
                          // other types keep the string.
                          switch (getTypeMID((String) typeChamp.get(j)))
                            {
                                //Si entier
                                 case 0:

                                     data.add( new Integer( ((String) enrr[j]).length() == 0 ? 0 : Integer.parseInt((String) enrr[j])));

                                 break;

                                //Si caractere
                                 case 1:

                                     data.add(enrr[j]);

                                 break;

                                //Si decimal ou Float
                                 case 2:

                                 data.add(new Double( ((String) enrr[j]).length() == 0 ? 0 : Double.parseDouble((String) enrr[j])));

                                 break;

                                 case 99:

                                     data.add(enrr[j]);
                            }
                      }
                  }
           }
              else
              {
                  System.out.println(Messages.getString("TableModel.12")); //$NON-NLS-1$

            }
     }
     catch (FileNotFoundException e)
     {
         System.out.println(Messages.getString("TableModel.24")); //$NON-NLS-1$
         throw new UncheckedIOException(Messages.getString("TableModel.24"), e); //$NON-NLS-1$
     }
     catch (EOFException e)
     {
         System.out.println(Messages.getString("TableModel.25")); //$NON-NLS-1$
         throw new UncheckedIOException(Messages.getString("TableModel.25"), e); //$NON-NLS-1$
     }
     catch (IOException e)
     {
         System.out.println(Messages.getString("TableModel.26")); //$NON-NLS-1$
         throw new UncheckedIOException(Messages.getString("TableModel.26"), e); //$NON-NLS-1$
     }
}

    /**
     * Modèle de table pour sippression d'un champ : il retourne une table prête pour l'insertion d'un champ statistique
     * @param action
     * @param champ
     * @param data
     * @param columnNames
     */
    public TableModel(String action, int champ, Vector data, Vector columnNames)
    {

        // This constructor does nothing unless the action string is exactly "suppr.champ".
        if(action == "suppr.champ") //$NON-NLS-1$
        {
            this.columnNames = columnNames;
            this.data = data;
            int i = 0, j = 0;
            // The width and row count are taken before the removal below, because the copy loop
            // walks the old layout.
            int nbCols = columnNames.size();

            int nbEnrs = data.size() / columnNames.size();

            // Modifier le Vector des colonnes
            this.columnNames.remove(champ);

            // Retirer le champ voulu de la matrice de donnees
            Vector dataTemp = (Vector)data.clone();

            data = new Vector((nbCols-1)*(data.size()/(nbCols-1)));

            // Copies every old cell except column champ: with 3 columns and champ = 1, row i keeps
            // old indices 3i and 3i + 2.
            for(i=0;i<nbEnrs;i++)
            {
                for(j=0;j<nbCols;j++)
                {
                    if(j!=champ)
                        data.add(dataTemp.get(i*nbCols+j));
                }
            }

            // The data parameter now points at the rebuilt Vector, so it is assigned to the field
            // again here.
            this.data = data;
            dataTemp = null;
        }

    }

    /**
     * Modele de table pour la creation d'un champ statistique vide
     * @param action
     * @param champ
     * @param data
     * @param columnNames
     */
    public TableModel(String action, String champ, Vector data, Vector columnNames)
    {

        // champ holds a one-digit type code followed by the name: "2Revenu" gives typeI 2 and nom
        // Revenu; a non-digit first character throws NumberFormatException, which the catch below
        // does not handle.
        if (action.equals("creeChamp")) //$NON-NLS-1$
        {
              try
              {
                    int i=0,j=0;
                    int nbCols = columnNames.size();
                    // The row count uses the width before the new column is added.
                    int nbEnrs = data.size() / columnNames.size();
                    this.columnNames = columnNames;
                    // on cree une matrice vers une variable pour la copier dans la data apres avoir ajoute les nouveaux champs
                    Vector dataTemp = (Vector)data.clone();
                    data = new Vector((nbCols+1)*nbEnrs);
                    champDonnees nChamp=new champDonnees();

                    nChamp.typeI = Integer.parseInt(champ.substring(0, 1));

                    nChamp.typeS = nChamp.getTypeFromInt(nChamp.typeI);

                    // on rajoute le nom de champ a la liste des colonnes
                    nChamp.nom = champ.substring(1);

                    this.columnNames.addElement(nChamp);

                    // Each row's nbCols old cells are followed by one new zero cell: with two
                    // columns, [a, b, c, d] becomes [a, b, 0, c, d, 0]. Type 0 gets Integer 0 and
                    // every other code gets Double 0.0.
                    for(i=0;i<nbEnrs;i++)
                    {
                        for(j=0;j<nbCols;j++)
                        {
                            data.add(dataTemp.get(i*nbCols+j));
                        }
                        data.add(nChamp.typeI == 0 ? (Object) new Integer(0) : new Double(0));
                    }

                    this.data=data;
             }
             catch (java.util.NoSuchElementException e)
             {
                 // The error is only printed, and construction goes on.
                 System.out.println(Messages.getString("TableModel.29") + e.getMessage()); //$NON-NLS-1$
             }
        }
    }

    /**
     * Modele de table pour centremt reduire un champ
     * @param champCR
     * @param champACreer
     */
    public TableModel(String action, String champCR, String champACreer, Vector data, Vector columnNames)
    {

        // Appends a column of (x - mean) / standard deviation for the field named champCR.
        if (action.equals("centrage_reduction")) //$NON-NLS-1$
        {
            try
            {
                // getMoyenne, getEC and getValueAt read the fields, so they are set before the
                // statistics are computed.
                this.columnNames = columnNames;
                this.data = data;
                int i = 0, j = 0;
                // nbCols counts the column about to be added, while nbEnrs uses the current width.
                int nbCols = columnNames.size() + 1;
                int nbEnrs = data.size() / columnNames.size();
                int numChampCR = getNumChamp(champCR);
                // on calcule la moyenne
                double moyenne = getMoyenne(numChampCR);

                // on calcule l'ecart type
                double ec = getEC(numChampCR, moyenne);

                // on calcule ensuite les nouvelles valeurs reduites-centrees
                double[] valeur = new double[nbEnrs];

                // Rows of types other than 0 and 2 leave valeur at 0.0. Example: values 2, 4, 6
                // give mean 4 and deviation 1.633, so 6 becomes 1.2247; if every value is equal
                // the deviation is 0 and each result is NaN.
                for (i = 0; i < nbEnrs; i++)
                {
                    switch (((champDonnees) columnNames.get(numChampCR)).typeI)
                    {
                        //Si entier
                        case 0:

                        // Integers are read through getValueAt, which returns them unchanged;
                        // decimals are read directly from data so getValueAt's two-decimal
                        // rounding does not alter them.
                        valeur[i] = ( ( (Integer) getValueAt(i, numChampCR)).
                                  doubleValue() - moyenne) / ec;

                        break;

                        //Si decimal
                        case 2:

                        valeur[i] = ( ( (Double) data.elementAt(i * columnNames.size() + numChampCR)) -
                                    moyenne) / ec;

                        break;
                    }
                }
                // on definit la structure du nouveau champ que l'on rajoutera a la suite des champs
                champACreer = "2"+champACreer; //$NON-NLS-1$
                champDonnees nouveau = new champDonnees();

                nouveau.typeI = Integer.parseInt(champACreer.substring(0, 1));

                nouveau.typeS = nouveau.getTypeFromInt(nouveau.typeI);

                nouveau.nom = champACreer.substring(1);

                columnNames.add(nouveau);

                this.columnNames = columnNames;

                // on cree une matrice vers une variable pour la copier dans la data apres avoir ajoute le nouveau champs
                Vector dataTemp = (Vector)data.clone();
                data = new Vector(nbCols * nbEnrs);

                // nbCols - 1 is the old width; each old row is copied and followed by its new
                // Double value.
                for (i = 0; i < nbEnrs; i++)
                {
                    for (j = 0; j < nbCols - 1; j++)
                    {
                        data.add(dataTemp.get(i * (nbCols - 1) + j));
                    }
                    data.add(new Double(valeur[i]));
                }

                this.data = data;

                dataTemp = null;

            }
            catch (java.util.NoSuchElementException e)
            {
                // Here the error stops the JVM with status 1.
                System.out.println(Messages.getString("TableModel.34") + e.getMessage()); //$NON-NLS-1$
                System.exit(1);
            }
        }
    }

    /**
     * Appends a decimal column whose value for each row is a formula over that row's fields; the
     * action string must be "calulerChamp", spelled as written.
     */
    public TableModel(String action, String champACreer,
                      Vector data, Vector columnNames,
                      String formule)
    {

        if (action.equals("calulerChamp")) //$NON-NLS-1$
        {
            try
            {
                this.columnNames = columnNames;
                this.data = data;
                int i = 0, j = 0;
                int nbCols = columnNames.size() + 1;
                int nbEnrs = data.size() / columnNames.size();

                // on calcule ensuite les nouvelles valeurs
                double[] valeur = new double[nbEnrs];

                // All values are computed before the column is added, because evalueFormule
                // indexes data with getColumnCount and needs the old width.
                for (i = 0; i < nbEnrs; i++)
                {
                    valeur[i]=evalueFormule(i, formule).doubleValue();
                }

                // on definit la structure du nouveau champ que l'on rajoutera a la suite des champs
                champACreer = "2"+champACreer; //$NON-NLS-1$
                champDonnees nouveau = new champDonnees();

                nouveau.typeI = Integer.parseInt(champACreer.substring(0, 1));

                nouveau.typeS = nouveau.getTypeFromInt(nouveau.typeI);

                nouveau.nom = champACreer.substring(1);

                columnNames.add(nouveau);

                this.columnNames = columnNames;

                // on cree une matrice vers une variable pour la copier dans la data apres avoir ajoute le nouveau champs
                Vector dataTemp = (Vector)data.clone();
                data = new Vector(nbCols * nbEnrs);

                for (i = 0; i < nbEnrs; i++)
                {
                    for (j = 0; j < nbCols - 1; j++)
                    {
                        data.add(dataTemp.get(i * (nbCols - 1) + j));
                    }
                    data.add(new Double(valeur[i]));
                }

                this.data = data;

                dataTemp = null;

            }
            catch (java.util.NoSuchElementException e)
            {
                System.out.println(Messages.getString("TableModel.36") + e.getMessage()); //$NON-NLS-1$
                System.exit(1);
            }
        }
    }

    /**
     * Replaces each column name found in the formula with that row's value in parentheses, then
     * evaluates the text with JEP. Example: "A*2+B" with A = 3 and B = 1.5 becomes "(3)*2+(1.5)",
     * which gives 7.5.
     */
    private  Double evalueFormule(int r, String formule)
    {
        int i = 0;
        JEP myParser = new JEP();

        String formuleVa = formule;

        for(i=0;i<columnNames.size();i++)
        {
            String nomChamp = ((champDonnees)columnNames.get(i)).nom;
            // lastIndexOf is only a quick substring test; remplacerChamp decides which occurrences
            // are whole names.
            if(formuleVa.lastIndexOf(nomChamp) != -1)
            {
                // The row-major index must use the width that matches data, which is why this runs
                // before any column is appended.
                String valeur = data.elementAt(r * getColumnCount() + i).toString();

                formuleVa = remplacerChamp(formuleVa, nomChamp, valeur);
            }
        }

        myParser.parseExpression(formuleVa);

        return myParser.getValue();
    }

    /**
     * Remplace dans la formule le nom du champ, tel quel et entier (pas une partie d'un autre nom), par la valeur entre parenthèses
     * @param formule
     * @param nomChamp
     * @param valeur
     * @return la formule où le champ est remplacé
     */
    public static String remplacerChamp(String formule, String nomChamp, String valeur)
    {
        // The lookbehind and lookahead reject a letter, digit or underscore on either side, so A
        // is not replaced inside AB or A_1; Pattern.quote makes every character of the name
        // literal.
        return formule.replaceAll("(?<![\\p{L}\\p{N}_])" + Pattern.quote(nomChamp) + "(?![\\p{L}\\p{N}_])", "(" + valeur + ")");
    }

    /**
     * Returns "int" or "str" when the numcol-th token (from 0) is exactly that word, otherwise "".
     * The tokens it reads are consumed from the caller's tokenizer; for "str int str" and numcol 1
     * the result is "int".
     */
    String typeDesVariables(StringTokenizer var, int numcol)
    {
        String rep ="";
        int i = 0;
        while (var.hasMoreElements())
        {
            String jeton = var.nextToken();
            if (i == numcol)
            {
                if (jeton.compareTo("int") == 0)
                {
                    rep = "int";
                }
                if (jeton.compareTo("str") == 0)
                {
                    rep = "str";
                }
                break;
            }
            else
            {
                i++;
            }

        }
        return rep;
    }


    /**
     * Enregistre les variables selectionees
     * @param fichier
     */
    public void enregistrerDonnees(String fichier)
    {
        // Writes the format that ouvrir reads: a comment line, the field-count line, one
        // "name;typeI" line per field, the cell-count line, then the cells.
        try
        {
            FileWriter fw = new FileWriter(fichier);
            BufferedWriter bw = new BufferedWriter(fw);

            int i = 0,
                        j = 0;

            String ligne = ""; //$NON-NLS-1$

            bw.write("//Fichier de donn" + ((char)8730) + ((char) 169) + "es SCAPJ"); //$NON-NLS-1$ //$NON-NLS-2$
            bw.newLine();
            bw.write("" + ((char)8730) + ((char) 169) + columnNames.size() + " Champs"); //$NON-NLS-1$ //$NON-NLS-2$

            bw.newLine();

            // After this loop j equals the column count, and the row-break test below relies on
            // that value.
            for (j = 0; j < columnNames.size(); j++)
            {

                ligne = ( (champDonnees)columnNames.get(j)).nom;

                ligne += ";"; //$NON-NLS-1$
                ligne += ((champDonnees)columnNames.get(j)).typeI;

                bw.write(ligne);
                bw.newLine();

            }

               // The count written is the total number of cells, which ouvrir divides by the field
               // count to get the rows.
               bw.write("" + ((char) 8730) + ((char) 169) + data.size() + " Donnees"); //$NON-NLS-1$ //$NON-NLS-2$

               bw.newLine();

            for (i = 0; i < data.size(); i++)
            {
                if(data.elementAt(i)!=null)
                {
                    ligne = data.elementAt(i).toString();

                    // An empty string and the text "" are saved as null, so ouvrir reads them back
                    // as null cells.
                    if(ligne.equals("\"\"") || ligne.length() == 0) //$NON-NLS-1$
                    {
                        ligne = "null"; //$NON-NLS-1$
                    }
                    // Every cell, the last in a row included, ends with ';'; ouvrir's
                    // StringTokenizer ignores the trailing one.
                    ligne += ";"; //$NON-NLS-1$

                    bw.write(ligne);
                }
                else
                {
                    bw.write("null;"); //$NON-NLS-1$
                }

                // A line ends after every j cells, one line per row: with 3 columns, after cells
                // 2, 5, 8 and so on.
                if(( (i + 1) % j) == 0)
                {
                    bw.newLine();
                }
            }

            bw.close();

            fw.close();
        }
        catch (java.util.NoSuchElementException e)
        {
            // Errors print a message and stop the JVM with status 1.
            System.out.println(
                Messages.getString("TableModel.51") + //$NON-NLS-1$
                e.getMessage());

            System.exit(1);
        }
        catch (java.io.IOException e)
        {
            System.out.println(Messages.getString("TableModel.52") + e.getMessage()); //$NON-NLS-1$
            System.exit(1);
        }
    }

    /**
     *
     * @param action
     * @param columnNames
     * @param data
     * @param newC
     * @param newT
     */
    public TableModel(String action, Vector columnNames, Vector data, Vector newC, Vector newT)
    {

        // Appends the columns in newC and fills them from newT, a flat list where each row is a
        // key followed by newC.size() values, matched against each row's first cell.
        if (action.equals("importXLS")) //$NON-NLS-1$
        {
            try
            {
                int i = 0, j = 0, k=0;
                int nbCols = columnNames.size();
                int nbEnrs = data.size() / columnNames.size();

                // The new descriptors are appended to the caller's Vector, after the old width and
                // row count were taken.
                columnNames.addAll(newC);

                this.columnNames = columnNames;

                this.data = data;

                Vector dataTemp = (Vector)data.clone();
                data = new Vector(newC.size() * nbEnrs);
                // Row count of newT: with two new columns, [k1, a, b, k2, c, d] gives 2 rows of 3
                // entries.
                int lignes = newT.size()/(newC.size()+1);

                for (i = 0; i < nbEnrs; i++)
                {
                    boolean trouve = false;
                    for (j = 0; j < nbCols; j++)
                    {
                        data.add(dataTemp.get(i * nbCols + j));
                    }

                   for(j=0; j<lignes; j++)
                   {

                       // The first cell of each existing row is cast to String and compared with
                       // each key; the first match wins, so a row keyed k2 gets c and d.
                       if(((String)dataTemp.elementAt(i*nbCols)).equals(newT.elementAt(j*(newC.size()+1)))) //si trouve
                       {
                           trouve = true;
                           for(k=1;k<=newC.size();k++)
                           {
                               data.add(newT.elementAt(j*(newC.size()+1)+k));
                           }
                        break;
                       }

                   }

                   // si non trouve, valeurs par defaut pour les nouveaux champs
                  if(!trouve)
                  {
                       for(k=0;k<newC.size();k++)
                       {

                           switch (((champDonnees)newC.elementAt(k)).typeI)
                           {
                               //Si entier
                               case 0:

                               data.add(new Integer(0));

                               break;

                               //Si chaine
                               case 1:

                               data.add(""); //$NON-NLS-1$

                               break;

                               //Si decimal
                               case 2:

                               data.add(new Double( 0));

                               break;
                           }
                       }
                  }
                }

                // The rebuilt Vector replaces data set a few lines above.
                this.data = data;
            }
            catch (java.util.NoSuchElementException e)
            {
                System.out.println(Messages.getString("TableModel.54") + e.getMessage()); //$NON-NLS-1$
            }
        }

    }

    /**
     * retourne l'iD des champs
     */
    public Vector getColumnNames()
    {
        // Returns the live Vector, so changes made by a caller show in this model.
        return this.columnNames;
    }

    /**
    * retourne le tableau des données du fichier de données
    */
    public Object[][] getTableau()
    {
        return this.tableau;
    }

    /**
    *retourne le vecteur des données du fichier de données
    */
    public Vector getData()
    {
        return this.data;
    }

    /**
    * retourne nombre en type double
    **/
    public static double strToDouble(String s)
    {
        // Throws NumberFormatException when the text is not a number.
        return Double.parseDouble(s);
    }
    public int getColumnCount()
    {
        // Every row-major index in this class uses this width.
        return columnNames.size();
    }

    public int getRowCount()
    {
        // Integer division of the cell count by the width.
        return data.size()/getColumnCount();
    }

    public String getColumnName(int columnIndex)
    {
        String colName = ""; //$NON-NLS-1$
        if(columnIndex<=getColumnCount())
        {
            colName = ((champDonnees) columnNames.get(columnIndex)).nom;
        }

        return colName;
    }

    public Class getColumnClass(int c)
    {
         // A column's class is taken from its row-0 cell, and Object is used when that cell is
         // null.
         return getValueAt(0, c) == null ? Object.class : getValueAt(0, c).getClass();

    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Columns 0 and 1 are read-only; all later columns can be edited.
        if(columnIndex>1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Row-major lookup: with 4 columns, row 2 and column 1 are at index 9.
        Object cellObjet = data.elementAt(rowIndex*getColumnCount() + columnIndex);

        // Only Double cells are rounded for display: 3.14159 becomes round(314.159) = 314, then
        // 3.14; stored values are not changed.
        if(cellObjet != null && cellObjet.getClass().toString().equals("class java.lang.Double")) //$NON-NLS-1$
        {
            //Conversion des valeurs Double en 2 chiffres après décimal
            Long valeur = Math.round(((Double)cellObjet).doubleValue()*100);
            cellObjet = valeur.doubleValue() / 100;
        }

        return cellObjet;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        // Stores the value at the row-major index without converting its type.
        data.setElementAt(aValue, rowIndex*getColumnCount() + columnIndex);
    }

    /**
     *
     * @param nomChamp String
     * @return int
     */
    public int getTypeMID(String nomChamp)
    {
        // Case and surrounding spaces are ignored: INTEGER gives 0, anything starting with CHAR
        // such as Char(30) gives 1, FLOAT or anything starting with DECIMAL such as Decimal(8,2)
        // gives 2, and every other type gives 99.
        nomChamp = nomChamp.trim();
        nomChamp =nomChamp.toUpperCase();
        if (nomChamp.equals("INTEGER")) { //$NON-NLS-1$
            return 0;
        } else if (nomChamp.startsWith("CHAR")) { //$NON-NLS-1$
            return 1;
        } else if (nomChamp.equals("FLOAT")) { //$NON-NLS-1$
            return 2;
        } else if ((nomChamp.length() >= 7) && nomChamp.substring(0, 7).equals("DECIMAL")) { //$NON-NLS-1$
            return 2;
        } else {
            return 99;
        }
    }

    public String[] getNomsChamps()
    {
        // Collects each descriptor's nom in column order.
        int i=0;
        String[] noms = new String[columnNames.size()];
        for(i=0;i<columnNames.size();i++)
        {
            noms[i]=((champDonnees)columnNames.get(i)).nom;
        }
        return noms;
    }

    /**
     * retransmet le numero du champ a partir du nom
     * @param champ
     * @return
     */
    private int getNumChamp(String champ)
    {
        // Returns the first column whose nom equals the name exactly, or 99 when no column has
        // that name.
        int i = 0;
        for (i = 0; i < columnNames.size(); i++)
        {
            if ( ((champDonnees) columnNames.get(i)).nom.equals(champ))
            {
                return i;
            }
        }
        return 99;
    }

    /**
     * retransmet la moyenne de la variable
     * @param champ
     * @return
     */
    public double getMoyenne(int champ)
    {
        // on calcule la moyenne
       int i = 0;
       // Population mean over every row; only type 0 and type 2 columns add to the sum, and
       // integers are read through getValueAt while decimals come straight from data. Values 2, 4,
       // 6 give 12 / 3 = 4; with no rows the result is 0.0 / 0, which is NaN.
       int nbEnrs = data.size() / columnNames.size();
       double somme = 0;

       for (i = 0; i < nbEnrs; i++)
       {
           switch (((champDonnees) columnNames.get(champ)).typeI)
           {
               //Si entier
               case 0:

               somme += ( (Integer) getValueAt(i, champ)).doubleValue();

               break;

               //Si decimal

               case 2:

               somme += ( (Double) data.elementAt(i * columnNames.size() + champ));

               break;
           }
       }
       return somme / nbEnrs;
    }

    /**
     * retransmet l'ecart type
     * @param champ
     * @param moyenne
     * @return
     */
    public double getEC(int champ, double moyenne)
    {
        int i = 0;
        // Population standard deviation around the given mean, dividing by the row count: for 2,
        // 4, 6 with mean 4, (4 + 0 + 4) / 3 = 2.667, whose square root is 1.633.
        int nbEnrs = data.size() / columnNames.size();
        double sommeCEM = 0;

        for (i = 0; i < nbEnrs; i++)
        {
            switch (((champDonnees) columnNames.get(champ)).typeI)
            {
                //Si entier
                case 0:

                sommeCEM += Math.pow( (moyenne - ( (Integer) getValueAt(i, champ)).doubleValue()), 2);

                break;

                //Si decimal

                case 2:

                sommeCEM += Math.pow( (moyenne - ( (Double) data.elementAt(i * columnNames.size() + champ))), 2);

                break;
            }
         }

         return Math.sqrt(sommeCEM / nbEnrs);
     }
}
